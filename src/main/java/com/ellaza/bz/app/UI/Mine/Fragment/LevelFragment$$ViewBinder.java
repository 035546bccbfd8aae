/*
 * Assigns LevelFragment's three @Bind fields from the views with matching ids in an inflated
 * layout, and nulls them again on unbind; ButterKnife.bind and ButterKnife.unbind call these two
 * methods.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class LevelFragment$$ViewBinder<T extends LevelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, so a layout missing any of these
   * three views fails here, when bind runs, rather than when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMyTeamOneNumber = finder.castView(finder.findRequiredView(source, R.id.tv_my_team_one_number, "field 'tvMyTeamOneNumber'"), R.id.tv_my_team_one_number, "field 'tvMyTeamOneNumber'");
    target.tvMyTeamOneMoney = finder.castView(finder.findRequiredView(source, R.id.tv_my_team_one_money, "field 'tvMyTeamOneMoney'"), R.id.tv_my_team_one_money, "field 'tvMyTeamOneMoney'");
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.tvMyTeamOneNumber = null;
    target.tvMyTeamOneMoney = null;
    target.xlistview = null;
  }
}

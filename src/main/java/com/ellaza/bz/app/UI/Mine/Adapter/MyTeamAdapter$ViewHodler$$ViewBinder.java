/*
 * Binds the six view fields of MyTeamAdapter.ViewHodler to the views with matching ids in an
 * inflated team row, and nulls them on unbind. ButterKnife.bind on the holder reaches bind here.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class MyTeamAdapter$ViewHodler$$ViewBinder<T extends MyTeamAdapter.ViewHodler> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout without one of these ids makes binding fail with the
   * quoted field name in its description. Each found view is then cast to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'iv_head_image'");
    target.iv_head_image = finder.castView(view, R.id.iv_head_image, "field 'iv_head_image'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_nickname, "field 'tv_mine_team_nickname'");
    target.tv_mine_team_nickname = finder.castView(view, R.id.tv_mine_team_nickname, "field 'tv_mine_team_nickname'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_recommender, "field 'tv_mine_team_recommender'");
    target.tv_mine_team_recommender = finder.castView(view, R.id.tv_mine_team_recommender, "field 'tv_mine_team_recommender'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_bonus, "field 'tv_mine_team_bonus'");
    target.tv_mine_team_bonus = finder.castView(view, R.id.tv_mine_team_bonus, "field 'tv_mine_team_bonus'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_register, "field 'tv_mine_team_register'");
    target.tv_mine_team_register = finder.castView(view, R.id.tv_mine_team_register, "field 'tv_mine_team_register'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_total_money, "field 'tv_mine_team_total_money'");
    target.tv_mine_team_total_money = finder.castView(view, R.id.tv_mine_team_total_money, "field 'tv_mine_team_total_money'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views; after this, each
   * field reads as null.
   */
  @Override public void unbind(T target) {
    target.iv_head_image = null;
    target.tv_mine_team_nickname = null;
    target.tv_mine_team_recommender = null;
    target.tv_mine_team_bonus = null;
    target.tv_mine_team_register = null;
    target.tv_mine_team_total_money = null;
  }
}

/*
 * Wires the order list screen's views, click handlers and two colors into an OrderListNewActivity
 * instance, and releases the view references again. bind looks up each view by id in the source,
 * casts it to the field's type and stores it. It then gives each clickable id a listener that
 * forwards to onViewClicked, and finally reads the two colors from the context's resources. unbind
 * clears the view fields that bind set.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class OrderListNewActivity$$ViewBinder<T extends OrderListNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field or method in its description
   * string when the id is missing, so every id here must exist in the layout before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Nav_title, "field 'NavTitle'");
    target.NavTitle = finder.<TextView>castView(view, R.id.Nav_title, "field 'NavTitle'");
    view = finder.findRequiredView(source, R.id.Nav_left, "field 'NavLeft' and method 'onViewClicked'");
    target.NavLeft = finder.<LinearLayout>castView(view, R.id.Nav_left, "field 'NavLeft'");
    // The debouncing listener drops a click that arrives before the previous one is released on
    // the main thread, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_txt_1, "field 'tvTabTxt1'");
    target.tvTabTxt1 = finder.<TextView>castView(view, R.id.tv_tab_txt_1, "field 'tvTabTxt1'");
    view = finder.findRequiredView(source, R.id.view_tab_line_1, "field 'viewTabLine1'");
    // The underline views are stored as plain View fields, so they need no cast.
    target.viewTabLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_tab_txt_2, "field 'tvTabTxt2'");
    target.tvTabTxt2 = finder.<TextView>castView(view, R.id.tv_tab_txt_2, "field 'tvTabTxt2'");
    view = finder.findRequiredView(source, R.id.view_tab_line_2, "field 'viewTabLine2'");
    target.viewTabLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_tab_txt_3, "field 'tvTabTxt3'");
    target.tvTabTxt3 = finder.<TextView>castView(view, R.id.tv_tab_txt_3, "field 'tvTabTxt3'");
    view = finder.findRequiredView(source, R.id.view_tab_line_3, "field 'viewTabLine3'");
    target.viewTabLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_tab_txt_4, "field 'tvTabTxt4'");
    target.tvTabTxt4 = finder.<TextView>castView(view, R.id.tv_tab_txt_4, "field 'tvTabTxt4'");
    view = finder.findRequiredView(source, R.id.view_tab_line_4, "field 'viewTabLine4'");
    target.viewTabLine4 = view;
    view = finder.findRequiredView(source, R.id.tv_tab_txt_5, "field 'tvTabTxt5'");
    target.tvTabTxt5 = finder.<TextView>castView(view, R.id.tv_tab_txt_5, "field 'tvTabTxt5'");
    view = finder.findRequiredView(source, R.id.view_tab_line_5, "field 'viewTabLine5'");
    target.viewTabLine5 = view;
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.vpViewpager = finder.<ViewPager>castView(view, R.id.vp_viewpager, "field 'vpViewpager'");
    // The five tab containers only get click listeners and are not stored on the target; all of
    // them share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_mine_tab_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_tab_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_tab_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_tab_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_tab_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // Colors are resolved once here as packed ARGB ints, so a later resource change does not reach
    // these fields.
    target.themcolor = res.getColor(R.color.themcolor);
    target.text444 = res.getColor(R.color.text444);
  }

  /**
   * Only the view fields are nulled; the two color fields are primitives and keep their values,
   * and the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.NavTitle = null;
    target.NavLeft = null;
    target.tvTabTxt1 = null;
    target.viewTabLine1 = null;
    target.tvTabTxt2 = null;
    target.viewTabLine2 = null;
    target.tvTabTxt3 = null;
    target.viewTabLine3 = null;
    target.tvTabTxt4 = null;
    target.viewTabLine4 = null;
    target.tvTabTxt5 = null;
    target.viewTabLine5 = null;
    target.vpViewpager = null;
  }
}

/*
 * Binds views from a HomecenterFragment2 layout to the target's fields by resource id and wires
 * two click handlers, then clears those fields on unbind. bind asks the finder for each id in
 * source, casts the view to the field's type and assigns it. ButterKnife's findRequiredView fails,
 * naming the description string, when an id is absent. Both click listeners forward to the
 * target's single onViewClicked. bind must run before the target uses any bound field, and every
 * field it set is null again after unbind.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * The binder is generic over T so that any subclass of HomecenterFragment2 can be bound with the
 * same code through ButterKnife.ViewBinder.
 */
public class HomecenterFragment2$$ViewBinder<T extends HomecenterFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the error message when an id is missing or the found
   * view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named NestedScrollView is filled from the id scroolview, so the field name and the
    // id differ here, unlike the other bindings.
    target.NestedScrollView = finder.castView(finder.findRequiredView(source, R.id.scroolview, "field 'NestedScrollView'"), R.id.scroolview, "field 'NestedScrollView'");
    target.arview = finder.castView(finder.findRequiredView(source, R.id.arview, "field 'arview'"), R.id.arview, "field 'arview'");
    target.rv_xsbk = finder.castView(finder.findRequiredView(source, R.id.rv_xsbk, "field 'rv_xsbk'"), R.id.rv_xsbk, "field 'rv_xsbk'");
    target.iv_xsbk = finder.castView(finder.findRequiredView(source, R.id.iv_xsbk, "field 'iv_xsbk'"), R.id.iv_xsbk, "field 'iv_xsbk'");
    target.rv_mrtd = finder.castView(finder.findRequiredView(source, R.id.rv_mrtd, "field 'rv_mrtd'"), R.id.rv_mrtd, "field 'rv_mrtd'");
    target.iv_mrtd = finder.castView(finder.findRequiredView(source, R.id.iv_mrtd, "field 'iv_mrtd'"), R.id.iv_mrtd, "field 'iv_mrtd'");
    target.rv_lmk = finder.castView(finder.findRequiredView(source, R.id.rv_lmk, "field 'rv_lmk'"), R.id.rv_lmk, "field 'rv_lmk'");
    // The looked-up view is kept in a local because it serves both as the iv_lmk field and as the
    // owner of the click listener, which is why the description mentions both.
    view = finder.findRequiredView(source, R.id.iv_lmk, "field 'iv_lmk' and method 'onViewClicked'");
    target.iv_lmk = finder.castView(view, R.id.iv_lmk, "field 'iv_lmk'");
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell iv_lmk and rv_top apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.iv_lmk_bg = finder.castView(finder.findRequiredView(source, R.id.iv_lmk_bg, "field 'iv_lmk_bg'"), R.id.iv_lmk_bg, "field 'iv_lmk_bg'");
    target.rl_lmk = finder.castView(finder.findRequiredView(source, R.id.rl_lmk, "field 'rl_lmk'"), R.id.rl_lmk, "field 'rl_lmk'");
    target.rv_lmkfenlei = finder.castView(finder.findRequiredView(source, R.id.rv_lmkfenlei, "field 'rv_lmkfenlei'"), R.id.rv_lmkfenlei, "field 'rv_lmkfenlei'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.rv_topfenlei = finder.castView(finder.findRequiredView(source, R.id.rv_topfenlei, "field 'rv_topfenlei'"), R.id.rv_topfenlei, "field 'rv_topfenlei'");
    target.rv_sysp = finder.castView(finder.findRequiredView(source, R.id.rv_sysp, "field 'rv_sysp'"), R.id.rv_sysp, "field 'rv_sysp'");
    target.rv_splist = finder.castView(finder.findRequiredView(source, R.id.rv_splist, "field 'rv_splist'"), R.id.rv_splist, "field 'rv_splist'");
    target.iv_splist = finder.castView(finder.findRequiredView(source, R.id.iv_splist, "field 'iv_splist'"), R.id.iv_splist, "field 'iv_splist'");
    target.tv_splist = finder.castView(finder.findRequiredView(source, R.id.tv_splist, "field 'tv_splist'"), R.id.tv_splist, "field 'tv_splist'");
    target.tv_record1 = finder.castView(finder.findRequiredView(source, R.id.tv_record1, "field 'tv_record1'"), R.id.tv_record1, "field 'tv_record1'");
    target.tv_record2 = finder.castView(finder.findRequiredView(source, R.id.tv_record2, "field 'tv_record2'"), R.id.tv_record2, "field 'tv_record2'");
    target.fl_topbaner = finder.castView(finder.findRequiredView(source, R.id.fl_topbaner, "field 'fl_topbaner'"), R.id.fl_topbaner, "field 'fl_topbaner'");
    target.ll_toplmk = finder.castView(finder.findRequiredView(source, R.id.ll_toplmk, "field 'll_toplmk'"), R.id.ll_toplmk, "field 'll_toplmk'");
    target.ll_topsp = finder.castView(finder.findRequiredView(source, R.id.ll_topsp, "field 'll_topsp'"), R.id.ll_topsp, "field 'll_topsp'");
    target.smartrefreshlayout = finder.castView(finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'"), R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.linear_xsbk = finder.castView(finder.findRequiredView(source, R.id.linear_xsbk, "field 'linear_xsbk'"), R.id.linear_xsbk, "field 'linear_xsbk'");
    target.linear_mrtd = finder.castView(finder.findRequiredView(source, R.id.linear_mrtd, "field 'linear_mrtd'"), R.id.linear_mrtd, "field 'linear_mrtd'");
    target.ll_left = finder.castView(finder.findRequiredView(source, R.id.ll_left, "field 'll_left'"), R.id.ll_left, "field 'll_left'");
    target.ll_right = finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'll_right'"), R.id.ll_right, "field 'll_right'");
    target.banner_right = finder.castView(finder.findRequiredView(source, R.id.banner_right, "field 'banner_right'"), R.id.banner_right, "field 'banner_right'");
    target.rv_right = finder.castView(finder.findRequiredView(source, R.id.rv_right, "field 'rv_right'"), R.id.rv_right, "field 'rv_right'");
    target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    ((View) finder.findRequiredView(source, R.id.rv_top, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // rv_top gets only a listener and no field, so unbind has nothing to clear for it.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each field assigned in bind is set back to null, dropping the target's references to the
   * views. The click listeners on iv_lmk and rv_top stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.NestedScrollView = null;
    target.arview = null;
    target.rv_xsbk = null;
    target.iv_xsbk = null;
    target.rv_mrtd = null;
    target.iv_mrtd = null;
    target.rv_lmk = null;
    target.iv_lmk = null;
    target.iv_lmk_bg = null;
    target.rl_lmk = null;
    target.rv_lmkfenlei = null;
    target.banner = null;
    target.rv_topfenlei = null;
    target.rv_sysp = null;
    target.rv_splist = null;
    target.iv_splist = null;
    target.tv_splist = null;
    target.tv_record1 = null;
    target.tv_record2 = null;
    target.fl_topbaner = null;
    target.ll_toplmk = null;
    target.ll_topsp = null;
    target.smartrefreshlayout = null;
    target.linear_xsbk = null;
    target.linear_mrtd = null;
    target.ll_left = null;
    target.ll_right = null;
    target.banner_right = null;
    target.rv_right = null;
    target.indicator = null;
  }
}

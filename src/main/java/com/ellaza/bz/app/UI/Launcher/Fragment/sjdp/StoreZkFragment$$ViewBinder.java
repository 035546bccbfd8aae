/*
 * Copies views from the inflated StoreZkFragment layout into the fragment's thirteen bound fields,
 * using one findRequiredView and castView pair per field. unbind nulls the same thirteen fields so
 * the fragment stops holding its view references.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreZkFragment$$ViewBinder<T extends StoreZkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroolview, "field 'NestedScrollView'");
    target.NestedScrollView = finder.castView(view, R.id.scroolview, "field 'NestedScrollView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner_right'");
    target.banner_right = finder.castView(view, R.id.banner, "field 'banner_right'");
    view = finder.findRequiredView(source, R.id.gv_1, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_1, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_shop_capsule_banner, "field 'iv_shop_capsule_banner'");
    target.iv_shop_capsule_banner = finder.castView(view, R.id.iv_shop_capsule_banner, "field 'iv_shop_capsule_banner'");
    view = finder.findRequiredView(source, R.id.ll_yhj, "field 'll_yhj'");
    target.ll_yhj = finder.castView(view, R.id.ll_yhj, "field 'll_yhj'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.rv_shop, "field 'rv_shop'");
    target.rv_shop = finder.castView(view, R.id.rv_shop, "field 'rv_shop'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
    // The layout id defaultView fills the field named ll_shop. Renaming either side means changing
    // both the id and the message string here.
    view = finder.findRequiredView(source, R.id.defaultView, "field 'll_shop'");
    target.ll_shop = finder.castView(view, R.id.defaultView, "field 'll_shop'");
    view = finder.findRequiredView(source, R.id.tv_record1, "field 'tv_record1'");
    target.tv_record1 = finder.castView(view, R.id.tv_record1, "field 'tv_record1'");
    view = finder.findRequiredView(source, R.id.tv_record2, "field 'tv_record2'");
    target.tv_record2 = finder.castView(view, R.id.tv_record2, "field 'tv_record2'");
    view = finder.findRequiredView(source, R.id.rv_biaoqiao, "field 'rvBiaoqiao'");
    target.rvBiaoqiao = finder.castView(view, R.id.rv_biaoqiao, "field 'rvBiaoqiao'");
    view = finder.findRequiredView(source, R.id.ll_biaoqiao, "field 'll_biaoqiao'");
    target.ll_biaoqiao = finder.castView(view, R.id.ll_biaoqiao, "field 'll_biaoqiao'");
  }

  @Override
  public void unbind(T target) {
    target.NestedScrollView = null;
    target.banner_right = null;
    target.gridView = null;
    target.iv_shop_capsule_banner = null;
    target.ll_yhj = null;
    target.ivBg = null;
    target.rv_shop = null;
    target.iv_shop = null;
    target.ll_shop = null;
    target.tv_record1 = null;
    target.tv_record2 = null;
    target.rvBiaoqiao = null;
    target.ll_biaoqiao = null;
  }
}

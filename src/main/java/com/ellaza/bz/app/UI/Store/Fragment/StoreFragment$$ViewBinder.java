/*
 * Connects StoreFragment's view fields to its inflated layout and later clears them. bind looks up
 * each view by resource id in the source and casts it to the field's type. unbind sets the same
 * thirteen fields back to null.
 */
package com.ellaza.bz.app.UI.Store.Fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.stx.xhb.xbanner.XBanner;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's findRequiredView reports an error naming the field when
   * the id is absent from the layout, and castView does the same when the view's class does not
   * match the field. The quoted field text only names the field in those messages.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Field names and ids need not match: scroolview fills the field NestedScrollView, banner
    // fills banner_right, and gv_1 fills gridView.
    target.NestedScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroolview, "field 'NestedScrollView'"), R.id.scroolview, "field 'NestedScrollView'");
    target.banner_right = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner_right'"), R.id.banner, "field 'banner_right'");
    target.gridView = (HorizontalListView) finder.castView((View) finder.findRequiredView(source, R.id.gv_1, "field 'gridView'"), R.id.gv_1, "field 'gridView'");
    target.iv_shop_capsule_banner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_capsule_banner, "field 'iv_shop_capsule_banner'"), R.id.iv_shop_capsule_banner, "field 'iv_shop_capsule_banner'");
    target.ll_yhj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_yhj, "field 'll_yhj'"), R.id.ll_yhj, "field 'll_yhj'");
    target.ivBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    target.rv_shop = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_shop, "field 'rv_shop'"), R.id.rv_shop, "field 'rv_shop'");
    target.iv_shop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'"), R.id.iv_shop, "field 'iv_shop'");
    // defaultView is the id behind ll_shop, the panel that loadStoreConfig shows when the config
    // has no lineImg1 image.
    target.ll_shop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.defaultView, "field 'll_shop'"), R.id.defaultView, "field 'll_shop'");
    target.tv_record1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_record1, "field 'tv_record1'"), R.id.tv_record1, "field 'tv_record1'");
    target.tv_record2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_record2, "field 'tv_record2'"), R.id.tv_record2, "field 'tv_record2'");
    target.rvBiaoqiao = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_biaoqiao, "field 'rvBiaoqiao'"), R.id.rv_biaoqiao, "field 'rvBiaoqiao'");
    target.ll_biaoqiao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_biaoqiao, "field 'll_biaoqiao'"), R.id.ll_biaoqiao, "field 'll_biaoqiao'");
  }

  /**
   * Clears every field that bind sets, so the fragment holds no view references after unbinding.
   * Any field added to bind needs a matching null assignment here.
   */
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

/*
 * Binds the views of GifltDetail2_Activity for ButterKnife. bind finds each view by resource id in
 * the source, casts it to the type of its field and writes it into the activity's package-visible
 * fields. unbind sets the same fields back to null. The activity has to call ButterKnife.bind
 * before it touches any of these fields; GifltDetail2_Activity does this in processExtraData.
 */
package com.ellaza.bz.app.UI.Member;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

/**
 * T is bounded by GifltDetail2_Activity, so a subclass of the activity can use the same binder and
 * get the same fields filled in.
 */
public class GifltDetail2_Activity$$ViewBinder<T extends GifltDetail2_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView and then castView. Because the lookup is
   * required, a layout that lacks one of these ids makes ButterKnife fail here, and the quoted
   * description names the field in the error. Later fields are not assigned after such a failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_topBar, "field 'll_topBar'");
    target.ll_topBar = finder.castView(view, R.id.ll_topBar, "field 'll_topBar'");
    // view_statusBar is declared as a plain View, so it is assigned straight from the lookup and
    // skips castView.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
    target.view_statusBar = view;
    view = finder.findRequiredView(source, R.id.ll_gift_line1, "field 'll_gift_line1'");
    target.ll_gift_line1 = finder.castView(view, R.id.ll_gift_line1, "field 'll_gift_line1'");
    view = finder.findRequiredView(source, R.id.ll_giflt_title, "field 'll_giflt_title'");
    target.ll_giflt_title = finder.castView(view, R.id.ll_giflt_title, "field 'll_giflt_title'");
    view = finder.findRequiredView(source, R.id.ll_giflt_seles, "field 'll_giflt_seles'");
    target.ll_giflt_seles = finder.castView(view, R.id.ll_giflt_seles, "field 'll_giflt_seles'");
    view = finder.findRequiredView(source, R.id.ll_giflt_info, "field 'll_giflt_info'");
    target.ll_giflt_info = finder.castView(view, R.id.ll_giflt_info, "field 'll_giflt_info'");
    view = finder.findRequiredView(source, R.id.ll_bottom_submit, "field 'll_bottom_submit'");
    target.ll_bottom_submit = finder.castView(view, R.id.ll_bottom_submit, "field 'll_bottom_submit'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    // From this point several field names are camelCase while their ids use underscores (iv_img
    // becomes ivImg). The description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_oldprice, "field 'tvOldprice'");
    target.tvOldprice = finder.castView(view, R.id.tv_oldprice, "field 'tvOldprice'");
    view = finder.findRequiredView(source, R.id.tv_salesNum, "field 'tvSalesNum'");
    target.tvSalesNum = finder.castView(view, R.id.tv_salesNum, "field 'tvSalesNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_topimgarray, "field 'll_topimgarray'");
    target.ll_topimgarray = finder.castView(view, R.id.ll_topimgarray, "field 'll_topimgarray'");
    view = finder.findRequiredView(source, R.id.ll_giflt_buy, "field 'll_giflt_buy'");
    target.ll_giflt_buy = finder.castView(view, R.id.ll_giflt_buy, "field 'll_giflt_buy'");
    view = finder.findRequiredView(source, R.id.tv_giflt_buy, "field 'tv_giflt_buy'");
    target.tv_giflt_buy = finder.castView(view, R.id.tv_giflt_buy, "field 'tv_giflt_buy'");
    view = finder.findRequiredView(source, R.id.ll_submitInfo, "field 'll_submitInfo'");
    target.ll_submitInfo = finder.castView(view, R.id.ll_submitInfo, "field 'll_submitInfo'");
    view = finder.findRequiredView(source, R.id.tv_submitInfo_num, "field 'tv_submitInfo_num'");
    target.tv_submitInfo_num = finder.castView(view, R.id.tv_submitInfo_num, "field 'tv_submitInfo_num'");
    view = finder.findRequiredView(source, R.id.tv_submitInfo_share, "field 'tv_submitInfo_share'");
    target.tv_submitInfo_share = finder.castView(view, R.id.tv_submitInfo_share, "field 'tv_submitInfo_share'");
    view = finder.findRequiredView(source, R.id.ll_customerService, "field 'll_customerService'");
    target.ll_customerService = finder.castView(view, R.id.ll_customerService, "field 'll_customerService'");
    view = finder.findRequiredView(source, R.id.ll_shopInfo_LineList, "field 'll_shopInfo_LineList'");
    target.ll_shopInfo_LineList = finder.castView(view, R.id.ll_shopInfo_LineList, "field 'll_shopInfo_LineList'");
  }

  /**
   * unbind nulls the same 21 fields that bind fills, so the activity keeps no references to views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ll_topBar = null;
    target.view_statusBar = null;
    target.ll_gift_line1 = null;
    target.ll_giflt_title = null;
    target.ll_giflt_seles = null;
    target.ll_giflt_info = null;
    target.ll_bottom_submit = null;
    target.nestedScrollView = null;
    target.ivImg = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvSalesNum = null;
    target.tvTitle = null;
    target.ll_topimgarray = null;
    target.ll_giflt_buy = null;
    target.tv_giflt_buy = null;
    target.ll_submitInfo = null;
    target.tv_submitInfo_num = null;
    target.tv_submitInfo_share = null;
    target.ll_customerService = null;
    target.ll_shopInfo_LineList = null;
  }
}

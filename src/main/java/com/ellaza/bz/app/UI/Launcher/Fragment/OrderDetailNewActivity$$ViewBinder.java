/*
 * Wires OrderDetailNewActivity's layout views into its fields and sends clicks on the seven
 * order-action texts and the store row to the activity's onViewClicked. unbind clears the same
 * fields afterwards. Every lookup is required, so the layout must already be set on the source
 * before bind runs. If an id is missing, binding fails with the description string passed beside
 * it.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * Generic over any OrderDetailNewActivity subtype so the same binder fills the inherited fields.
 * It assigns the package-private fields directly, which is why they cannot be private in the
 * activity.
 */
public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in declaration order. For each clickable id it reuses the single local view
   * for both the field cast and the listener, which avoids a second lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.tv_item_fukuan, "field 'tv_item_fukuan' and method 'onViewClicked'");
    target.tv_item_fukuan = finder.castView(view, R.id.tv_item_fukuan, "field 'tv_item_fukuan'");
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too quickly after one
    // already handled, so a double tap on a button like pay does not run the handler twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up, cast to the field's type and assigned in one expression,
    // with no listener attached.
    target.tv_yunfei = finder.castView(finder.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'"), R.id.tv_yunfei, "field 'tv_yunfei'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCellphone = finder.castView(finder.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone'"), R.id.tv_cellphone, "field 'tvCellphone'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTotaprice = finder.castView(finder.findRequiredView(source, R.id.tv_totaprice, "field 'tvTotaprice'"), R.id.tv_totaprice, "field 'tvTotaprice'");
    target.tvCouponsprice = finder.castView(finder.findRequiredView(source, R.id.tv_couponsprice, "field 'tvCouponsprice'"), R.id.tv_couponsprice, "field 'tvCouponsprice'");
    target.tvPayprice = finder.castView(finder.findRequiredView(source, R.id.tv_payprice, "field 'tvPayprice'"), R.id.tv_payprice, "field 'tvPayprice'");
    target.tvOrdernum = finder.castView(finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'"), R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvCreatedate = finder.castView(finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'"), R.id.tv_createdate, "field 'tvCreatedate'");
    target.tvPayalias = finder.castView(finder.findRequiredView(source, R.id.tv_payalias, "field 'tvPayalias'"), R.id.tv_payalias, "field 'tvPayalias'");
    target.tvDismode = finder.castView(finder.findRequiredView(source, R.id.tv_dismode, "field 'tvDismode'"), R.id.tv_dismode, "field 'tvDismode'");
    view = finder.findRequiredView(source, R.id.tv_item_tk, "field 'tvItemTk' and method 'onViewClicked'");
    target.tvItemTk = finder.castView(view, R.id.tv_item_tk, "field 'tvItemTk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_ckwl, "field 'tvItemCkwl' and method 'onViewClicked'");
    target.tvItemCkwl = finder.castView(view, R.id.tv_item_ckwl, "field 'tvItemCkwl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_qrsh, "field 'tvItemQrsh' and method 'onViewClicked'");
    target.tvItemQrsh = finder.castView(view, R.id.tv_item_qrsh, "field 'tvItemQrsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_qxdd, "field 'tvItemQxdd' and method 'onViewClicked'");
    target.tvItemQxdd = finder.castView(view, R.id.tv_item_qxdd, "field 'tvItemQxdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_scdd, "field 'tvItemScdd' and method 'onViewClicked'");
    target.tvItemScdd = finder.castView(view, R.id.tv_item_scdd, "field 'tvItemScdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_pj, "field 'tvItemPj' and method 'onViewClicked'");
    target.tvItemPj = finder.castView(view, R.id.tv_item_pj, "field 'tvItemPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product RecyclerView and the logistics and freight containers are bound only so the
    // activity can fill them and toggle their visibility.
    target.recList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'recList'"), R.id.rv_list, "field 'recList'");
    target.tvTopStatus = finder.castView(finder.findRequiredView(source, R.id.tv_top_status, "field 'tvTopStatus'"), R.id.tv_top_status, "field 'tvTopStatus'");
    target.llTopStatus = finder.castView(finder.findRequiredView(source, R.id.ll_top_status, "field 'llTopStatus'"), R.id.ll_top_status, "field 'llTopStatus'");
    target.tvWuliuaddress = finder.castView(finder.findRequiredView(source, R.id.tv_wuliuaddress, "field 'tvWuliuaddress'"), R.id.tv_wuliuaddress, "field 'tvWuliuaddress'");
    target.rlYunfei = finder.castView(finder.findRequiredView(source, R.id.rl_yunfei, "field 'rlYunfei'"), R.id.rl_yunfei, "field 'rlYunfei'");
    // ll_store has no field, so only a click listener is attached and unbind has nothing to clear
    // for it. The activity later sets its own listener on this same view, which replaces this one.
    view = finder.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding its views. Listeners already set on the
   * views are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.tv_item_fukuan = null;
    target.tv_yunfei = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvCellphone = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvTotaprice = null;
    target.tvCouponsprice = null;
    target.tvPayprice = null;
    target.tvOrdernum = null;
    target.tvCreatedate = null;
    target.tvPayalias = null;
    target.tvDismode = null;
    target.tvItemTk = null;
    target.tvItemCkwl = null;
    target.tvItemQrsh = null;
    target.tvItemQxdd = null;
    target.tvItemScdd = null;
    target.tvItemPj = null;
    target.recList = null;
    target.tvTopStatus = null;
    target.llTopStatus = null;
    target.tvWuliuaddress = null;
    target.rlYunfei = null;
  }
}

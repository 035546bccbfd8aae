/*
 * Casts the RecyclerView at rcv_tixianList and the LinearLayout at ll_empty_tixian from the source
 * and stores them. The second one goes into the field named viewEmpty. unbind nulls both.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class TixianJiluActivity$$ViewBinder<T extends TixianJiluActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rcv_tixianList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_tixianList, "field 'rcv_tixianList'"), R.id.rcv_tixianList, "field 'rcv_tixianList'");
    // The field name differs from the layout id, so renaming either one means updating this lookup
    // and its message.
    target.viewEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_tixian, "field 'viewEmpty'"), R.id.ll_empty_tixian, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.rcv_tixianList = null;
    target.viewEmpty = null;
  }
}

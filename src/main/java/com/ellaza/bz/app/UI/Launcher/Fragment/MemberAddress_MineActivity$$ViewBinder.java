/*
 * Connects the address-list screen's views once its layout is set. bind looks up the required list
 * and submit views in the given source, casts them and stores them in the target's fields. It also
 * sends clicks on the submit view to the target's onViewClicked. unbind clears both fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MemberAddress_MineActivity$$ViewBinder<T extends MemberAddress_MineActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.rv_list = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'"));
    // The single lookup serves both the field assignment and the click listener, so the same view
    // instance gets both.
    View view = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = ((TextView)finder.castView(view, R.id.tv_submit, "field 'tv_submit'"));
    // The debouncing wrapper drops a repeat click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.rv_list = null;
    target.tv_submit = null;
  }
}

/*
 * Binds the xlistview field of a SingleCardListActivity to the view with id xlistview, failing
 * with an error naming the field if it is missing or of the wrong type, and nulls the field again
 * on unbind.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class SingleCardListActivity$$ViewBinder<T extends SingleCardListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.xlistview = finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview,
                "field 'xlistview'");
    }

    @Override
    public void unbind(T target) {
        target.xlistview = null;
    }
}

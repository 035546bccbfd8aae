/*
 * Looks up eight views of the logistics screen by resource id and assigns them to the matching
 * package-private fields of a LogisticsActivity, then clears those same fields on unbind. bind
 * must run after the activity's layout is set, because every lookup is required. unbind leaves the
 * views themselves untouched and only drops the activity's references to them.
 */
package com.ellaza.bz.app.UI.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.makeramen.roundedimageview.RoundedImageView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds the view under the source by id and then casts it to the field's
     * declared type. The quoted string is the description used in the error when the id is absent
     * or the type does not match, so a missing view fails here instead of later through a null
     * field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.tv_LogisticsName, "field 'tv_LogisticsName'");
        target.tv_LogisticsName = finder.castView(view, R.id.tv_LogisticsName, "field 'tv_LogisticsName'");
        view = finder.findRequiredView(source, R.id.tv_LogisticCode, "field 'tv_LogisticCode'");
        target.tv_LogisticCode = finder.castView(view, R.id.tv_LogisticCode, "field 'tv_LogisticCode'");
        view = finder.findRequiredView(source, R.id.tv_LogisticsTel, "field 'tv_LogisticsTel'");
        target.tv_LogisticsTel = finder.castView(view, R.id.tv_LogisticsTel, "field 'tv_LogisticsTel'");
        view = finder.findRequiredView(source, R.id.tv_LogisticAddress, "field 'tv_LogisticAddress'");
        target.tv_LogisticAddress = finder.castView(view, R.id.tv_LogisticAddress, "field 'tv_LogisticAddress'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
        target.view_empty = finder.castView(view, R.id.view_empty, "field 'view_empty'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
        view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    }

    /**
     * Sets exactly the eight fields assigned in bind back to null, so the activity stops holding
     * those view references.
     */
    @Override
    public void unbind(T target) {
        target.iv_img = null;
        target.tv_LogisticsName = null;
        target.tv_LogisticCode = null;
        target.tv_LogisticsTel = null;
        target.tv_LogisticAddress = null;
        target.view_empty = null;
        target.ll_title = null;
        target.xlistview = null;
    }
}

/*
 * Binds MyTixianActivity's balance text, amount input and three buttons by id, casting each view
 * to its field's declared type. It routes clicks on all three buttons through debouncing listeners
 * to the single onViewClicked handler, which tells them apart by view id. unbind nulls the five
 * fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MyTixianActivity$$ViewBinder<T extends MyTixianActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is not in the source.
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
        target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        // The description names both the field and the method because this button feeds both, and
        // it appears in the error if bt_sqtx is missing.
        view = finder.findRequiredView(source, R.id.bt_sqtx, "field 'btSqtx' and method 'onViewClicked'");
        target.btSqtx = finder.castView(view, R.id.bt_sqtx, "field 'btSqtx'");
        // Debouncing turns a rapid double tap on the submit button into one call, so a single tap
        // cannot send two withdrawal requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_txjl, "field 'btTxjl' and method 'onViewClicked'");
        target.btTxjl = finder.castView(view, R.id.bt_txjl, "field 'btTxjl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_yhktx, "field 'btYhktx' and method 'onViewClicked'");
        target.btYhktx = finder.castView(view, R.id.bt_yhktx, "field 'btYhktx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay set on the views.
     */
    @Override public void unbind(T target) {
        target.tvYue = null;
        target.etMoney = null;
        target.btSqtx = null;
        target.btTxjl = null;
        target.btYhktx = null;
    }
}

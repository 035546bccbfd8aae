/*
 * Connects a MemberFragment2 to its inflated layout. bind looks up nine views by id in the given
 * source and stores them in the fragment's fields. It routes clicks on four of them (rl_syyl,
 * ll_yqhy, ll_wdsq, ll_ddmx) through debouncing listeners to the fragment's single onViewClicked
 * handler. unbind clears the same nine fields, and the fragment triggers it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MemberFragment2$$ViewBinder<T extends MemberFragment2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is absent from the source.
        // bg_yello is declared as a plain View, so it is stored without castView, while the other
        // fields go through castView to match their declared widget types.
        view = finder.findRequiredView(source, R.id.bg_yello, "field 'bg_yello'");
        target.bg_yello = view;
        view = finder.findRequiredView(source, R.id.member_iv_cardBg, "field 'member_iv_cardBg'");
        target.member_iv_cardBg = finder.castView(view, R.id.member_iv_cardBg, "field 'member_iv_cardBg'");
        view = finder.findRequiredView(source, R.id.ll_privileges, "field 'll_privileges'");
        target.ll_privileges = finder.castView(view, R.id.ll_privileges, "field 'll_privileges'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
        view = finder.findRequiredView(source, R.id.ll_top_card, "field 'll_top_card'");
        target.ll_top_card = finder.castView(view, R.id.ll_top_card, "field 'll_top_card'");
        // The description names both the field and the click method because this one view feeds
        // both, and it appears in the error if rl_syyl is missing.
        view = finder.findRequiredView(source, R.id.rl_syyl, "field 'rl_syyl' and method 'onViewClicked'");
        target.rl_syyl = finder.castView(view, R.id.rl_syyl, "field 'rl_syyl'");
        // The debouncing listener collapses a rapid double tap into one onViewClicked call, which
        // could otherwise open the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // It shares the same handler as rl_syyl; onViewClicked tells the rows apart by view id.
        view = finder.findRequiredView(source, R.id.ll_yqhy, "field 'll_yqhy' and method 'onViewClicked'");
        target.ll_yqhy = finder.castView(view, R.id.ll_yqhy, "field 'll_yqhy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wdsq, "field 'll_wdsq' and method 'onViewClicked'");
        target.ll_wdsq = finder.castView(view, R.id.ll_wdsq, "field 'll_wdsq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ddmx, "field 'll_ddmx' and method 'onViewClicked'");
        target.ll_ddmx = finder.castView(view, R.id.ll_ddmx, "field 'll_ddmx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled. The click listeners stay attached to the views themselves until
     * those views are discarded.
     */
    @Override public void unbind(T target) {
        target.bg_yello = null;
        target.member_iv_cardBg = null;
        target.ll_privileges = null;
        target.rv_list = null;
        target.ll_top_card = null;
        target.rl_syyl = null;
        target.ll_yqhy = null;
        target.ll_wdsq = null;
        target.ll_ddmx = null;
    }
}

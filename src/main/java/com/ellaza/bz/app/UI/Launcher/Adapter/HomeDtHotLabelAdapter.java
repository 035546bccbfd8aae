/*
 * Fills a grid of text labels from plain strings. The holder is the cell's TextView itself, so no
 * holder class is needed.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * 首页热门标签：每格一个标签文字。
 */
public class HomeDtHotLabelAdapter extends BaseListAdapter<String, TextView> {

    public HomeDtHotLabelAdapter(Context context, List<String> data) {
        super(context, data, R.layout.views_item_label);
    }

    @Override
    protected TextView createHolder(View view) {
        // views_item_label must contain tv_title, because the returned TextView is the only holder
        // that bindHolder receives.
        return (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    protected void bindHolder(TextView tvTitle, String item, int position) {
        tvTitle.setText(str(item));
    }
}

package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Service codes of one order product, one row each (the code section of an order detail row).
 */
public class OrderDetailCodeAdapter extends BaseListAdapter<String, TextView> {

    public OrderDetailCodeAdapter(Context context, List<String> data) {
        super(context, data, R.layout.adapter_order_detail_code_item);
    }

    @Override
    protected TextView createHolder(View view) {
        return (TextView) view.findViewById(R.id.tv_code);
    }

    @Override
    protected void bindHolder(TextView tvCode, String item, int position) {
        tvCode.setText(item);
    }
}

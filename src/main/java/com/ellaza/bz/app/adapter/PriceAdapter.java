/*
 * Shows a list of recharge options, each with a price and a bonus amount from getAddValue, and
 * keeps one of them selected by position. A click stores the clicked position in index, reports
 * that item's par value, id and position to the PriceListener, and redraws the list. Every redraw
 * through notifyDataSetChanged also reports whichever item index points at, so a caller learns the
 * current choice whenever the list refreshes.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.RechangeBean;

import java.util.List;

public class PriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<RechangeBean> bean;
    /**
     * Position of the selected item; it starts at the first entry and must stay below the list
     * size whenever notifyDataSetChanged runs, because that method reads bean.get(index).
     */
    private int index = 0;
    private PriceListener onPriceListener;

    public PriceAdapter(Context mContext, List<RechangeBean> rBean) {
        this.mContext = mContext;
        bean = rBean;
    }


    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Skipped on an empty list, so the selected-item lookup is made only when there is an item
        // to read.
        if (!bean.isEmpty()) {
            RechangeBean data = bean.get(index);
            if (onPriceListener != null) onPriceListener.onPrice(data.getParValue(), data.getRid(), index);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_rechange_price_item, null);
            vh = new ViewHolder();
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.tv_send = (TextView) convertView.findViewById(R.id.tv_send);
            vh.item_Btn = (LinearLayout) convertView.findViewById(R.id.item_Btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final RechangeBean rBean = bean.get(position);
        if (rBean != null) {
            vh.tv_price.setText(rBean.getPrice() + " 元");
        }
        vh.tv_send.setText("赠送： " + rBean.getAddValue() + " 元");
        // The selected state is set again on every bind because a recycled row keeps the state of
        // the row it last showed.
        vh.item_Btn.setSelected(index == position);
        // Set on every bind so the listener captures this row's position and item, not those of
        // the row the view was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                if (onPriceListener != null) {
                    onPriceListener.onPrice(rBean.getParValue(), rBean.getRid(), index);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setOnPriceListener(PriceListener onPriceListener) {
        this.onPriceListener = onPriceListener;
    }

    class ViewHolder {
        TextView tv_price;
        TextView tv_send;
        LinearLayout item_Btn;
    }

    public interface PriceListener {
        void onPrice(String price, String rid, int index);
    }
}

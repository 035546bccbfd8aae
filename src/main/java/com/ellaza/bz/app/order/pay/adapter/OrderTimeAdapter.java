/*
 * Renders the delivery-time strings as rows with a selection mark, reading the caller's list by
 * reference. The owner marks the chosen row with setSelIndex and must call notifyDataSetChanged to
 * redraw.
 */
package com.ellaza.bz.app.order.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/***
 * 时间选择组件
 *
 * @ClassName: OrderTimeAdapter
 */
public class OrderTimeAdapter extends BaseAdapter {

    /**
     * -1 matches no position, so at first every row shows the unselected mark.
     */
    private int selIndex = -1;
    private Context mContext;
    private List<String> mData;

    public OrderTimeAdapter(Context context, List<String> data) {
        this.mContext = context;
        mData = data;
    }

    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position lets OrderTimeActivity use the click id as an index into its
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pay_time_item, null);
            vh = new ViewHolder();
            vh.nameTxt = convertView.findViewById(R.id.TextView_item_name);
            vh.selImg = convertView.findViewById(R.id.ImageView_item_sel);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.nameTxt.setText(mData.get(position));
        // Only the row whose position equals selIndex shows edit_select. Every other row,
        // including reused ones, is reset to edit_unselect.
        vh.selImg.setImageResource(position == selIndex ? R.drawable.edit_select : R.drawable.edit_unselect);
        return convertView;
    }

    class ViewHolder {
        ImageView selImg;
        TextView nameTxt;
    }

}

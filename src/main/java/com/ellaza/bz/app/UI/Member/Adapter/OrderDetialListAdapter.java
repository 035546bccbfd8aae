/*
 * Shows the income entries of a member order detail, one ItemsBean per row. getView reuses rows
 * through the ViewHolder tag. It picks an icon from the entry's source text, shows time and
 * source, and formats status and price together. updata swaps the whole list and triggers a
 * redraw.
 */
package com.ellaza.bz.app.UI.Member.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Bean.MemberOrderDetialBean;
import com.ellaza.bz.app.Util.LogUtil;

import java.util.List;

public class OrderDetialListAdapter extends BaseAdapter {
    /**
     * Entries in display order. The list index is both the row position and the item id.
     */
    private List<MemberOrderDetialBean.DataBean.ItemsBean> mData;
    private Context mContext;

    public OrderDetialListAdapter(Context context, List<MemberOrderDetialBean.DataBean.ItemsBean> mApps) {
        this.mData = mApps;
        this.mContext = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_orderdetial_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each call re-reads the entry at this position, so a recycled row is fully refilled from
        // current data.
        MemberOrderDetialBean.DataBean.ItemsBean itemsBean = mData.get(position);
        String source = itemsBean.getSource();
        LogUtil.i("设置图标：" + source);
        // Only three exact source strings pick an icon. A null or unmatched source leaves the
        // image view unchanged.
        if (source != null)
            if (source.equals("推荐收益")) {
                holder.iv_img.setImageResource(R.mipmap.ddmx_icon_tj);
            } else if (itemsBean.getSource().equals("管理收益")) {
                holder.iv_img.setImageResource(R.mipmap.ddmx_icon_glsy);
            } else if (itemsBean.getSource().equals("商品收益")) {
                holder.iv_img.setImageResource(R.mipmap.ddmx_icon_spsy);
            }

        holder.tv_orderTime.setText(itemsBean.getOrderTime());
        holder.tv_source.setText(source);
        // Status "1" shows "预估收入" with a ¥ prefix: price "12.5" gives "¥12.5". Any other status
        // shows "已收入" with a + prefix, giving "+12.5".
        if (itemsBean.getStatus().equals("1")) {//1 预估收入，其他 已收入
             holder.tv_status.setText("预估收入");
            holder.tv_price.setText("¥" + itemsBean.getPrice());
        } else {
            holder.tv_status.setText("已收入");
            holder.tv_price.setText("+" + itemsBean.getPrice());
        }

        return convertView;
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged so getCount and getView use
     * it.
     */
    public void updata(List<MemberOrderDetialBean.DataBean.ItemsBean> mApps) {
        mData = mApps;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_orderTime)
        TextView tv_orderTime;
        @Bind(R.id.tv_source)
        TextView tv_source;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_price)
        TextView tv_price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

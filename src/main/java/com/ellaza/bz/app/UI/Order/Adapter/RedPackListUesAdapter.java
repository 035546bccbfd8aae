/*
 * Shows the usable red packs of an order submission as list rows, at most one of which is
 * selected. selectId holds the selected row position, or -1 for none. getView paints each row red
 * or gray from selectId, and a tap on a row background toggles the selection, reports it through
 * OnSelectRedPackListener and redraws the list. updata swaps the backing list and redraws it.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;

import java.util.List;

public class RedPackListUesAdapter extends BaseAdapter {

    private List<OrderSubmitNewBean.DataBean.UsableListBean> mData;
    private Context mContext;

    private OnSelectRedPackListener mListener;
    /**
     * Position of the selected row in mData, not a clog id; -1 means nothing is selected. updata
     * does not reset it, so after a list swap it marks whichever row now sits at that index.
     */
    private int selectId = -1;//默认不选中

    /**
     * selectId is the position to show as selected at start, or -1 for none; the list is kept by
     * reference and must not be null, because getCount reads its size.
     */
    public RedPackListUesAdapter(Context context, List<OrderSubmitNewBean.DataBean.UsableListBean> data, int selectId) {
        this.mData = data;
        this.mContext = context;
        this.selectId = selectId;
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
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag; only a new row is inflated and bound, which
        // keeps the findViewById work out of scrolling.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_redpack_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;//供点击回调使用

        OrderSubmitNewBean.DataBean.UsableListBean urb = mData.get(position);

        // Kept final so the click listener below can report the clog id of this exact row.
        final int clogID = urb.getClogId();

        // Every row starts gray. The branch below then sets the final look, so a recycled row
        // never keeps the red styling of another position.
        holder.ll_bg.setBackgroundResource(R.mipmap.redpack_gray);
        holder.tv_money.setTextColor(0xff999999);
        holder.tv_money1.setTextColor(0xff999999);

        holder.tv_money.setText(urb.getMoney());
        holder.tv_title.setText(urb.getTitle());
        holder.tv_submoney.setText(urb.getSubmoney());
        holder.tv_subtitle.setText(urb.getSubtitle());

        final ImageView iv_button = holder.iv_button;
        // Compares positions: with selectId 2, only the third row gets red text, the red
        // background and the checked icon; all others get gray and the unchecked icon.
        if(selectId == position){
            //选中状态
            holder.tv_money.setTextColor(0xffe00032);
            holder.tv_money1.setTextColor(0xffe00032);
            holder.ll_bg.setBackgroundResource(R.mipmap.redpack_red);
            iv_button.setImageResource(R.mipmap.dzgl_icon_xz);
        }else{
            holder.tv_money.setTextColor(0xff999999);
            holder.tv_money1.setTextColor(0xff999999);
            holder.ll_bg.setBackgroundResource(R.mipmap.redpack_gray);
            iv_button.setImageResource(R.mipmap.dzgl_icon_xz2);
        }

        //选中或反选
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            // A tap on the selected row clears selectId to -1, and a tap on any other row moves
            // the selection to that row, so at most one row is ever selected.
            @Override
            public void onClick(View v) {
                //修改选中状态
                if(selectId==position){
                    //反选开始
                    selectId = -1;
                    finalHolder.tv_money.setTextColor(0xffe00032);
                    finalHolder.tv_money1.setTextColor(0xffe00032);
                    finalHolder.ll_bg.setBackgroundResource(R.mipmap.redpack_red);
                    iv_button.setImageResource(R.mipmap.dzgl_icon_xz);
                }else{
                    //选中
                    selectId = position;
                }

                //通知选中的ID，不选中传-1出去
                if(selectId == -1) {
                    // No selection is reported as position -1 with clog id 0. mListener is called
                    // without a null check, so setOnSelectRedPackListener must be called before
                    // any row can be tapped.
                    mListener.selectRedPack(-1, 0);
                } else {
                    // Reports the tapped position with that row's clog id, for example (2, clog id
                    // of mData.get(2)).
                    mListener.selectRedPack(position, clogID);
                }

                // Redraws every visible row from selectId, so the previously selected row turns
                // gray and the new one turns red. This also overwrites the styling set directly
                // above.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 更新数据
     *
     * @param mData
     */
    public void updata(List<OrderSubmitNewBean.DataBean.UsableListBean> mData) {
        // Keeps the new list by reference and leaves selectId unchanged.
        this.mData = mData;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_money1)
        TextView tv_money1;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_submoney)
        TextView tv_submoney;
        @Bind(R.id.tv_subtitle)
        TextView tv_subtitle;

        @Bind(R.id.iv_button)
        ImageView iv_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnSelectRedPackListener(OnSelectRedPackListener mListener) {
        this.mListener = mListener;
    }

    //点击选中或反选后的回调
    public interface OnSelectRedPackListener {

        /**
         * selectId is the tapped row position, or -1 when the selection was cleared; clogID is
         * that row's clog id, or 0 when nothing is selected.
         */
        void selectRedPack(int selectId, int clogID);

    }

}

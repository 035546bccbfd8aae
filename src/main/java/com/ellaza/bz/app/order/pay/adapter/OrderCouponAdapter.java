/*
 * Feeds a ListView with coupon rows from a list of CouponBean held by reference, so the owner
 * changes that list and calls notifyDataSetChanged to refresh it. getView inflates a row only when
 * none is recycled and caches its views in a ViewHolder stored as the row's tag. On reuse it
 * refills the texts for the new position.
 */
package com.ellaza.bz.app.order.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CouponBean;

import java.util.List;

public class OrderCouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponBean> list;
    private OnCouponListener mlistener;

    public OrderCouponAdapter(Context context, List<CouponBean> data) {
        this.mContext = context;
        list = data;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bz_view_order_coupon_item, null);
            vh = new ViewHolder();
            vh.moneyTxt = convertView.findViewById(R.id.moneyTxt);
            vh.unitTxt = convertView.findViewById(R.id.unitTxt);
            vh.tiTxt = convertView.findViewById(R.id.tiTxt);
            vh.subTiTxt = convertView.findViewById(R.id.subtiTxt);
            vh.dtTxt = convertView.findViewById(R.id.dtTxt);
            vh.rightImg = convertView.findViewById(R.id.rightImg);
            // The right-hand image is hidden when the row is created, and nothing in getView shows
            // it again.
            vh.rightImg.setVisibility(View.GONE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CouponBean bean = list.get(position);
        // A null entry skips the fill, so a reused row keeps the text of the coupon it showed
        // before.
        if (bean != null) {
            vh.moneyTxt.setText(bean.getMoney());
            vh.unitTxt.setText(bean.getUnit());
            vh.tiTxt.setText(bean.getRemarks());
            vh.subTiTxt.setText(bean.getTitle());
            vh.dtTxt.setText(bean.getSubtitle());
        }

        return convertView;
    }

    class ViewHolder {
        TextView moneyTxt, unitTxt, tiTxt, subTiTxt, dtTxt;
        LinearLayout detailView;
        ImageView rightImg;
    }

    /**
     * Stores the callback; each of the interface's two methods takes a row position.
     */
    public void setOnCouponListener(OnCouponListener listener) {
        this.mlistener = listener;
    }

    public interface OnCouponListener {
        void onDetailClick(int position);

        void onRightClick(int position);
    }
}

/*
 * Draws each coupon row from the list the activity passes in and reports claim taps through
 * OnMallCouponClickListener. The adapter keeps that list object itself, so the activity's in-place
 * changes show after notifyDataSetChanged. getView reuses rows through ViewHolder and sets each
 * row's label and button from the bean's isReceive value, so a claim that changes that value to
 * "1" redraws the row as claimed.
 */
package com.ellaza.bz.app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MallCouponBean;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * <br/>
 * 功能：商城-优惠券列表适配器<br/>
 * 详细描述：传入item内容<br/>
 */
public class MallCouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Same list object the activity fills; its size and order define the rows.
     */
    private List<MallCouponBean> mData;
    private OnMallCouponClickListener mlistener;

    public MallCouponAdapter(Context context, List<MallCouponBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    public interface OnMallCouponClickListener {
        void onFetchCoupon(int location);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int location) {
        return mData.get(location);
    }

    @Override
    public long getItemId(int location) {
        // The row position doubles as the id, so ids follow position rather than the coupon.
        return location;
    }

    class ViewHolder {
        TextView moneyTxt;
        TextView subTiTxt;
        TextView unitTxt;
        TextView tiTxt;
        TextView dtTxt;
        TextView statusBtn;
        ImageView statusImg;
        /**
         * Button text from the layout, saved once at inflation so a reused row that showed the
         * claimed text can get it back for an unclaimed coupon.
         */
        CharSequence fetchText;
    }

    @Override
    public View getView(final int location, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bz_seller_coupon_item, null);
            vh = new ViewHolder();
            vh.moneyTxt = (TextView) convertView.findViewById(R.id.moneyTxt);
            vh.unitTxt = (TextView) convertView.findViewById(R.id.unitTxt);
            vh.tiTxt = (TextView) convertView.findViewById(R.id.tiTxt);
            vh.subTiTxt = (TextView) convertView.findViewById(R.id.subtiTxt);
            vh.dtTxt = (TextView) convertView.findViewById(R.id.dtTxt);
            vh.statusBtn = (TextView) convertView.findViewById(R.id.fetchCouponBtn);
            vh.fetchText = vh.statusBtn.getText();
            vh.statusImg = (ImageView) convertView.findViewById(R.id.statusImg);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MallCouponBean bean = mData.get(location);
        if (bean != null) {
            vh.moneyTxt.setText(bean.getMoney());
            vh.unitTxt.setText(bean.getUnit());
            vh.tiTxt.setText(bean.getTitle());
            // The subtitle line is hidden when title2 is empty, so rows without one take no space.
            vh.subTiTxt.setVisibility(TextUtil.isEmpty(bean.getTitle2()) ? View.GONE : View.VISIBLE);
            if (!TextUtil.isEmpty(bean.getTitle2()))
                vh.subTiTxt.setText(bean.getTitle2());
            vh.dtTxt.setText(bean.getSubtitle());
            // Made visible on every bind because a reused row may have hidden it; only the "0"
            // case hides it again.
            vh.statusImg.setVisibility(View.VISIBLE);
            switch (bean.getIsReceive()) {
            // "0" restores the saved button text and first background; "1" shows the received
            // label, text and second background; "2" shows the other label and hides the button.
            case "0":
                vh.statusImg.setVisibility(View.GONE);
                vh.statusBtn.setText(vh.fetchText);
                vh.statusBtn.setBackgroundResource(R.drawable.shape_seller_coupon_btn_bg);
                vh.statusBtn.setVisibility(View.VISIBLE);
                break;
            case "1":
                vh.statusImg.setImageResource(R.drawable.label_yilingqu);
                vh.statusBtn.setText("已领取");
                vh.statusBtn.setBackgroundResource(R.drawable.shape_seller_coupon_btn_bg2);
                vh.statusBtn.setVisibility(View.VISIBLE);
                break;
            case "2":
                vh.statusImg.setImageResource(R.drawable.label_yilingwan);
                vh.statusBtn.setVisibility(View.GONE);
                break;
            default:
                break;
            }
            // A new listener on each bind captures this row's bean and position, so a reused
            // button acts on the row it now shows; taps count only while isReceive is "0" and a
            // listener is set.
            vh.statusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (bean.getIsReceive().equals("0") && mlistener != null) {
                        mlistener.onFetchCoupon(location);
                    }
                }
            });
        }
        return convertView;
    }

    // 设置按钮监听
    public void setOnMallCouponClickLitener(OnMallCouponClickListener onMallCouponClickLitener) {
        this.mlistener = onMallCouponClickLitener;
    }

}

/*
 * Feeds a pinned-header sectioned list: each ItemsBean in mData is one section whose header shows
 * its sname, and its plist entries are the rows. Rows show an image, title, current price,
 * struck-through old price and a buy button. The button's look and enabled state come from the
 * numeric sellout field, and pressing it passes the row's PlistItemBean to the
 * OnSaleAdapterListener.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.SaleBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class SaleAdapter extends SectionedBaseAdapter {
    private Context mContext;
    private List<SaleBean.ItemsBean> mData;
    private DisplayImageOptions options;


    public SaleAdapter(List<SaleBean.ItemsBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).showImageOnFail(R.drawable.image_loading)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
    }

    /**
     * A section with a null plist counts as empty, so it contributes only its header.
     */
    @Override
    public int getCountForSection(int section) {
        List<SaleBean.PlistItemBean> data = mData.get(section).getPlist();
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int section, int position) {
        // Positions are relative to the section, so the same section and position pair selects the
        // same entry here and in getItemView.
        return mData.get(section).getPlist().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids repeat across sections because only the in-section position is returned; for
        // example, the first row of every section has id 0.
        return position;
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // The header is a plain TextView built in code the first time. Later calls reuse it and
        // change only the text, which relies on recycled header views being TextViews made here.
        if (convertView == null) {
            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // All four sides get the same padding, 6 units converted by getPixel.
            int padding = ScreenUtil.getPixel(mContext, 6);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#6A6A6A"));
            convertView = tv;
        }
        ((TextView) convertView).setText(mData.get(section).getSname());
        return convertView;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_sale_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.ImgIcon);
            // The row image is a square one fifth of the screen width, set once when the view is
            // inflated.
            int wh = ScreenUtil.getScreenWidth(mContext) / 5;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh, wh);
            holder.img.setLayoutParams(lp);
            holder.TitleTxt = (TextView) convertView.findViewById(R.id.TitleTxt);
            holder.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
            holder.OldPriceTxt = (TextView) convertView.findViewById(R.id.OldpriceTxt);
            holder.submitBtn = (TextView) convertView.findViewById(R.id.submitBtn);
            holder.OldPriceTxt.setPaintFlags(holder.OldPriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SaleBean.PlistItemBean bean = mData.get(section).getPlist().get(position);
        ImageLoader.getInstance().displayImage(bean.getImg(), holder.img, options);
        holder.TitleTxt.setText(bean.getTitle());
        holder.priceTxt.setText("￥" + bean.getPrice());
        holder.OldPriceTxt.setText("￥" + bean.getOldPrice());
        // A sellout of 0 means the item is still available: red background, enabled button and the
        // buy label. Any non-zero value shows the gray, disabled sold-out button.
        holder.submitBtn.setBackgroundResource(bean.getSellout() == 0 ? R.drawable.red_btn : R.drawable.gray_btn);
        holder.submitBtn.setEnabled(bean.getSellout() == 0);
        holder.submitBtn.setText(bean.getSellout() == 0 ? "立即抢购" : "抢光了");
        // Rebound on each call so the tap hands over the item for this section and position, not
        // the one a recycled view showed earlier.
        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSaleAdapterListener != null) {
                    onSaleAdapterListener.onSubmit(bean);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView TitleTxt, priceTxt, OldPriceTxt;
        TextView submitBtn;
    }

    /**
     * Taps are dropped until a listener is set with setOnSaleAdapterListener.
     */
    private OnSaleAdapterListener onSaleAdapterListener;


    public void setOnSaleAdapterListener(OnSaleAdapterListener onSaleAdapterListener) {
        this.onSaleAdapterListener = onSaleAdapterListener;
    }

    public interface OnSaleAdapterListener {
        void onSubmit(SaleBean.PlistItemBean bean);
    }
}

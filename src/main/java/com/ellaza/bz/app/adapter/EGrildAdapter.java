package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HotSellerBean.SellerItemBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 电商商品详情下方“该商家其他商品”三列网格：点图片看商品，点加号加入购物车
 */
public class EGrildAdapter extends BaseAdapter {

    private List<SellerItemBean> mData;

    private Context mContext;

    private int w;

    private int padding;

    private DisplayImageOptions options;

    private EGrileListener listener;

    public EGrildAdapter(Context mContext, List<SellerItemBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        int with = ScreenUtil.getScreenWidth(mContext);
        w = (with - ScreenUtil.getPixel(mContext, 4)) / 3;
        padding = ScreenUtil.getPixel(mContext, 8);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        // 补足到 3 的倍数，最后一行填满
        int n = 3 - mData.size() % 3;
        return n == 3 ? mData.size() : mData.size() + n;
    }

    @Override
    public Object getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_home_seller_item, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.item_sname = (TextView) convertView.findViewById(R.id.item_sname);
            holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
            holder.item_add = (ImageView) convertView.findViewById(R.id.item_add);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, w * 100 / 70);
            convertView.setLayoutParams(params);
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setBackgroundResource(android.R.color.white);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    w - ScreenUtil.getPixel(mContext, 20), w - ScreenUtil.getPixel(mContext, 20));
            holder.item_icon.setLayoutParams(lp);
            holder.item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < mData.size()) {
            setChildrenVisibility(holder, View.VISIBLE);
            final SellerItemBean bean = mData.get(position);

            ImageLoader.getInstance().displayImage(bean.getImg(), holder.item_icon, options);
            holder.item_sname.setText(bean.getTitle());
            holder.item_price.setText("￥" + bean.getPrice());

            holder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItem(bean);
                    }
                }
            });

            final ViewHolder holder1 = holder;
            holder.item_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd(bean, holder1.item_add);
                    }
                }
            });
        } else {
            // 补位的空格子
            setChildrenVisibility(holder, View.INVISIBLE);
            holder.item_icon.setOnClickListener(null);
            holder.item_add.setOnClickListener(null);
        }
        return convertView;
    }

    private void setChildrenVisibility(ViewHolder holder, int visibility) {
        holder.item_icon.setVisibility(visibility);
        holder.item_sname.setVisibility(visibility);
        holder.item_price.setVisibility(visibility);
        holder.item_add.setVisibility(visibility);
    }

    class ViewHolder {
        ImageView item_icon;
        TextView item_sname;
        TextView item_price;
        ImageView item_add;
    }

    public void setOnEGrileListener(EGrileListener listener) {
        this.listener = listener;
    }

    public interface EGrileListener {
        void onItem(SellerItemBean item);

        void onAdd(SellerItemBean item, ImageView Img);
    }
}

/*
 * Fills a three-column grid with seller items and pads the count to a multiple of three with blank
 * cells. Row views are reused through a ViewHolder tag. A blank cell is emptied by removing all of
 * its children, so such a view is inflated again rather than reused. Taps on an image and on the
 * add button report the item bean to the OnGrileListener.
 */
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

public class OGrildAdapter extends BaseAdapter {

    private List<SellerItemBean> mData;

    private Context mContext;

    private int w;

    private int padding;

    private DisplayImageOptions options;

    public OGrildAdapter(Context mContext, List<SellerItemBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        int with = ScreenUtil.getScreenWidth(mContext);
        // Cell width is the screen width minus getPixel(mContext, 4), split three ways.
        w = (with - ScreenUtil.getPixel(mContext, 4)) / 3;
        padding = ScreenUtil.getPixel(mContext, 8);
        // Shows the loading drawable while loading, for an empty URI and on failure; RGB_565 uses
        // 2 bytes per pixel; images are cached in memory and on disk and fade in over 300 ms.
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
        // Pads to a full row of three: 7 items gives n = 2 and a count of 9; 6 items gives n = 3,
        // which means no padding, so the count stays 6; 0 items gives 0.
        int n = 3 - mData.size() % 3;
        return n == 3 ? mData.size() : mData.size() + n;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A view emptied for a padding cell has no children left to bind, so it is inflated again
        // instead of reusing its tag.
        if (convertView == null || ((LinearLayout) convertView).getChildCount() == 0) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_home_seller_item, null);
            holder.item_icon = (ImageView) convertView
                    .findViewById(R.id.item_icon);
            holder.item_sname = (TextView) convertView
                    .findViewById(R.id.item_sname);
            holder.item_price = (TextView) convertView
                    .findViewById(R.id.item_price);
            holder.item_add = (ImageView) convertView
                    .findViewById(R.id.item_add);

            // Cell height is w * 100 / 70, so a width of 300 gives a height of 428.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, w * 100 / 70);
            convertView.setLayoutParams(params);
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setBackgroundResource(android.R.color.white);

            // The icon is a square whose side is the cell width minus getPixel(mContext, 20).
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w
                    - ScreenUtil.getPixel(mContext, 20), w
                    - ScreenUtil.getPixel(mContext, 20));

            holder.item_icon.setLayoutParams(lp);
            holder.item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions at or past mData.size() are padding cells, and the else branch removes their
        // children so they show empty.
        if (position < mData.size()) {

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

            // A final copy is kept so the click listener can pass the add button's ImageView.
            final ViewHolder holder1 = holder;
            holder.item_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd(bean,holder1.item_add);
                    }
                }
            });

        } else {
            ((LinearLayout) convertView).removeAllViews();
        }

        return convertView;
    }

    /**
     * 界面分组模板复用
     */
    class ViewHolder {
        ImageView item_icon;
        TextView item_sname;
        TextView item_price;
        ImageView item_add;
    }

    /**
     * Read by the click handlers at tap time, so a listener set after binding still receives
     * events.
     */
    public OnGrileListener listener;

    public void setOnOGrileListener(OnGrileListener listener) {
        this.listener = listener;
    }

    public interface OnGrileListener {
        void onItem(SellerItemBean bean);

        void onAdd(SellerItemBean bean, ImageView iv);
    }
}

/*
 * Fills a two-column grid with point mall items and pads the count to an even number with blank
 * cells. Views are reused through a ViewHolder tag. In a blank cell the children are hidden, not
 * removed, so the same view can show an item again later. Tapping a filled cell reports its
 * position to the PointMallDetailListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.PointMallBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class PointMallAdapter extends BaseAdapter {

    private List<PointMallBean> mData;

    private Context mContext;

    private PointMallDetailListener onPointMallDetailListener;

    private DisplayImageOptions options;

    public PointMallAdapter(List<PointMallBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;

        // Shows the loading drawable while loading and for an empty URI; images are RGB_565,
        // cached in memory and on disk, and fade in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        // Pads to a full row of two: 5 items gives n = 1 and a count of 6; 4 items gives n = 2,
        // which means no padding, so the count stays 4.
        int n = 2 - mData.size() % 2;
        return n == 2 ? mData.size() : mData.size() + n;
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

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_point_mall_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_point_mall_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_point_mall_title);
            holder.point = (TextView) convertView
                    .findViewById(R.id.tv_point_mall_point);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_point_mall_content);

            // Cell width is half the screen, and the image is a square whose side is that width
            // minus getPixel(mContext, 50).
            int w = ScreenUtil.getScreenWidth(mContext) / 2;

            int Imgwith = w - ScreenUtil.getPixel(mContext, 50);

            RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                    Imgwith, Imgwith);

            // Cell height is w * 100 / 95 in integer math, so a width of 540 gives a height of
            // 568.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, w * 100 / 95);

            convertView.setLayoutParams(lp);

            holder.image.setLayoutParams(par);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < mData.size()) {

            // Makes the children visible again, because a recycled view may last have been used
            // for a hidden padding cell.
            setChildrenVisibility((LinearLayout) convertView, View.VISIBLE);

            ImageLoader.getInstance().displayImage(
                    mData.get(position).getImg(), holder.image, options);
            holder.title.setText(mData.get(position).getTitle());
            holder.point.setText(mData.get(position).getPoint());
            holder.content.setText(mData.get(position).getContent());

            // The listener field is checked at click time, and the final position is the one
            // passed up.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPointMallDetailListener != null) {
                        onPointMallDetailListener
                                .onPointMallDetail(position);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the children's space, so a blank padding cell keeps the same size as
            // a filled cell.
            setChildrenVisibility((LinearLayout) convertView, View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Changes only the direct children; callers cast the inflated root to LinearLayout.
     */
    private void setChildrenVisibility(LinearLayout layout, int visibility) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setVisibility(visibility);
        }
    }

    private class ViewHolder {

        private ImageView image;

        private TextView title;

        private TextView point;

        private TextView content;
    }

    public void setOnPointMallDetailListener(
            PointMallDetailListener onPointMallDetailListener) {
        this.onPointMallDetailListener = onPointMallDetailListener;
    }

    public interface PointMallDetailListener {
        void onPointMallDetail(int pos);
    }
}

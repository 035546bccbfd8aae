/*
 * Shows a list of activity banners, choosing the view by each bean's type. Type 7 is drawn by one
 * seckill layout that is inflated once, cached in a map and shared by every type 7 position; its
 * countdown starts only when it is not already running. Other types are drawn as plain full-width
 * ImageViews, reusing the recycled view when it qualifies. Each view gets a top padding and a
 * click handler that passes the bound bean to the onSkillListener.
 */
package com.ellaza.bz.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ActBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.TimerTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillAdapter extends BaseAdapter {

    private List<ActBean> mData;
    private Context mContext;
    private int w;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> map = new HashMap<Integer, View>();
    private onSkillListener listener;
    /**
     * Gap in pixels, added to the row height and applied as top padding, so the visible image area
     * stays w * 5 / 16 high.
     */
    private int magin;
    private DisplayImageOptions options;

    public SkillAdapter(List<ActBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        w = ScreenUtil.getScreenWidth(mContext);
        magin = ScreenUtil.getPixel(mContext, 10);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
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
        // 需要按照类别来区分
        final ActBean actBean = mData.get(position);
        View convertView1;
        if(actBean.getType() == 7){
            if (!map.containsKey(7)) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.view_home_seckill, null);
                // Example: with w = 1080 and magin = 30, the height is 1080 * 5 / 16 + 30 = 337 +
                // 30 = 367 pixels.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w,
                        w * 5 / 16 + magin);
                view.setLayoutParams(lp);
                map.put(7, view);
            }
            convertView1 = map.get(7);
            ImageView ImgIcon = (ImageView) convertView1
                    .findViewById(R.id.ImgIcon);
            TimerTextView TimerTxt = (TimerTextView) convertView1
                    .findViewById(R.id.downtimeTxt);
            ImageLoader.getInstance().displayImage(actBean.getImg(), ImgIcon, options);
            // The countdown is set from getTiming and started only when it is not already running,
            // so rebinding the shared view while scrolling does not restart the timer.
            if (!TimerTxt.isRunning()) {
                TimerTxt.setSecond(actBean.getTiming());
                TimerTxt.start();
            }
        }else{
            // A recycled view is reused only if it is an ImageView and is not held in map, so the
            // cached seckill view is never rebound here.
            if (convertView instanceof ImageView && !map.containsValue(convertView)) {
                convertView1 = convertView;
            } else {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w,
                        w * 5 / 16 + magin);
                ImageView ImgIcon = new ImageView(mContext);
                ImgIcon.setLayoutParams(lp);
                // FIT_XY stretches the image to fill the full width and banner height, whatever
                // its aspect ratio.
                ImgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                convertView1 = ImgIcon;
            }
            ImageLoader.getInstance().displayImage(actBean.getImg(), (ImageView)convertView1, options);
        }
        // Top padding separates consecutive banners. It is applied on every bind, covering views
        // from either branch.
        convertView1.setPadding(0, magin, 0, 0);
        if (convertView1 == null) {
            convertView1 = new View(mContext);
        }
        // The listener is replaced on every bind, so clicks report the bean last bound to this view.
        // Only the type 7 view is shared, so it reports the most recently bound type 7 bean.
        convertView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null)
                    listener.onInCar(actBean);
            }
        });
        return convertView1;
    }

    public void setOnSkillListener(onSkillListener listener) {
        this.listener = listener;
    }

    public interface onSkillListener {
        void onInCar(ActBean actBean);
    }
}

/*
 * BaseAdapter that shows a list of SellerBean entries as cells with a logo and a name, sized from
 * the screen width. The constructor computes a cell width of (screen width - 3) / 4, derives a
 * square logo size from it, and builds one shared DisplayImageOptions. getView recycles rows
 * through a tagged ViewHolder and loads each logo through the Universal Image Loader singleton.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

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
import com.ellaza.bz.app.UI.Shop.Bean.SellerBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 团购商家adapter
 *
 */
public class UnionSellerAdapter extends BaseAdapter {

    private List<SellerBean> mData;
    private Context mContext;
    private ImageLoader imageLoader;
    /**
     * w is the cell width and imgWh the side of the square logo, both in pixels and fixed when the
     * adapter is constructed.
     */
    private int w, h, imgWh;
    private DisplayImageOptions options;

    public UnionSellerAdapter(Context context, List<SellerBean> mData) {
        this.mData = mData;
        this.mContext = context;
        imageLoader = ImageLoader.getInstance();
        // Integer division drops the remainder; a 1080 px screen gives (1080 - 3) / 4 = 269.
        w = (ScreenUtil.getScreenWidth(mContext) - 3) / 4;
        LogUtil.i("---------****屏幕宽高比例**** ： " + (float) ScreenUtil.getScreenHeight(mContext) / ScreenUtil.getScreenWidth(mContext));
        h = ScreenUtil.getPixel(mContext, 5) + w - 100;
        // The logo side is w minus ScreenUtil.getPixel(mContext, 25) and a further 80. For
        // example, if that call returned 75 for a 269 px cell, imgWh would be 269 - 75 - 80 = 114.
        imgWh = w - ScreenUtil.getPixel(mContext, 25) - 80;
        // RGB_565 uses two bytes per pixel with no alpha. Caching in memory and on disk lets
        // recycled rows show logos again without fetching them anew.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100, false, false, false))
                .build();

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holderView;
        if (view == null) {
            // Inflated without a parent, so the row gets explicit AbsListView layout params below
            // instead of params from the layout root.
            view = LayoutInflater.from(mContext).inflate(R.layout.view_home_dt_cate_item, null);
            holderView = new ViewHolder();
            holderView.img = (ImageView) view.findViewById(R.id.IV_item_img);
            holderView.tiTxt = (TextView) view.findViewById(R.id.TV_item_name);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(imgWh, imgWh);
            // setMargins takes the 5 as raw pixels, so the margin is not scaled for density.
            laParams.setMargins(0, 5, 0, 0);
            holderView.img.setLayoutParams(laParams);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        final SellerBean bean = mData.get(i);
        String imgUrl = bean.getLogo();
        // A null logo starts no load, so any pending load is cancelled and the recycled row's image is cleared.
        if (imgUrl != null) {
            imageLoader.displayImage(imgUrl, holderView.img, options);
        } else {
            imageLoader.cancelDisplayTask(holderView.img);
            holderView.img.setImageDrawable(null);
        }
        // Set on every bind, new or recycled, so a reused row never keeps the previous seller's
        // name.
        holderView.tiTxt.setText(bean.getSname());
        return view;
    }

    /**
     * Kept in the row's tag, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView img;
        TextView tiTxt;
    }
}

/*
 * Feeds a list of image URLs to an AdapterView and sizes each image to the screen width once it
 * loads. The constructor reads the screen width. getView inflates a row the first time a position
 * is asked for, stores it in viewCon and starts an asynchronous Universal Image Loader request.
 * That request's completion callback sets the image height from the bitmap's aspect ratio. Later
 * calls for the same position return the stored view, and clearHashMap empties the store so the
 * next getView builds rows afresh.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QrcodeImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Keyed by position, this holds each row view built by getView, so a row is built only once
     * until clearHashMap runs.
     */
    private HashMap<Integer, View> viewCon;
    private List<String> mData;
    /**
     * Screen width in pixels, read once at construction and used as the target width for each
     * loaded image.
     */
    private int w;

    public QrcodeImageAdapter(Context context, List<String> mData) {
        this.mContext = context;
        this.mData = mData;
        w= ScreenUtil.getScreenWidth(mContext);
        viewCon = new HashMap<>();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LogUtil.i("二维码图片--position："+i+"--Size："+mData.size());
        // The recycled view argument is not used; reuse comes only from viewCon.
        if (!viewCon.containsKey(i)) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.activity_simple_img2, null);
            viewCon.put(i, v);
            if(mData.size()>0){
                ImageLoader.getInstance().displayImage(mData.get(i),
                        (ImageView) viewCon.get(i).findViewById(R.id.img),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                int w_img = loadedImage.getWidth();
                                int h_img = loadedImage.getHeight();
                                LogUtil.i("二维码图片--高："+h_img+"--宽："+w_img);
                                // scale the height so the image fills the screen width
                                int nFixWidth = w;
                                // Keeps the aspect ratio. For example, a 1080-pixel screen and a
                                // 300x450 bitmap give 450*1080/300 = 1620. The multiplication
                                // happens before the division, so the result is truncated only
                                // once.
                                int nFixHeight = h_img * nFixWidth / w_img;
                                // -1 is MATCH_PARENT, so the width follows the parent while the
                                // height is fixed to the scaled value.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, nFixHeight);
                                view.setLayoutParams(params);
                            }
                        });
            }
        }
        return viewCon.get(i);
    }
    class Viewholder {
        ImageView img;
    }

    /**
     * Removes every entry through the iterator so no row views remain stored. It does not call
     * notifyDataSetChanged, so the list redraws only when the caller asks.
     */
    public void clearHashMap() {
        for (Iterator<Map.Entry<Integer, View>> it=viewCon.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<Integer, View> entry=it.next();
            it.remove();
        }
    }
}

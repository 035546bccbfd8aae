/*
 * Supplies one zoomable image view per URL in the list. The first request for a position inflates
 * a view, caches it in a map keyed by position and starts a Glide download, and every later
 * request for that position returns the cached view. When the file is ready, the listener hands it
 * to the SubsamplingScaleImageView as a file URI. setListViewHeightBasedOnChildren sums measured
 * row heights plus dividers so the list is as tall as its content. clearHashMap empties the cache,
 * so the next getView for each position inflates and downloads again.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SimpleImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;
    /**
     * Cached row views by position; entries stay until clearHashMap, so each position's image is
     * requested once per cache lifetime.
     */
    private HashMap<Integer, View> viewCon;
    private int screenWidth;
    public SimpleImageAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
        screenWidth = ScreenUtil.getScreenWidth(mContext);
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

        // The recycled view argument is ignored: a cached position always gets its own cached view
        // back, and only an uncached position inflates and starts a download.
        if (!viewCon.containsKey(i)) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.activity_simple_img, null);

            viewCon.put(i, v);
            if (mData.size() > 0) {
                LogUtil.i("商品详情图：地址：" + mData.get(i));
                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) viewCon.get(i).findViewById(R.id.img);
                imageView.setDoubleTapZoomDuration(200);
                // downloadOnly produces the image as a File on disk rather than a decoded bitmap,
                // so the scale view can decode it from the file itself.
                RequestBuilder<File> builder = GlideApp.with(mContext)
                        .downloadOnly();
                builder.load(mData.get(i));
                // The listener is attached before preload, since preload starts the request and
                // results arrive only through this callback.
                builder.listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean first) {

                        // Returning false leaves Glide's default failure handling in place; the
                        // image view simply stays empty.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model,
                                                   Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // imageView is the view found in the cached row for position i, so the
                            // image lands in the same view later getView calls return.
                            imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                            LogUtil.i("商品详情图：地址  高" + imageView.getHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i("加载商品详情图错误：" + e.getMessage());
                        }
                        // False lets Glide still pass the resource on to its target.
                        return false;
                    }
                });
                // preload starts the download without a display target; display happens only in
                // onResourceReady.
                builder.preload();
            }
        }

        return viewCon.get(i);

    }

    class Viewholder {
        ImageView img;
    }
    /**
     * 计算ListView高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(XListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            // Rows are requested with a null recycled view; with this adapter that also inflates,
            // caches and starts downloading any position not yet cached.
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // A 0 spec is MeasureSpec UNSPECIFIED with size 0, so each row reports its natural
                // height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three rows of 400 px with a 2 px divider give 1200 + 2 * 2 = 1204 px.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {
            LogUtil.i("计算XListView高度失败：" + e.getMessage());
        }
    }

    public  void clearHashMap() {
        // Removal goes through the iterator so the map is emptied without a
        // ConcurrentModificationException during iteration.
        Iterator<Map.Entry<Integer, View>> iterator = viewCon.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<Integer, View> entry=iterator.next();
            iterator.remove();
        }
    }
}

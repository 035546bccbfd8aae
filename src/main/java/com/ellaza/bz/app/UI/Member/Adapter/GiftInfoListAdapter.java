/*
 * Shows a list of image addresses, one zoomable SubsamplingScaleImageView per row. getView reuses
 * rows through the ViewHolder tag, then starts a Glide download of the row's address to a File.
 * The listener passes the finished file to that row's scale view. updata swaps the whole backing
 * list and asks the list view to redraw.
 */
package com.ellaza.bz.app.UI.Member.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

/**
 * 礼包详情列表
 */


public class GiftInfoListAdapter extends BaseAdapter {
    /**
     * Image addresses, one per row; the list's size is the row count and its position is the row
     * id.
     */
    private List<String> mData;
    private Context mContext;

    public GiftInfoListAdapter(Context context, List<String> mData) {
        this.mData = mData;
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            // Only a newly inflated row gets a ViewHolder, and ButterKnife binds img inside it.
            // The holder is kept as the view's tag, so a recycled row goes straight to the else
            // branch.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_simple_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SubsamplingScaleImageView scaleImageView = holder.img;
        scaleImageView.setDoubleTapZoomDuration(200);
        // downloadOnly makes the request deliver a File on disk rather than a drawable. This is
        // what lets the scale view load the image by URI.
        RequestBuilder<File> requestBuilder = GlideApp.with(mContext).downloadOnly();

        requestBuilder.load(mData.get(position))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's default handling. The
                        // scale view keeps whatever it showed before.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The image reaches the view only here. The scale view is given a file
                            // URI built from the downloaded File.
                            scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            LogUtil.i("商品详情图：地址  高" + scaleImageView.getHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i("加载商品详情图错误：" + e.getMessage());
                        }
                        // Returning false lets Glide go on to its own target after the view has
                        // been set.
                        return false;
                    }

                });

        // preload runs the request without a view target. The row is filled only by the listener
        // above.
        requestBuilder.preload();
        return convertView;
    }

    /**
     * Replaces the list reference instead of copying it, then calls notifyDataSetChanged so
     * getCount and getView read the new list.
     */
    public void updata(List<String> mApps) {
        mData = mApps;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.img)
        SubsamplingScaleImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

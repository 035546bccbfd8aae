/*
 * Shows a vertical stack of detail images inside llView, each sized to the inherited width w with
 * its aspect ratio kept. updateData clears the container and bumps a generation counter, and
 * loadShopDetImg then starts one Universal Image Loader request per URL. Each completion callback
 * compares the generation it captured with the current one, so results from an earlier updateData
 * call are dropped instead of being mixed into the new stack.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ShopDetImgViewHolder extends HomeViewHolder {

    @Bind(R.id.ll_view)
    LinearLayout llView;

    /**
     * Counts the updateData calls that reached loading; callbacks compare against it to ignore
     * stale results.
     */
    private int loadGeneration;


    public ShopDetImgViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public ShopDetImgViewHolder(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopDetImgViewHolder(View itemView, XGridView gv_home) {
        super(itemView);
        init(itemView);
        gv_home.addHeaderView(itemView);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        ButterKnife.bind(this, itemView);

    }

    @Override
    public View getView() {
        return super.getView();
    }


    /**
     * 更新数据
     *
     * @param url
     */
    public void updateData(List<String> url) {
        // A null list changes nothing, so the previous images stay on screen; an empty list clears
        // llView and loads nothing.
        if (url != null) {

            llView.setVisibility(View.VISIBLE);
            llView.removeAllViews();
            // Incremented after clearing, so callbacks still in flight from the previous load see
            // a different generation and return.
            loadGeneration++;
            loadShopDetImg(url);
        }
    }


    private void loadShopDetImg(List<String> url) {
        // Captured once per call and shared by every listener created in this loop.
        final int generation = loadGeneration;
        for (int i = 0; i < url.size(); i++) {
            final int index = i;
            // Only completion is handled, so a failed load adds no row; each row is appended when
            // its own load completes.
            ImageLoader.getInstance().loadImage(url.get(i), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (generation != loadGeneration) {
                        return;
                    }
                    int w = loadedImage.getWidth();
                    int h = loadedImage.getHeight();
                    LogUtil.i("--高：" + h + "--宽：" + w);
                    int desH = 0;
                    // Scales the inherited width w by the image's height-to-width ratio; for
                    // example, w 1080 and an 800x1200 bitmap give 1080*1200/800 = 1620.
                    desH = ShopDetImgViewHolder.this.w * h / w;
                    LogUtil.i("第" + (index + 1) + "张--图高：" + h + "--图宽：" + w + "--设置高：" + desH + "--设置宽" + ShopDetImgViewHolder.this.w);
                    View view_item = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_img, null);
                    ImageView iv_img = (ImageView) view_item.findViewById(R.id.iv_img);
                    LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, desH);
                    iv_img.setLayoutParams(laParams);
                    iv_img.setImageBitmap(loadedImage);
                    llView.addView(view_item);
                }
            });
        }
    }
}

/*
 * Lays out one promotion block as a single list row: a banner image, an optional large
 * advertisement image, and up to three smaller product images beneath it. Image sizes are computed
 * once in the constructor from the screen width and applied when the row view is created. getView
 * then loads each image through the shared ImageLoader and shows or hides slots and dividers
 * according to what the ProductSpecialBean holds. Taps on the ad and product images hand the
 * matching BrandProductBean to the listener, and setData swaps the bean and redraws.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.ProductSpecialBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class ProductTryAdapter extends BaseAdapter {
    private DisplayImageOptions options;
    private Context mContext;
    private ProductSpecialBean mData;
    private onSecSkillListener mListener;
    private LinearLayout.LayoutParams topImglp, brandImglp, commonImglp;

    public ProductTryAdapter(Context content, ProductSpecialBean list) {
        this.mContext = content;
        this.mData = list;
        // Shared by every image load: a placeholder drawable covers loading, empty and failed
        // URLs, bitmaps are decoded as RGB_565 and cached in memory and on disk, and images fade
        // in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).showImageOnFail(R.drawable.image_loading)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
        int w = ScreenUtil.getScreenWidth(mContext);
        brandImglp = new LinearLayout.LayoutParams(695, 50);
        // The large image spans the screen width less 20 units converted by getPixel, with height
        // at the 221:690 ratio; for example, a 1080-pixel screen where 20 converts to 60 gives
        // 1020 wide and 1020*221/690 = 326 high after integer division.
        topImglp = new LinearLayout.LayoutParams(w - ScreenUtil.getPixel(mContext, 20), (w - ScreenUtil.getPixel(mContext, 20)) * 221 / 690);
        // Each small image takes a third of the width left after removing 32 converted units, with
        // height at 260:226; with 1080 and 96 that is 984/3 = 328 wide and 328*260/226 = 377 high.
        commonImglp = new LinearLayout.LayoutParams((w - ScreenUtil.getPixel(mContext, 32)) / 3, (w - ScreenUtil.getPixel(mContext, 32)) / 3 * 260 / 226);
    }

    @Override
    public int getCount() {
        // The whole bean is shown as one row, so the count is 1 when data is present and 0
        // otherwise; getItem returns the same bean for any position.
        return mData == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View currentView, ViewGroup parent) {
        ViewHolder vh;
        if (currentView == null) {
            currentView = LayoutInflater.from(mContext).inflate(R.layout.view_product_special_item, null);
            vh = new ViewHolder();
            vh.topImg = (ImageView) currentView.findViewById(R.id.brandTopImg);
            vh.topImg.setLayoutParams(brandImglp);
            vh.imgCon = (LinearLayout) currentView.findViewById(R.id.imgCon);
            vh.imga1 = (ImageView) currentView.findViewById(R.id.productTopImg);
            vh.imga2 = (ImageView) currentView.findViewById(R.id.brandImgLeft);
            vh.imga3 = (ImageView) currentView.findViewById(R.id.brandImgMidder);
            vh.imga4 = (ImageView) currentView.findViewById(R.id.brandImgRight);
            vh.imga1.setLayoutParams(topImglp);
            vh.imga2.setLayoutParams(commonImglp);
            vh.imga3.setLayoutParams(commonImglp);
            vh.imga4.setLayoutParams(commonImglp);
            vh.dividedView = currentView.findViewById(R.id.dividedView);
            vh.lineView1 = currentView.findViewById(R.id.lineView1);
            vh.lineView2 = currentView.findViewById(R.id.lineView2);
            // Slot 0 holds the ad image and slots 1 to 3 the product images, so product i is drawn
            // in slot i + 1.
            vh.imgVec = new ImageView[4];
            vh.imgVec[0] = vh.imga1;
            vh.imgVec[1] = vh.imga2;
            vh.imgVec[2] = vh.imga3;
            vh.imgVec[3] = vh.imga4;
            currentView.setTag(vh);
        } else {
            vh = (ViewHolder) currentView.getTag();
        }
        if (mData != null) {
            ImageLoader.getInstance().displayImage(mData.getImg(), vh.topImg, options);
            BrandProductBean topAd = mData.getAd();
            // Without an ad, the large image and the divider under it are hidden, so the product
            // images sit directly under the banner.
            if (topAd != null) {
                ImageLoader.getInstance().displayImage(topAd.getImg(), vh.imgVec[0], options);
                vh.imgVec[0].setVisibility(View.VISIBLE);
                vh.dividedView.setVisibility(View.VISIBLE);
                vh.imgVec[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onProductSpecial(mData.getAd());
                        }
                    }
                });
            } else {
                vh.imgVec[0].setVisibility(View.GONE);
                vh.dividedView.setVisibility(View.GONE);
            }
            List<BrandProductBean> sulist = mData.getItems();
            if (sulist != null && sulist.size() > 0) {
                vh.imgCon.setVisibility(View.VISIBLE);
                // The i1 + 1 bound stops at the last slot, so only the first three products are
                // drawn even when the list is longer.
                for (int i1 = 0; i1 < sulist.size() && i1 + 1 < vh.imgVec.length; i1++) {
                    ImageLoader.getInstance().displayImage(sulist.get(i1).getImg(), vh.imgVec[i1 + 1], options);
                }
                if (sulist.size() == 1) {
                    vh.imgVec[1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onProductSpecial(mData.getItems().get(0));
                            }
                        }
                    });
                }
                // Listeners are set on each bind and read the item from mData at tap time, so a
                // tap follows whatever bean setData installed last.
                for (int k = 0; k < sulist.size() && k + 1 < vh.imgVec.length; k++) {
                    final int idex = k;
                    vh.imgVec[k + 1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onProductSpecial(mData.getItems().get(idex));
                            }
                        }
                    });
                }
                // Slot 1 is shown whenever there is at least one product; slots 2 and 3, with the
                // line views between them, appear only when the list has at least two and three
                // entries.
                vh.imgVec[1].setVisibility(View.VISIBLE);
                vh.imgVec[2].setVisibility(sulist.size() >= 2 ? View.VISIBLE : View.GONE);
                vh.lineView1.setVisibility(sulist.size() >= 2 ? View.VISIBLE : View.GONE);
                vh.imgVec[3].setVisibility(sulist.size() >= 3 ? View.VISIBLE : View.GONE);
                vh.lineView2.setVisibility(sulist.size() >= 3 ? View.VISIBLE : View.GONE);

            } else {
                // With no products, the image container and the divider are both hidden, whatever
                // the ad check above decided.
                vh.dividedView.setVisibility(View.GONE);
                vh.imgCon.setVisibility(View.GONE);
            }

        }
        return currentView;
    }

    public void setData(ProductSpecialBean list) {
        mData = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView topImg;
        LinearLayout imgCon;
        ImageView imga1, imga2, imga3, imga4;
        ImageView[] imgVec;
        View dividedView;
        View lineView1;
        View lineView2;
    }


    public void setonSecSkillListener(onSecSkillListener listener) {
        mListener = listener;
    }

    public interface onSecSkillListener {
        void onProductSpecial(BrandProductBean sub);
    }

}

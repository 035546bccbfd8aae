/*
 * Binds a list of shop records to rows that each show the shop's logo, name, minimum order price,
 * monthly sales, distance, star rating and up to three product previews. Sizes for the product
 * tiles and the logo are computed once in the constructor and reused for every row, and getView
 * recycles rows through a ViewHolder kept in the view tag. Clicks on a product tile or on the shop
 * area go to the registered onShopItemListListener with the row position, plus the product index 0
 * to 2 for tiles. Nothing is reported while no listener is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.util.DistanceUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.GradeStatView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class ShopItemListAdapter2 extends BaseAdapter {

    /**
     * Backing list of shops, which getCount and getItem read directly. Changes to it show only
     * after the caller notifies the adapter.
     */
    private List<ShopItemsBean> mData;
    private Context mContext;
    /**
     * Shared image options: a loading placeholder shown while loading and for an empty URI, exact
     * scaling, RGB_565 bitmaps, memory and disk caching, and a 300 ms fade-in.
     */
    private DisplayImageOptions options;
    /**
     * Side length in pixels of each square product tile: a third of the screen width after
     * subtracting getPixel(mContext, 60).
     */
    private int w;
    private RelativeLayout.LayoutParams lp;
    private LinearLayout.LayoutParams iconLp;
    private int padding;

    public ShopItemListAdapter2(List<ShopItemsBean> Data, Context mContext) {
        mData = Data;
        this.mContext = mContext;
        // Example: with a 1080-pixel screen and getPixel returning 180 for 60, w = (1080 - 180) /
        // 3 = 300, so each of the three tiles is 300 by 300.
        w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 60)) / 3;
        lp = new RelativeLayout.LayoutParams(w, w);
        // icon 的宽度
        int w_icon_w = ScreenUtil.getPixel(mContext, 65);
        // Multiplying and then dividing by 19 leaves the value unchanged, so the logo is square
        // with side getPixel(mContext, 65).
        iconLp = new LinearLayout.LayoutParams(w_icon_w, w_icon_w * 19 / 19);
        // Inner padding applied on all four sides of each product image, so the picture is drawn
        // inside the square tile rather than edge to edge.
        padding = ScreenUtil.getPixel(mContext, 15);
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
        // Ids are positions, so they identify a slot in the list rather than a particular shop.
        return position;
    }

    /**
     * Receiver for tile and shop clicks, settable directly or through setonShopItemListListener.
     * Each click handler checks it for null at click time, so it can be set or replaced after rows
     * are bound.
     */
    public onShopItemListListener listener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its child views and applies the precomputed layout
        // params and padding. Recycled rows reuse the holder from the tag and keep those sizes.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root element's layout params from the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_home_brand_item2, null);
            holder.shop_img = (ImageView) convertView
                    .findViewById(R.id.shopImg);
            holder.shop_img.setLayoutParams(iconLp);
            holder.proimg1 = (ImageView) convertView.findViewById(R.id.img1);
            holder.proimg1.setLayoutParams(lp);
            holder.proimg1.setPadding(padding, padding, padding, padding);
            holder.proimg2 = (ImageView) convertView.findViewById(R.id.img2);
            holder.proimg2.setLayoutParams(lp);
            holder.proimg2.setPadding(padding, padding, padding, padding);
            holder.proimg3 = (ImageView) convertView.findViewById(R.id.img3);
            holder.proimg3.setLayoutParams(lp);
            holder.proimg3.setPadding(padding, padding, padding, padding);
            holder.productView = (LinearLayout) convertView
                    .findViewById(R.id.productView);
            holder.lineVView1 = (RelativeLayout) convertView
                    .findViewById(R.id.lineVView1);
            holder.lineVView2 = (RelativeLayout) convertView
                    .findViewById(R.id.lineVView2);
            holder.lineVView3 = (RelativeLayout) convertView
                    .findViewById(R.id.lineVView3);
            // The three tile containers get the same w by w params as the images, so image and
            // container stay the same square size.
            holder.lineVView1.setLayoutParams(lp);
            holder.lineVView2.setLayoutParams(lp);
            holder.lineVView3.setLayoutParams(lp);
            holder.ll_seller_next_store = (LinearLayout) convertView
                    .findViewById(R.id.ll_seller_next_store);
            holder.gradeview = (GradeStatView) convertView
                    .findViewById(R.id.gradview);
            holder.tiTxt = (TextView) convertView.findViewById(R.id.tiTxt);
            holder.sendPriceTxt = (TextView) convertView
                    .findViewById(R.id.transPriceTxt);
            holder.saleNumTxt = (TextView) convertView
                    .findViewById(R.id.saleNumTxt);
            holder.distanceTxt = (TextView) convertView
                    .findViewById(R.id.distanceTxt);

            holder.con1 = (LinearLayout) convertView.findViewById(R.id.con1);
            holder.con2 = (LinearLayout) convertView.findViewById(R.id.con2);
            holder.con3 = (LinearLayout) convertView.findViewById(R.id.con3);
            holder.tiTxt1 = (TextView) convertView.findViewById(R.id.tiTxt1);
            holder.tiTxt2 = (TextView) convertView.findViewById(R.id.tiTxt2);
            holder.tiTxt3 = (TextView) convertView.findViewById(R.id.tiTxt3);
            holder.priceTxt1 = (TextView) convertView
                    .findViewById(R.id.priceTxt1);
            holder.priceTxt2 = (TextView) convertView
                    .findViewById(R.id.priceTxt2);
            holder.priceTxt3 = (TextView) convertView
                    .findViewById(R.id.priceTxt3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mData != null) {
            holder.tiTxt.setText(mData.get(position).getSname());
            holder.sendPriceTxt.setText("起送价￥"
                    + mData.get(position).getSendUpPrices());
            holder.saleNumTxt.setText("月销" + mData.get(position).getSalesNum()
                    + "笔");
            // Distance text comes from DistanceUtil, built from the shop's getLongAlt value and
            // the context.
            holder.distanceTxt.setText(DistanceUtil.getInstance(
                    mData.get(position).getLongAlt(), mContext).getDistance());
            ImageLoader.getInstance().displayImage(
                    mData.get(position).getLogo(), holder.shop_img, options);

            // Number of product previews; only the first three are shown. Each slot below is set
            // VISIBLE or INVISIBLE on every bind, so a recycled row never keeps a slot from a
            // previous shop.
            final int len = mData.get(position).getList().size();

            // With no products, the whole product strip is removed from layout (GONE), so the row
            // shrinks to the shop header.
            holder.productView.setVisibility(len > 0 ? View.VISIBLE
                    : View.GONE);
            // Example: len = 2 shows slots one and two and makes slot three INVISIBLE. INVISIBLE
            // keeps the slot's space, so the two shown tiles stay in their columns.
            if (len >= 1) {// 条目一
                holder.con1.setVisibility(View.VISIBLE);
                holder.priceTxt1.setText("￥"
                        + mData.get(position).getList().get(0).getPrice());
                holder.tiTxt1.setText(mData.get(position).getList().get(0)
                        .getTitle());
                ImageLoader.getInstance().displayImage(
                        mData.get(position).getList().get(0).getImg(),
                        holder.proimg1, options);
                // The listener is recreated on every bind so it captures the current position. A
                // recycled row therefore reports its new shop and product index 0.
                holder.con1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null)
                            listener.onShopProList(position, 0);
                    }
                });
            } else {
                holder.con1.setVisibility(View.INVISIBLE);
            }
            if (len >= 2) {// 条目二
                holder.con2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        mData.get(position).getList().get(1).getImg(),
                        holder.proimg2, options);
                holder.tiTxt2.setText(mData.get(position).getList().get(1)
                        .getTitle());
                holder.priceTxt2.setText("￥"
                        + mData.get(position).getList().get(1).getPrice());
                holder.con2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null)
                            listener.onShopProList(position, 1);
                    }
                });
            } else {
                holder.con2.setVisibility(View.INVISIBLE);
            }
            if (len >= 3) {// 条目三
                holder.con3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        mData.get(position).getList().get(2).getImg(),
                        holder.proimg3, options);
                holder.tiTxt3.setText(mData.get(position).getList().get(2)
                        .getTitle());
                holder.priceTxt3.setText("￥"
                        + mData.get(position).getList().get(2).getPrice());
                holder.con3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null)
                            listener.onShopProList(position, 2);
                    }
                });
            } else {
                holder.con3.setVisibility(View.INVISIBLE);
            }
            // Empty star text shows zero stars. Otherwise the text is parsed as a float, e.g.
            // "4.5" selects 4.5 on the grade view.
            if (TextUtil.isEmpty(mData.get(position).getEvalStar())) {
                holder.gradeview.setSelectCnt(0);
            } else {
                holder.gradeview.setSelectCnt(Float.parseFloat(mData.get(position).getEvalStar()));
            }
            // Clicks on this area report only the row position, through onShopItemDetail.
            holder.ll_seller_next_store.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (listener != null)
                        listener.onShopItemDetail(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the row tag so rebinding skips findViewById. The lineVView
     * fields are used only at inflation, to set their sizes.
     */
    private class ViewHolder {
        private ImageView shop_img;
        private ImageView proimg1;
        private ImageView proimg2;
        private ImageView proimg3;
        private TextView tiTxt;
        private TextView distanceTxt;
        private TextView sendPriceTxt;
        private TextView saleNumTxt;
        private GradeStatView gradeview;// 选星的
        private LinearLayout ll_seller_next_store;// 点击整个选项
        private LinearLayout productView;// 装产品的
        private RelativeLayout lineVView1;
        private RelativeLayout lineVView2;
        private RelativeLayout lineVView3;
        private LinearLayout con1;
        private LinearLayout con2;
        private LinearLayout con3;
        private TextView tiTxt1;
        private TextView tiTxt2;
        private TextView tiTxt3;
        private TextView priceTxt1;
        private TextView priceTxt2;
        private TextView priceTxt3;
    }

    public void setonShopItemListListener(onShopItemListListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row clicks. onShopProList receives the row position and the product index 0 to
     * 2 within that row; onShopItemDetail receives the row position.
     */
    public interface onShopItemListListener {
        public void onShopProList(int pos_father, int pos_son);

        public void onShopItemDetail(int pos);// 普通点击

    }
}

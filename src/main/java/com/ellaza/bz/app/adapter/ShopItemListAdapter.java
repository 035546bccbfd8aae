/*
 * Binds each shop to a list row showing its logo, name, delivery text, monthly sales, distance,
 * star rating and up to three product previews. The constructor derives shared layout parameters
 * from the screen width. getView applies them once when a row is inflated, then refills texts and
 * images on every bind through the ViewHolder kept in the view's tag. Product slots beyond the
 * shop's product count are made invisible, and the whole product strip is hidden when there are
 * none. Taps on a product slot or on the store link are reported through onShopItemListListener
 * with the row position and, for products, the slot index.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 店铺列表数据适配器
 */
public class ShopItemListAdapter extends BaseAdapter {
    private List<ShopItemsBean> mData = null;
    private Context mContext = null;

    /**
     * Shop logo size: the height wh * 19 / 19 equals wh, so the logo is square.
     */
    private LinearLayout.LayoutParams iconLp;
    /**
     * A single square LayoutParams instance with side w, shared by all three product images and
     * their three containers in every row.
     */
    private RelativeLayout.LayoutParams lp;
    private int padding; // 内边距

    private DisplayImageOptions options;

    private int w;

    public ShopItemListAdapter(List<ShopItemsBean> Data, Context mContext) {
        mData = Data;
        this.mContext = mContext;
        int width = ScreenUtil.getScreenWidth(mContext);
        // Product tile side: the screen width minus getPixel(90), split three ways. For example,
        // (1080 - 270) / 3 = 270 when getPixel(90) = 270.
        w = (width - ScreenUtil.getPixel(mContext, 90)) / 3;
        lp = new RelativeLayout.LayoutParams(w, w);

        int wh = ScreenUtil.getPixel(mContext, 65);
        iconLp = new LinearLayout.LayoutParams(wh, wh*19/19);

        // Applied as inner padding of each product image, so the picture draws inside its w by w
        // box.
        padding = ScreenUtil.getPixel(mContext, 15);
        // Shared by the logo and every product image. Images are decoded as RGB_565, scaled to the
        // target view size, cached in memory and on disk, and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
    }

    @Override
    public int getCount() {
        // One row per shop; getItem and getItemId index the same list.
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

        final ViewHolder holder;
        // Only a newly inflated view gets its findViewById lookups and layout parameters. A
        // recycled view keeps them, and only its content is rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_brand_item, null);
            holder.shop_img = (ImageView) convertView.findViewById(R.id.shopImg);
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

            holder.productView = (LinearLayout) convertView.findViewById(R.id.productView);

            holder.lineVView1 = (RelativeLayout) convertView.findViewById(R.id.lineVView1);
            holder.lineVView2 = (RelativeLayout) convertView.findViewById(R.id.lineVView2);
            holder.lineVView3 = (RelativeLayout) convertView.findViewById(R.id.lineVView3);
            holder.lineVView1.setLayoutParams(lp);
            holder.lineVView2.setLayoutParams(lp);
            holder.lineVView3.setLayoutParams(lp);

            holder.ll_seller_next_store  = (LinearLayout) convertView.findViewById(R.id.ll_seller_next_store);

            holder.gradeview = (GradeStatView) convertView.findViewById(R.id.gradview);

            holder.tiTxt = (TextView) convertView.findViewById(R.id.tiTxt);
            holder.sendPriceTxt = (TextView) convertView.findViewById(R.id.transPriceTxt);
            holder.saleNumTxt = (TextView) convertView.findViewById(R.id.saleNumTxt);
            holder.distanceTxt = (TextView) convertView.findViewById(R.id.distanceTxt);

            holder.con1 = (LinearLayout) convertView.findViewById(R.id.con1);
            holder.con2 = (LinearLayout) convertView.findViewById(R.id.con2);
            holder.con3 = (LinearLayout) convertView.findViewById(R.id.con3);
            holder.tiTxt1 = (TextView) convertView.findViewById(R.id.tiTxt1);
            holder.tiTxt2 = (TextView) convertView.findViewById(R.id.tiTxt2);
            holder.tiTxt3 = (TextView) convertView.findViewById(R.id.tiTxt3);
            holder.priceTxt1 = (TextView) convertView.findViewById(R.id.priceTxt1);
            holder.priceTxt2 = (TextView) convertView.findViewById(R.id.priceTxt2);
            holder.priceTxt3 = (TextView) convertView.findViewById(R.id.priceTxt3);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is rewritten on each bind, because a recycled row still shows the
        // previous shop's content.
        if(mData != null){
            holder.tiTxt.setText(mData.get(position).getSname());
            holder.sendPriceTxt.setText(mData.get(position).getDistr());
            holder.saleNumTxt.setText("月销" + mData.get(position).getSalesNum() + "笔");
            holder.distanceTxt.setText(DistanceUtil.getInstance(mData.get(position).getLongAlt(), mContext).getDistance());
            ImageLoader.getInstance().displayImage(mData.get(position).getLogo(), holder.shop_img, options);

            // len decides which of the three slots show. With 2 products, slots 1 and 2 are filled
            // and slot 3 is INVISIBLE, which keeps its space so the filled tiles stay aligned.
            // With 0 products, the whole strip is GONE.
            int len = mData.get(position).getList().size();
            holder.productView.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
            if (len >= 1) {
                holder.con1.setVisibility(View.VISIBLE);
                holder.priceTxt1.setText("￥" + mData.get(position).getList().get(0).getPrice());
                holder.tiTxt1.setText(mData.get(position).getList().get(0).getTitle());
                ImageLoader.getInstance().displayImage(mData.get(position).getList().get(0).getImg(), holder.proimg1, options);
                // The listener captures the final position and a fixed slot index. It is replaced
                // on every bind, so a recycled row reports its current shop.
                holder.con1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShopProList(position, 0);
                        }
                    }
                });
            } else {
                holder.con1.setVisibility(View.INVISIBLE);
            }

            if (len >= 2) {
                holder.con2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mData.get(position).getList().get(1).getImg(), holder.proimg2, options);
                holder.tiTxt2.setText(mData.get(position).getList().get(1).getTitle());
                holder.priceTxt2.setText("￥" + mData.get(position).getList().get(1).getPrice());
                holder.con2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShopProList(position, 1);
                        }
                    }
                });
            } else {
                holder.con2.setVisibility(View.INVISIBLE);
            }


            if (len >= 3) {
                holder.con3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mData.get(position).getList().get(2).getImg(), holder.proimg3, options);
                holder.tiTxt3.setText(mData.get(position).getList().get(2).getTitle());
                holder.priceTxt3.setText("￥" + mData.get(position).getList().get(2).getPrice());
                // Slot index 2 matches the get(2) used to fill this tile, so the callback's index
                // points at the same product in the shop's list.
                holder.con3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShopProList(position, 2);
                        }
                    }
                });
            } else {
                holder.con3.setVisibility(View.INVISIBLE);
            }

            // An empty rating string shows zero stars. Otherwise the text is parsed as a float
            // star count, for example "4.5".
            if(TextUtil.isEmpty(mData.get(position).getEvalStar())){
                holder.gradeview.setSelectCnt(0);
            }else{
                holder.gradeview.setSelectCnt(Float.parseFloat(mData.get(position).getEvalStar()));
            }
            // The store link reports only the row position, which indexes the same list that
            // getItem reads.
            holder.ll_seller_next_store.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onShopItemDetail(position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * May be null. Every click handler checks it before calling, so clicks made before
     * setonShopItemListListener is called are ignored.
     */
    public onShopItemListListener listener;

    public void setonShopItemListListener(onShopItemListListener listener) {
        this.listener = listener;

    }

    /**
     * conn is the product slot index 0, 1 or 2, equal to the index into that shop's product list.
     */
    public interface onShopItemListListener {

        public void onShopProList(int position, int conn);

        public void onShopItemDetail(int position);

    }


    /**
     * Holds the views looked up once per inflated row. lineVView1 to lineVView3 only receive
     * layout parameters, while con1 to con3 are the clickable product slots that are shown or
     * hidden.
     */
    private class ViewHolder {
        private TextView tiTxt1;
        private TextView tiTxt2;
        private TextView tiTxt3;
        private TextView tiTxt;
        private TextView sendPriceTxt;
        private TextView priceTxt1;
        private TextView priceTxt2;
        private TextView priceTxt3;
        private TextView saleNumTxt;
        private TextView distanceTxt;

        private ImageView shop_img;
        private ImageView proimg1;
        private ImageView proimg2;
        private ImageView proimg3;
        private RelativeLayout lineVView1;
        private RelativeLayout lineVView2;
        private RelativeLayout lineVView3;
        private LinearLayout productView;
        private LinearLayout ll_seller_next_store;

        private LinearLayout con1;
        private LinearLayout con2;
        private LinearLayout con3;

        private GradeStatView gradeview;
    }
}

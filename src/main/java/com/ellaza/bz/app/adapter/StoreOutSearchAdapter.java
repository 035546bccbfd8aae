/*
 * Binds a list of stores to search-result rows, each showing a logo, name, star grade, two price
 * lines and a nested list of the store's products. getView reuses row layouts through a ViewHolder
 * kept in the row's tag, then rebuilds the product views inside productCon on every bind. Expand
 * state lives in mExpanded, keyed by item identity. The toggle's click listener updates that set
 * and calls notifyDataSetChanged, so the list rebinds and getView reads the state back. Product
 * taps go to mListener with the store position and product index, so the listener must be set
 * before any product is tapped.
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
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.StoreOutSearchShopBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.GradeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class StoreOutSearchAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. Changes made by the caller show only after
     * notifyDataSetChanged, because getCount and getView read this list directly.
     */
    private List<StoreOutSearchShopBean> mData;
    private Context mContext;
    /**
     * Built once in the constructor and shared by the store logo and every product image.
     */
    private DisplayImageOptions options;
    // Stores whose rows the user has expanded, held by item so the state does not follow views.
    private final Set<StoreOutSearchShopBean> mExpanded =
            Collections.newSetFromMap(new IdentityHashMap<StoreOutSearchShopBean, Boolean>());
    /**
     * Called from product click handlers with no null check, so it has to be set through
     * setOnStoreOutSearchShopDetailListener first.
     */
    public StoreOutSearchShopDetailListener mListener;

    public StoreOutSearchAdapter(List<StoreOutSearchShopBean> mData,
                                 Context mContext) {
        super();
        this.mData = mData;
        this.mContext = mContext;
        // The same drawable is used for an empty URI, for loading and for failure. RGB_565 uses
        // two bytes per pixel instead of four for ARGB_8888. Images are cached in memory and on
        // disk. They fade in over 300 ms only when loaded from the network, not from disk or
        // memory.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                        // 设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.image_loading)
                        // 设置下载的图片是否缓存在SD卡中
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
        // The position doubles as the id, so ids are not stable when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row pays for the findViewById lookups. Recycled rows take the
        // cached holder from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_store_out_search_item, null);
            viewHolder.StoreLogo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            viewHolder.StoreName = (TextView) convertView.findViewById(R.id.tv_store_name);
            viewHolder.RemarkLevel = (GradeView) convertView.findViewById(R.id.grade_remark_level);
            viewHolder.SailNumber = (TextView) convertView.findViewById(R.id.tv_sail_number);
            viewHolder.ll_shop_list = (LinearLayout) convertView.findViewById(R.id.ll_shop_list);
            viewHolder.sendPriceTxt = (TextView) convertView.findViewById(R.id.tv_send_price);
            viewHolder.productCon = (LinearLayout) convertView.findViewById(R.id.ll_product_list);
            viewHolder.showCon = (LinearLayout) convertView.findViewById(R.id.ll_show_result);
            // "0" means collapsed. The flag is reset from the item's expand state on every bind.
            viewHolder.showCon.setTag("0");
            viewHolder.ll_product_view = convertView.findViewById(R.id.ll_product_view);
            viewHolder.showTipsImg = (ImageView) convertView.findViewById(R.id.img_search_result_action);
            viewHolder.showTipsTxt = (TextView) convertView.findViewById(R.id.tv_search_result_action);

            // Storing the holder in the tag is what lets the else branch below cast getTag back to
            // ViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The logo is a square one seventh of the screen width, recomputed on every bind. For
        // example, 1080 px gives 1080 / 7 = 154 px after integer division.
        int width = ScreenUtil.getScreenWidth(mContext) / 7;
        int height = width;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                width, height);

        viewHolder.StoreLogo.setLayoutParams(mParams);
        ImageLoader.getInstance().displayImage(
                mData.get(position).getImg(),
                viewHolder.StoreLogo, options);
        viewHolder.StoreName.setText(mData.get(position).getSname());
        viewHolder.RemarkLevel.setSelectCnt(Float.valueOf(mData.get(position).getEvalStar()));
        // The labels are minimum order price and delivery fee. Values are appended in their
        // default string form with no formatting.
        viewHolder.SailNumber.setText("起送价 ￥" + mData.get(position).getSendUpPrices());
        viewHolder.sendPriceTxt.setText("配送费 ￥" + mData.get(position).getFreight());

        LinearLayout[] layouts = new LinearLayout[mData.get(position).getProductlist().size()];
        ImageView[] views = new ImageView[mData.get(position).getProductlist().size()];
        TextView[] views1 = new TextView[mData.get(position).getProductlist().size()];
        // A recycled row still holds the product views of its previous item. Without clearing
        // them, new products would be appended after the old ones.
        viewHolder.productCon.removeAllViews();
        // "0": collapsed, at most three products; "1": expanded, all products
        final StoreOutSearchShopBean item = mData.get(position);
        viewHolder.showCon.setTag(mExpanded.contains(item) ? "1" : "0");
        // Only "0" or "1" can reach this parse, because the line above sets the tag on every bind.
        int status = Integer.parseInt(viewHolder.showCon.getTag().toString());
        if (status == 0) {
            // Collapsed rows show at most three products. With five products, len is 3 and the
            // label reads the see-more text with (5). With two products, len is 2.
            int len = mData.get(position).getProductlist().size() > 3 ? 3 : mData.get(position).getProductlist().size();
            viewHolder.showTipsTxt.setText("查看更多(" + mData.get(position).getProductlist().size() + ")");
            viewHolder.showTipsImg.setImageResource(R.drawable.up_icon);
            // The footer and toggle appear only when there are more than three products. Three or
            // fewer all fit in the collapsed view, so there is nothing to expand.
            viewHolder.ll_product_view.setVisibility(mData.get(position).getProductlist().size() > 3 ? View.VISIBLE : View.GONE);
            viewHolder.showCon.setVisibility(mData.get(position).getProductlist().size() > 3 ? View.VISIBLE : View.GONE);
            // Each shown product gets a newly inflated view on every bind. n is copied into a
            // final local so each click handler keeps its own index.
            for (int i = 0; i < len; i++) {
                final int n = i;
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_store_out_search_horizontal_item2, null);
                viewHolder.productCon.addView(view);
                TextView tiTxt = (TextView) view.findViewById(R.id.tv_product_name);
                TextView priceTxt = (TextView) view.findViewById(R.id.tv_product_price);
                tiTxt.setText(mData.get(position).getProductlist().get(n).getTitle());
                priceTxt.setText("￥" + mData.get(position).getProductlist().get(n).getPrice());
                ImageView productImg = (ImageView) view.findViewById(R.id.img_product);
                ImageLoader.getInstance().displayImage(mData.get(position).getProductlist().get(n).getImgUrl(), productImg, options);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and n are captured at bind time. Because the row is rebuilt on
                        // each bind, they match the data as long as every data change is followed
                        // by notifyDataSetChanged.
                        mListener.ToShopDetail(position, n);
                    }
                });
            }


        } else if (status == 1) {

            // Expanded rows show the collapse label, the down icon and every product, not just the
            // first three.
            viewHolder.showTipsTxt.setText("收起");
            viewHolder.showTipsImg.setImageResource(R.drawable.down_icon);
            viewHolder.ll_product_view.setVisibility(mData.get(position).getProductlist().size() > 3 ? View.VISIBLE : View.GONE);
            viewHolder.showCon.setVisibility(mData.get(position).getProductlist().size() > 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < mData.get(position).getProductlist().size(); i++) {
                final int n = i;
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_store_out_search_horizontal_item2, null);
                viewHolder.productCon.addView(view);
                TextView tiTxt = (TextView) view.findViewById(R.id.tv_product_name);
                TextView priceTxt = (TextView) view.findViewById(R.id.tv_product_price);
                tiTxt.setText(mData.get(position).getProductlist().get(n).getTitle());
                priceTxt.setText("￥" + mData.get(position).getProductlist().get(n).getPrice());
                ImageView productImg = (ImageView) view.findViewById(R.id.img_product);
                ImageLoader.getInstance().displayImage(mData.get(position).getProductlist().get(n).getImgUrl(), productImg, options);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.ToShopDetail(position, n);
                    }
                });
            }
        }
        // Flips the flag between "0" and "1" on the toggle view and records it for the item, then
        // refreshes the whole list. getView restores the flag from the item on rebind.
        viewHolder.showCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A View holds one click listener, so each bind replaces the previous one. The
                // captured item is therefore always the item currently bound to this row.
                if (String.valueOf(v.getTag()).equals("1")) {
                    v.setTag("0");
                    mExpanded.remove(item);
                } else {
                    v.setTag("1");
                    mExpanded.add(item);
                }
                // The rebind redraws the label, icon and product count of the toggled row from
                // mExpanded.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * Replaces any previously set listener. There is only one listener for all rows.
     */
    public void setOnStoreOutSearchShopDetailListener(StoreOutSearchShopDetailListener listener) {
        this.mListener = listener;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        private ImageView StoreLogo;
        private GradeView RemarkLevel;
        private TextView StoreName;
        private TextView SailNumber;
        private LinearLayout ll_shop_list;
        private LinearLayout productCon;
        private LinearLayout showCon;
        private View ll_product_view;
        private ImageView showTipsImg;
        private TextView showTipsTxt;
        private TextView sendPriceTxt;

    }

    /**
     * parent is the store's index in mData, and child is the product's index in that store's
     * product list.
     */
    public interface StoreOutSearchShopDetailListener {
        public void ToShopDetail(int parent, int child);
    }
}

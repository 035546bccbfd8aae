/*
 * Builds a home screen list made of six fixed section rows followed by one row per shop entry. It
 * does not recycle convertView; instead it keeps one holder per list position in a map. getView
 * creates each holder the first time its position is requested and hands back the same holder on
 * every later call. The update methods look up a section's holder by position and push new data
 * into it. They do nothing until getView has built that position, so data sent before the section
 * first appears is not kept anywhere.
 */
package com.ellaza.bz.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ActBean;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.BrandSpecialBean;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.bean.HomeShopBean;
import com.ellaza.bz.app.bean.HomeShopImageBean;
import com.ellaza.bz.app.bean.NewsBean;
import com.ellaza.bz.app.bean.ProductSpecialBean;
import com.ellaza.bz.app.bean.SecKillNewBean;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.home.constants.ActViewHolder;
import com.ellaza.bz.app.home.constants.BrandProductHolder;
import com.ellaza.bz.app.home.constants.CateViewHolder;
import com.ellaza.bz.app.home.constants.FocusadMixViewHolder;
import com.ellaza.bz.app.home.constants.HomeShopHolder;
import com.ellaza.bz.app.home.constants.HomeViewHolder;
import com.ellaza.bz.app.home.constants.NewsViewHolder;
import com.ellaza.bz.app.home.constants.OnHomeListener;
import com.ellaza.bz.app.home.constants.ProductTryHolder;
import com.ellaza.bz.app.home.constants.SecKillNewHolder;
import com.ellaza.bz.app.home.constants.ShopImageListViewHolder;
import com.ellaza.bz.app.home.constants.ShopItemListViewHolder;
import com.ellaza.bz.app.home.constants.WaterAdsViewHolder;
import com.ellaza.bz.app.util.NewsUtil;
import com.ellaza.bz.app.widget.imgrollview.ImgRollMixHomeView;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class HomeAdapter extends BaseAdapter {

    /**
     * Number of fixed section rows at positions 0 to 5, placed ahead of the shop rows; getCount
     * adds it to the data size, so an empty shop list still yields six rows.
     */
    public static final int DEFCOUNT = 6;

    /**
     * Keyed by list position and never cleared, so every holder built stays alive as long as the
     * adapter does; the update and video methods find their sections here by fixed index.
     */
    private Map<Integer, HomeViewHolder> mHolder = new HashMap<Integer, HomeViewHolder>();

    private Context mContext;

    private List<HomeShopBean> mData;

    private OnHomeListener mListener;

    public HomeAdapter(Context mContext, List<HomeShopBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // For example, 4 shop entries give 10 rows: positions 0 to 5 are sections and positions 6
        // to 9 are shops.
        return mData.size() + DEFCOUNT;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every branch below follows the same pattern: on first request build the view and holder
        // and store it, and afterwards return the stored holder whatever convertView holds.
        HomeViewHolder holder = null;
        if (position == 0) {
            if (!mHolder.containsKey(position)) {
                View view = new ImgRollMixHomeView(mContext);
                holder = new FocusadMixViewHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else if (position == 1) {
            if (!mHolder.containsKey(position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_cate_gridview_item, null);
                holder = new CateViewHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else if (position == 2) {
            if (!mHolder.containsKey(position)) {
                View view = new NoScrollGridView(mContext);
                holder = new BrandProductHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else if (position == 3) {
            if (!mHolder.containsKey(position)) {
                View view = new NoScrollGridView(mContext);
                holder = new ProductTryHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else if (position == 4) {
            if (!mHolder.containsKey(position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_image_list, null);
                holder = new WaterAdsViewHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else if (position == 5) {
            if (!mHolder.containsKey(position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_image_list, null);
                holder = new ShopItemListViewHolder(view);
                mHolder.put(position, holder);
            } else {
                holder = mHolder.get(position);
            }
        } else {
            // Positions 6 and above are shop rows; the holder gets its list position and the whole
            // shop list, and setHomeShopData runs only here at creation, not when a cached row is
            // returned again.
            if (!mHolder.containsKey(position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_item, null);
                holder = new HomeShopHolder(view, position);
                mHolder.put(position, holder);
                ((HomeShopHolder) holder).setHomeShopData(mData);
            } else {
                holder = mHolder.get(position);
            }
        }
        // Applied on every call, so a listener set after a holder was built still reaches it the
        // next time that row is shown.
        holder.setOnHomeListener(mListener);
        return holder.getView();
    }

    // 更新轮播广告数据
    public void updateFocusAds(List<AdBean> mIData) {
        // The holder at 0 exists only once position 0 has been shown; the cast matches the
        // FocusadMixViewHolder that getView stores there.
        if (mHolder.containsKey(0)) {
            FocusadMixViewHolder holder = (FocusadMixViewHolder) mHolder.get(0);
            holder.updateData(mIData);
        }
    }

    public void updateLocationAddress(String building) {

    }

    // 更新分类
    public void updateCate(List<CateBean> mIData) {
        // Same guard for position 1, where getView stores a CateViewHolder.
        if (mHolder.containsKey(1)) {
            CateViewHolder holder = (CateViewHolder) mHolder.get(1);
            holder.updateData(mIData);
        }
    }

    public void updateNew(List<NewsBean> mIData) {
        if (mHolder.get(2) instanceof NewsViewHolder) {
            NewsViewHolder holder = (NewsViewHolder) mHolder.get(2);
            if (holder.newTxt != null) {
                NewsUtil newsUtil = NewsUtil.gtInstance(holder.newTxt);
                newsUtil.updateData(mIData);
            }
        }
    }

    // 更新活动
    public void updateAct(List<ActBean> mIData) {
        if (mHolder.get(3) instanceof ActViewHolder) {
            ActViewHolder holder = (ActViewHolder) mHolder.get(3);
            if (holder != null) {
                holder.updateData(mIData);
            }
        }
    }

    public void updateProductSpecial(ProductSpecialBean mIData) {
        // Position 3 holds the ProductTryHolder created in getView, so this cast matches what is
        // stored.
        if (mHolder.containsKey(3)) {
            ProductTryHolder holder = (ProductTryHolder) mHolder.get(3);
            if (holder != null) {
                holder.updateData(mIData);
            }
        }
    }

    // 更新秒杀
    public void updateSecKill(List<SecKillNewBean> mIData) {
        if (mHolder.get(2) instanceof SecKillNewHolder) {
            SecKillNewHolder holder = (SecKillNewHolder) mHolder.get(2);
            if (holder != null) {
                holder.updateData(mIData);
            }
        }
    }

    // 更新品牌特卖
    public void updateBrandSprcial(BrandSpecialBean mIData) {
        // Position 2 holds the BrandProductHolder created in getView; the update is skipped until
        // that row has been shown.
        if (mHolder.containsKey(2)) {
            BrandProductHolder holder = (BrandProductHolder) mHolder.get(2);
            if (holder != null) {
                holder.updateData(mIData);
            }
        }
    }

    public void updateShopImageList(List<HomeShopImageBean> mShopImageData) {
        if (mHolder.get(5) instanceof ShopImageListViewHolder) {
            ShopImageListViewHolder holder = (ShopImageListViewHolder) mHolder.get(5);
            holder.updateShopImageList(mShopImageData);
        }
    }

    public void updateWaterAds(List<AdBean> mIData) {
        // Position 4 holds the WaterAdsViewHolder created in getView.
        if (mHolder.containsKey(4)) {
            WaterAdsViewHolder holder = (WaterAdsViewHolder) mHolder.get(4);
            holder.updateWaterAds(mIData);
        }
    }

    // 更新商品列表
    public void updateShopItem(List<ShopItemsBean> mIData) {
        // Position 5 holds the ShopItemListViewHolder created in getView.
        if (mHolder.containsKey(5)) {
            ShopItemListViewHolder holder = (ShopItemListViewHolder) mHolder.get(5);
            if (holder != null) {
                holder.updateShopitemList(mIData);
            }
        }
    }

    public void closeCurrentVideo() {
        // Hands the video status check to the focus ad holder at position 0; it does nothing if
        // that row has not been built yet.
        if (mHolder.containsKey(0)) {
            FocusadMixViewHolder holder = (FocusadMixViewHolder) mHolder.get(0);
            holder.checkCurrentVideoStatus();
        }
    }

    public void closeFiveVideo() {
        if (mHolder.get(5) instanceof ShopImageListViewHolder) {
            ShopImageListViewHolder holder = (ShopImageListViewHolder) mHolder.get(5);
            holder.closeCurrentVideo();
        }
    }

    /**
     * Stored only; getView passes it to each holder as that row is shown.
     */
    public void setOnHomeListener(OnHomeListener listener) {
        this.mListener = listener;
    }

}

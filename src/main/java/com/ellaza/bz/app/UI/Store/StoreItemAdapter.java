/*
 * Binds a mixed list of StoreItem entries into a grid, with one layout for each of seven type
 * codes: banner carousel, capsule image, label image, horizontal coupon strip, ad image, and
 * single- and double-column product cards. The constructor registers each layout and a span lookup
 * that asks every item for its own span size, so full-width rows and paired cards share one grid.
 * convert switches on the view type and either binds inline or hands off to the product-card
 * helpers. Banner taps and coupon claims reach the host through the optional
 * OnAdapterActionListener; taps on the capsule image and product cards go through the base
 * adapter's child-click handling. Banner and ad sizes come from the screen width read once at
 * construction.
 */
package com.ellaza.bz.app.UI.Store;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewsInfo;
import com.ellaza.bz.app.UI.Store.Adapter.CouponsAdapter2;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.xiao.nicevideoplayer.NiceUtil;

import java.util.List;

public class StoreItemAdapter extends BaseMultiItemQuickAdapter<StoreItem, BaseViewHolder> {
    /**
     * Screen width in pixels, read once in the constructor and reused for banner and ad sizing.
     */
    int screenWidth;
    /**
     * Pixel values of 15dp and 5dp, used as the outer and inner horizontal margins of
     * double-column cards.
     */
    int dp_15, dp_5;

    public StoreItemAdapter(Context context, List data) {
        super(data);
        screenWidth = ScreenUtil.getScreenWidth(context);
        //item分割线的宽度
        dp_15 = ImageUtil.dip2px(context, 15);
        dp_5 = ImageUtil.dip2px(context, 5);
        // Type codes 1 to 7 must match the item types StoreItem reports, because convert switches
        // on these same numbers.
        addItemType(1, R.layout.item_store_banner);
        addItemType(2, R.layout.item_store_giflt);
        addItemType(3, R.layout.item_store_label);
        addItemType(4, R.layout.item_store_coupon_list);
        addItemType(5, R.layout.item_store_ad_img);
        addItemType(6, R.layout.item_store_single_shop);
        addItemType(7, R.layout.item_store_double_shop);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span size is read from the item at this adapter position, so whoever builds the
                // list decides how many grid columns each entry fills.
                return mData.get(position).getSpanSize();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreItem item) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 1:
                XBanner banner = (XBanner) holder.getView(R.id.banner);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
                // The banner keeps a 2.3:1 ratio across the full screen width; for example, 1080px
                // wide gives (int)(1080 / 2.3) = 469px tall.
                lp.height = (int) (screenWidth * 1.0 / 2.3);
                lp.width = screenWidth;
                banner.setLayoutParams(lp);
                // Banner data is set again on every bind; each element must be a CustomViewsInfo,
                // because the loader and click handler below cast to it.
                banner.setBannerData(R.layout.banner_item_storezk, item.getBannerList());
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object bannerItem, View view, int i) {
                        ImageView img = (ImageView) view.findViewById(R.id.img);
                        GlideImageLoaderUtil.LoaderImg(mContext, ((CustomViewsInfo) bannerItem).getXBannerUrl()).into(img);
                    }
                });
                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object o, View view, int pos) {
                        // pos indexes the same banner list passed to setBannerData. Type, pid and
                        // link are forwarded unchanged, and the host decides where to go.
                        CustomViewsInfo bean = item.getBannerList().get(pos);
                        String type = bean.getType();
                        String pid = bean.getPid();
                        String link = bean.getLink();
                        // With no listener set, banner taps do nothing.
                        if (null != onAdapterActionListener) {
                            onAdapterActionListener.clickBanner(pos, type, pid, link);
                        }
                    }
                });
                break;
            case 2:
                // This only registers the child view; the tap arrives through the base adapter's
                // item-child click listener.
                holder.addOnClickListener(R.id.iv_shop_capsule_banner);
                break;
            case 3:
                String labelUrl = item.getImgUrl();
                ImageView ivLebel = (ImageView) holder.getView(R.id.iv_store_lable);
                GlideImageLoaderUtil.LoaderImg(mContext, labelUrl).into(ivLebel);
                break;
            case 4:
                HorizontalListView hlvCoupons = (HorizontalListView) holder.getView(R.id.hlv_store_couponlist);
                // A fresh coupon adapter is built on every bind from this item's coupon list.
                CouponsAdapter2 couponsAdapter2 = new CouponsAdapter2(mContext, item.getCouponList());
                couponsAdapter2.setOnStoreListener(new CouponsAdapter2.OnStoreListener() {
                    @Override
                    public void toReceive(int pos) {
                        if (null != onAdapterActionListener) {
                            // A null or empty AppConfig.name sends the user to gotoLogin instead
                            // of claiming the coupon.
                            if (AppConfig.name != null && !AppConfig.name.equals("")) {
                                // The bounds check keeps a stale pos from indexing past a list
                                // that has since become shorter.
                                if (item.getCouponList() != null && item.getCouponList().size() > pos) {
                                    CouponsBean.DataBean.ItemsBean bean = item.getCouponList().get(pos);
                                    if (bean != null) {
                                        onAdapterActionListener.getCoupons(pos, bean.getCouponsId());
                                    }
                                }
                            } else {
                                onAdapterActionListener.gotoLogin();
                            }
                        }
                    }
                });
                hlvCoupons.setAdapter(couponsAdapter2);
                break;
            case 5:
                ImageView ivAdImg = (ImageView) holder.getView(R.id.iv_store_ad_img);
                // Ad width is the screen width minus 20dp, and height keeps a 3.7:1 ratio; at
                // 1080px and density 3 that is 1020px by (int)(1020 / 3.7) = 275px.
                int imgWidth = screenWidth - ImageUtil.dip2px(mContext, 20);
                LinearLayout.LayoutParams adLp = (LinearLayout.LayoutParams) ivAdImg.getLayoutParams();
                adLp.width = imgWidth;
                adLp.height = (int) (imgWidth * 1.0 / 3.7);
                ivAdImg.setLayoutParams(adLp);
                GlideImageLoaderUtil.LoaderImg(mContext, item.getImgUrl()).into(ivAdImg);
                break;
            case 6:
                initShopItemSingleView(holder, item);
                break;
            case 7:
                initShopItemDoubleView(holder, item);
                break;
            default:
                LogUtil.i("出现了莫名其妙的选项:" + itemType);
                break;
        }
    }

    /**
     * 单列样式
     */
    private void initShopItemSingleView(final BaseViewHolder holder, StoreItem item) {
        //分享价---会员可见
        TextView tvShareprice = (TextView) holder.getView(R.id.tv_shareprice);
        //去购买---
        TextView tvToBuy = (TextView) holder.getView(R.id.tv_toBuy);
        //判断是否显示分享价，还是显示去购买
        if (item.getIsMember() == 1) {//是会员的情况下
            // Members see the share price and others see the buy button. getSharePrice() must not
            // be null here. When it is empty, the view's text is cleared.
            tvToBuy.setVisibility(View.GONE);
            // Both views have their visibility set on each bind, because a recycled holder may
            // still carry the other state.
            tvShareprice.setVisibility(View.VISIBLE);
            //设置分享价
            if (!item.getSharePrice().equals("")) {
                holder.setText(R.id.tv_shareprice, "" + item.getSharePrice());
            } else {
                holder.setText(R.id.tv_shareprice, "");
            }
        } else {//不是会员的情况下
            tvShareprice.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
        }
        //是否上下架
        ImageView imgempty = holder.getView(R.id.iv_shop_empty);
        // When status is null, the sold-out image keeps whatever visibility the recycled view last
        // had.
        if (item.getStatus() == null || holder == null || imgempty == null) {

        } else if ("1".equals(item.getStatus())) {
            // Only status "1" hides the overlay; any other non-null value shows it.
            imgempty.setVisibility(View.GONE);
        } else {
            imgempty.setVisibility(View.VISIBLE);
        }
        //商品图
        ImageView ivShop = holder.getView(R.id.iv_shop);
        // The loading image serves as both placeholder and error image, and a cross-fade runs when
        // the real image arrives.
        GlideApp.with(mContext)
                .load(item.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading)
                .transform(new MultiTransformation(new GlideRoundTransform(0, 0)))
                .into(ivShop);
        //商品标题
        holder.setText(R.id.home_shop_title, item.getTitle());
        //已售件数
        if (item.getSalesNum() == 0) {
            // setGone(id, false) hides the view. A sales count of 0 hides the label, and 12 shows
            // it with the text "已售：12份".
            holder.setGone(R.id.home_shop_salesNum, false);
        } else {
            holder.setGone(R.id.home_shop_salesNum, true);
            holder.setText(R.id.home_shop_salesNum, "已售：" + item.getSalesNum() + "份");
        }
        //现价
        holder.setText(R.id.tv_olsprice, "￥" + item.getPrice());
        //原价
        holder.setText(R.id.tv_oldsprice, "￥" + item.getOldPrice());
        TextView tvOldPrice = (TextView) holder.getView(R.id.tv_oldsprice);
        // The strike-through flag is OR-ed into the existing paint flags, so the other flags set
        // on the text are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A tap on the whole card is reported as a child click on R.id.onclick_item.
        holder.addOnClickListener(R.id.onclick_item);
    }

    /**
     * 双列样式
     */
    private void initShopItemDoubleView(final BaseViewHolder holder, StoreItem item) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.onclick_item);
        // The cast assumes this view's layout params come from a GridLayoutManager, so the layout
        // root must be the card itself.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
        // A card with isEven 0 gets 15dp on the left and 5dp on the right, and the other column
        // gets the mirror image. Two neighbours are then 10dp apart, with 15dp at the screen
        // edges.
        if (item.getIsEven() == 0) {
            //根据所在列设置左右外边距
            params.leftMargin = dp_15;
            params.rightMargin = dp_5;
        } else {
            params.leftMargin = dp_5;
            params.rightMargin = dp_15;
        }
        layout.setLayoutParams(params);
        //分享价---会员可见
        TextView tvShareprice = (TextView) holder.getView(R.id.tv_shareprice);
        //去购买---
        TextView tvToBuy = (TextView) holder.getView(R.id.tv_toBuy);
        //判断是否显示分享价，还是显示去购买
        if (item.getIsMember() == 1) {//是会员的情况下
            tvToBuy.setVisibility(View.GONE);
            tvShareprice.setVisibility(View.VISIBLE);
            //设置分享价
            if (!item.getSharePrice().equals("")) {
                holder.setText(R.id.tv_shareprice, "" + item.getSharePrice());
            } else {
                holder.setText(R.id.tv_shareprice, "");
            }
        } else {//不是会员的情况下
            tvShareprice.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
        }
        //是否上下架
        ImageView imgempty = holder.getView(R.id.ivShopEmpty);
        if (item.getStatus() == null || holder == null || imgempty == null) {

        } else if ("1".equals(item.getStatus())) {
            imgempty.setVisibility(View.GONE);
        } else {
            imgempty.setVisibility(View.VISIBLE);
        }

        //设置商品图
        LogUtil.i("商品图链接：" + item.getImg());
        // This local screen width comes from NiceUtil and hides the field of the same name for the
        // rest of this method.
        double screenWidth = NiceUtil.getScreenWidth(mContext);
        // The square image side is half the screen minus 20dp; at 1080px and density 3 that is 540
        // - 60 = 480px.
        double mImgWidth = screenWidth * 1.0 / 2 - ImageUtil.dip2px(mContext, 20);
        RoundedImageView rcImgShop = holder.getView(R.id.ivShop);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rcImgShop.getLayoutParams();
        LogUtil.i("屏幕宽度：" + NiceUtil.getScreenWidth(mContext) + "dp:" + ImageUtil.dip2px(mContext, 1) + ",imageWidth：" + mImgWidth);
        rlp.width = (int) mImgWidth;
        rlp.height = (int) mImgWidth;
        // Margins are zeroed so the image fills exactly the computed square.
        rlp.setMargins(0, 0, 0, 0);
        rcImgShop.setLayoutParams(rlp);
        GlideApp.with(mContext)
                .load(item.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading)
                .transform(new MultiTransformation(new GlideRoundTransform(6, 3, "#ffffff", (int) mImgWidth, (int) mImgWidth)))
                .into(rcImgShop);
        //商品标题
        holder.setText(R.id.homeShopTitle, item.getTitle());
        //现价
        holder.setText(R.id.tvPrice, "￥" + item.getPrice());
        // The price colour is set on every bind, not left to the layout.
        holder.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
        //原价
        holder.setText(R.id.tvOlsprice, "￥" + item.getOldPrice());
        TextView tvOldPrice = (TextView) holder.getView(R.id.tvOlsprice);
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //已售件数
        holder.setText(R.id.homeShopSalesNum, "已售" + item.getSalesNum() + "件");
        // The whole card is registered for child clicks, as in the single-column style.
        holder.addOnClickListener(R.id.onclick_item);
    }

    /**
     * Stays null until setonAdapterActionListener is called, and every callback site checks it
     * first.
     */
    private OnAdapterActionListener onAdapterActionListener;

    public void setonAdapterActionListener(OnAdapterActionListener onAdapterActionListener) {
        this.onAdapterActionListener = onAdapterActionListener;
    }

    /**
     * Callbacks the host implements for banner taps, coupon claims and login redirects.
     */
    public interface OnAdapterActionListener {
        void clickBanner(int pos, String type, String pid, String link);

        void getCoupons(int pos, int couponId);

        void gotoLogin();
    }
}

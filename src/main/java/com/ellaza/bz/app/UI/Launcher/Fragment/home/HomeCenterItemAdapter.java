/*
 * Drives the whole home and category page from one mData list whose rows are grouped into numbered
 * sections, with sectionSizes as the only record of where each section begins. setHomeCenterItem
 * and addBottomDataIndex update that map, sectionStart sums it to find positions, and the grid's
 * span lookup reads each row's own span size. When a row is bound, convert dispatches on its view
 * type to a per-type binder, which fills views through shared helpers that turn null text into
 * empty strings, bad colors into transparent and missing images into a cleared view. Banner
 * binders also report color changes through changeStatusBar, which remembers the last color sent.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomData;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewHolder;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeLianmengkaBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.LmkFenleiBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.MeirituidianBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.XianshibaokuanBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页（和分类页）的整页列表：一个 10 列的 GridLayoutManager，每行的类型和所占列数来自 HomeCenterItem。
 * <p>
 * 数据分成若干"段"，段号就是 setHomeCenterItem 的 type（0 轮播、1 分类、2 联盟卡标题、3 联盟卡分类、
 * 4 联盟卡、6 限时爆款(含标题)、7 每日推店(含标题)、9 商品列表(含标题)、10 分类页轮播、11 商家列表、
 * 12 无数据）。各段按段号从小到大排列，某段的数据先到后到都放在自己的位置上；
 * setHomeCenterItem 整段替换，addBottomDataIndex 记下调用方用 addData 追加到末尾（最后一段）的条数。
 * <p>
 * 可点击的子 view：onclick_item（整行）和 tv_maidan（买单）、tv_toBuy（购买），由调用方的
 * OnItemChildClickListener 处理；轮播图点击回调 OnAdapterActionListener.clickBanner，
 * 首页轮播的背景色（当前图片的 backColor）通过 OnChangeStatusBarBg 通知调用方改状态栏颜色。
 */
public class HomeCenterItemAdapter extends BaseMultiItemQuickAdapter<HomeCenterItem, BaseViewHolder> {

    /** 首页轮播背景色改变 */
    public interface OnChangeStatusBarBg {
        /**
         * Receives the color string unparsed, and only when it differs from the last one reported
         * by changeStatusBar.
         */
        void changeStatusBarBg(String color);
    }

    /** 轮播图被点击 */
    public interface OnAdapterActionListener {
        /**
         * Gets the CustomData of the tapped page, looked up in the list given to startBanner
         * rather than in the library's own argument.
         */
        void clickBanner(CustomData data);
    }

    /**
     * Used only to convert dp to pixels for the union category padding.
     */
    private final Context context;
    /** 段号 -> 该段的行数（按段号排序） */
    private final TreeMap<Integer, Integer> sectionSizes = new TreeMap<>();
    /**
     * Both listeners are optional; while one is null, its events are dropped.
     */
    private OnChangeStatusBarBg onChangeStatusBarBg;
    private OnAdapterActionListener onAdapterActionListener;
    /** 首页轮播当前显示的背景色 */
    private String currentBannerColor;

    /**
     * Binds each HomeCenterItem view type to its row layout and installs the span lookup that
     * decides row widths in the grid.
     */
    public HomeCenterItemAdapter(Context context, List<HomeCenterItem> data) {
        super(data);
        this.context = context;
        addItemType(HomeCenterItem.HOMECENTER_HOME_BANNER, R.layout.homecenter_item_banner);
        addItemType(HomeCenterItem.HOMECENTER_HOME_CLASSIFY, R.layout.homecenter_item_classify);
        addItemType(HomeCenterItem.HOMECENTER_HOME_UNION_TITLE, R.layout.homecenter_item_union_title);
        addItemType(HomeCenterItem.HOMECENTER_HOME_UNION_CLASSIFY, R.layout.homecenter_item_union_classify);
        addItemType(HomeCenterItem.HOMECENTER_HOME_UNION_ITEM, R.layout.homecenter_item_union);
        addItemType(HomeCenterItem.HOMECENTER_HOME_SINGLE_TITLE, R.layout.homecenter_item_single_title);
        addItemType(HomeCenterItem.HOMECENTER_HOME_SINGLE_ITEM_1, R.layout.homecenter_item_single1);
        addItemType(HomeCenterItem.HOMECENTER_HOME_SINGLE_ITEM_2, R.layout.homecenter_item_single2);
        addItemType(HomeCenterItem.HOMECENTER_HOME_DOUBLE_TITLE, R.layout.homecenter_item_double_title);
        addItemType(HomeCenterItem.HOMECENTER_HOME_DOUBLE_ITEM, R.layout.homecenter_item_double);
        addItemType(HomeCenterItem.HOMECENTER_APPENDIX_BANNER, R.layout.homecenter_item_appendix_banner);
        addItemType(HomeCenterItem.HOMECENTER_APPENDIX_SINGLE_ITEM, R.layout.homecenter_item_store);
        addItemType(HomeCenterItem.HOMECENTER_APPENDIX_EMPTY, R.layout.homecenter_item_empty);
        // 每行所占列数（共 10 列）
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // A missing item or a span size of zero or less takes the full row; larger sizes
                // are capped at the span count, so on 10 columns a size of 5 puts two items in a
                // row and 12 becomes 10.
                HomeCenterItem item = getItem(position);
                if (item == null || item.getSpanSize() <= 0) {
                    return gridLayoutManager.getSpanCount();
                }
                return Math.min(item.getSpanSize(), gridLayoutManager.getSpanCount());
            }
        });
    }

    public void setOnChangeStatusBarBg(OnChangeStatusBarBg onChangeStatusBarBg) {
        this.onChangeStatusBarBg = onChangeStatusBarBg;
    }

    public void setOnAdapterActionListener(OnAdapterActionListener onAdapterActionListener) {
        this.onAdapterActionListener = onAdapterActionListener;
    }

    /**
     * 用 items 替换段 type 的全部行，并刷新列表。各段按段号排序，所以替换后的行落在前面各段之后。
     */
    public void setHomeCenterItem(int type, List<HomeCenterItem> items) {
        // Example: with sizes {0:1, 1:10, 9:20}, calling this for type 6 with 3 rows gives start 1
        // + 10 = 11, removes nothing, inserts at 11, and section 9 then begins at 14; replacing
        // type 1 with 8 rows removes positions 10 down to 1 and inserts at 1.
        int start = sectionStart(type);
        Integer oldSize = sectionSizes.get(type);
        int old = oldSize == null ? 0 : oldSize;
        // 数据被外部清空过时，按实际条数截断
        int end = Math.min(start + old, mData.size());
        // Start can also exceed the list when it was emptied behind the map; clamping it keeps the
        // insert at a valid index, since adding at an index past the end would throw.
        if (start > mData.size()) {
            start = mData.size();
        }
        // Removing from the highest index down keeps the lower indexes still to be removed in
        // place.
        for (int i = end - 1; i >= start; i--) {
            mData.remove(i);
        }
        // A null list clears the section and records its size as 0.
        List<HomeCenterItem> add = items == null ? new ArrayList<HomeCenterItem>() : items;
        mData.addAll(start, add);
        sectionSizes.put(type, add.size());
        // The positions of every later section shift, so the whole list is refreshed rather than a
        // range.
        notifyDataSetChanged();
    }

    /**
     * 调用方已用 addData 把 count 行追加到列表末尾（段 type 的下一页），这里记入该段的行数。
     */
    public void addBottomDataIndex(int type, int count) {
        // Only the count changes: mData and the view are untouched, so the caller's addData must
        // already have appended exactly count rows.
        Integer size = sectionSizes.get(type);
        sectionSizes.put(type, (size == null ? 0 : size) + count);
    }

    /** 段 type 第一行的下标：段号更小的各段行数之和 */
    private int sectionStart(int type) {
        // headMap excludes type itself, so with sizes {0:1, 1:10, 6:3} section 6 starts at 11 and
        // section 9 at 14; a section absent from the map still gets the position it would take.
        int start = 0;
        for (Map.Entry<Integer, Integer> e : sectionSizes.headMap(type).entrySet()) {
            start += e.getValue();
        }
        return start;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCenterItem item) {
        // Dispatches on the registered view type; empty rows have no views to fill.
        switch (helper.getItemViewType()) {
            case HomeCenterItem.HOMECENTER_HOME_BANNER:
                convertBanner(helper, item);
                break;
            case HomeCenterItem.HOMECENTER_HOME_CLASSIFY:
                convertClassify(helper, item.getClassifyData());
                break;
            case HomeCenterItem.HOMECENTER_HOME_UNION_TITLE:
                setBgColor(helper.getView(R.id.ll_homecenter_bg), item.getBgColor());
                loadImg(helper.<ImageView>getView(R.id.iv_img), item.getImg());
                break;
            case HomeCenterItem.HOMECENTER_HOME_UNION_CLASSIFY:
                convertUnionClassify(helper, item);
                break;
            case HomeCenterItem.HOMECENTER_HOME_UNION_ITEM:
                convertUnionItem(helper, item);
                break;
            case HomeCenterItem.HOMECENTER_HOME_SINGLE_TITLE:
            case HomeCenterItem.HOMECENTER_HOME_DOUBLE_TITLE:
                loadImg(helper.<ImageView>getView(R.id.iv_img), item.getImg());
                break;
            case HomeCenterItem.HOMECENTER_HOME_SINGLE_ITEM_1:
                convertSingleItem1(helper, item.getSingleItem1_Data());
                break;
            case HomeCenterItem.HOMECENTER_HOME_SINGLE_ITEM_2:
                convertSingleItem2(helper, item.getSingleItem2_Data());
                break;
            case HomeCenterItem.HOMECENTER_HOME_DOUBLE_ITEM:
                convertBottomShop(helper, item.getBottomShop_Data());
                break;
            case HomeCenterItem.HOMECENTER_APPENDIX_BANNER:
                convertAppendixBanner(helper, item);
                break;
            case HomeCenterItem.HOMECENTER_APPENDIX_SINGLE_ITEM:
                convertStore(helper, item.getAppendixStore_Data());
                break;
            case HomeCenterItem.HOMECENTER_APPENDIX_EMPTY:
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ 各类型

    private void convertBanner(BaseViewHolder helper, final HomeCenterItem item) {
        // A null banner list is treated as empty, and the list is final so the page and click
        // listeners below read the same list.
        final List<CustomData> list = item.getBannerList() == null ? new ArrayList<CustomData>() : item.getBannerList();
        final View bg = helper.getView(R.id.ll_homecenter_bg);
        setBgColor(bg, item.getBgColor());
        // The row color is reported on every bind, but changeStatusBar drops it when it matches
        // the last one sent.
        changeStatusBar(item.getBgColor());
        Banner banner = helper.getView(R.id.banner);
        banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // 翻到哪张就用哪张的背景色（没有则用整行的颜色）
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (list.isEmpty()) {
                    return;
                }
                // The position is reduced modulo the list size, so an index past the end cannot
                // throw; position 5 with 3 pages reads the item at index 2.
                String color = list.get(position % list.size()).getBackColor();
                if (TextUtils.isEmpty(color)) {
                    color = item.getBgColor();
                }
                setBgColor(bg, color);
                changeStatusBar(color);
            }
        });
        startBanner(banner, list);
    }

    private void convertAppendixBanner(BaseViewHolder helper, HomeCenterItem item) {
        List<CustomData> list = item.getBannerList() == null ? new ArrayList<CustomData>() : item.getBannerList();
        startBanner(helper.<Banner>getView(R.id.banner_appendix), list);
    }

    /**
     * 轮播图点击交给 OnAdapterActionListener.clickBanner，自动播放（5 秒一张）
     */
    private void startBanner(Banner banner, final List<CustomData> list) {
        // The tapped position indexes into list, not into datas, and is checked against its bounds
        // first.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List datas, int position) {
                if (onAdapterActionListener != null && position >= 0 && position < list.size()) {
                    onAdapterActionListener.clickBanner(list.get(position));
                }
            }
        });
        // Autoplay with 5000 ms per page; CustomViewHolder renders each CustomData page.
        banner.setAutoPlay(true)
                .setPages(list, new CustomViewHolder())
                .setDelayTime(5000)
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Default)
                .start();
    }

    /**
     * The click is registered even when data is null.
     */
    private void convertClassify(BaseViewHolder helper, CateBean data) {
        if (data != null) {
            helper.setText(R.id.tv_title, str(data.getTitle()));
            loadImg(helper.<ImageView>getView(R.id.iv_img), data.getImg());
        }
        helper.addOnClickListener(R.id.onclick_item);
    }

    private void convertUnionClassify(BaseViewHolder helper, HomeCenterItem item) {
        View bg = helper.getView(R.id.ll_homecenter_bg);
        setBgColor(bg, item.getBgColor());
        // 左列、右列的外侧留边，首行留顶、末行留底
        int pad = ScreenUtil.dip2px(context, 15);
        int inner = ScreenUtil.dip2px(context, 4);
        // Even pos is the left column. Example: if 15 dp converts to 45 px and 4 dp to 12 px, an
        // even pos in a top-rounded row that is not bottom-rounded gets padding 45, 22, 12, 12
        // (left, top, right, bottom), since pad / 2 rounds down.
        boolean left = item.getPos() % 2 == 0;
        bg.setPadding(left ? pad : inner, item.isTopRounded() ? pad / 2 : inner,
                left ? inner : pad, item.isBottomRounded() ? pad / 2 : inner);
        LmkFenleiBean.DataBean.ItemsBean data = item.getUnionClassifyItemBean();
        // The image view itself carries the click id, so a tap on the image is the row tap.
        ImageView img = helper.getView(R.id.onclick_item);
        if (data != null && !TextUtils.isEmpty(data.getImg())) {
            img.setVisibility(View.VISIBLE);
            loadImg(img, data.getImg());
        } else {
            // 凑成双数的空白占位
            img.setImageDrawable(null);
            img.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.onclick_item);
    }

    private void convertUnionItem(BaseViewHolder helper, HomeCenterItem item) {
        setBgColor(helper.getView(R.id.ll_homecenter_bg), item.getBgColor());
        HomeLianmengkaBean.DataBean.ItemsBean data = item.getUnionItem();
        // pos is zero-based, so the first item reads No.1.
        helper.setText(R.id.tv_bgcolotnumer, "No." + (item.getPos() + 1));
        setBgColor(helper.getView(R.id.tv_bgcolotnumer), item.getBgColor());
        if (data != null) {
            helper.setText(R.id.tv_title, str(data.getTitle()));
            setPrice(helper, R.id.tv_moeny, data.getPrice(), data.getSale(), data.getIsMember(), data.getSharePrice());
            // The picture is the video thumbnail when a video exists, else the ad image when it is
            // non-empty, else the main image.
            boolean hasVideo = !TextUtils.isEmpty(data.getVideo());
            helper.getView(R.id.iv_lmkvideo).setVisibility(hasVideo ? View.VISIBLE : View.INVISIBLE);
            loadImg(helper.<ImageView>getView(R.id.iv_img), hasVideo ? data.getVideoImg()
                    : (TextUtils.isEmpty(data.getAdImg()) ? data.getImg() : data.getAdImg()));
        }
        helper.addOnClickListener(R.id.onclick_item);
    }

    /**
     * XianshibaokuanBean rows are store rows that also show price, sales and share price.
     */
    private void convertSingleItem1(BaseViewHolder helper, XianshibaokuanBean.DataBean.ItemsBean data) {
        if (data != null) {
            setStoreRow(helper, data.getTitle(), data.getLongAlt(), data.getIsShow(), data.getImg());
            setPrice(helper, R.id.tv_moeny, data.getPrice(), data.getSale(), data.getIsMember(), data.getSharePrice());
        }
        helper.addOnClickListener(R.id.onclick_item);
        helper.addOnClickListener(R.id.tv_maidan);
    }

    /**
     * MeirituidianBean rows hide the price views first, then fill the store fields.
     */
    private void convertSingleItem2(BaseViewHolder helper, MeirituidianBean.DataBean.ItemsBean data) {
        hidePrice(helper);
        if (data != null) {
            setStoreRow(helper, data.getTitle(), data.getLongAlt(), data.getIsShow(), data.getImg());
        }
        helper.addOnClickListener(R.id.onclick_item);
        helper.addOnClickListener(R.id.tv_maidan);
    }

    /**
     * Rows of the two-column product list; besides the row, the buy button is clickable.
     */
    private void convertBottomShop(BaseViewHolder helper, HomeBottomShoplistBean.DataBean.ItemsBean data) {
        if (data != null) {
            helper.setText(R.id.home_shop_title, str(data.getTitle()));
            setPrice(helper, R.id.tv_newsprice, data.getPrice(), data.getSale(), data.getIsMember(), data.getSharePrice());
            // 会员商品显示分享价，其余显示"购买"
            helper.getView(R.id.tv_toBuy).setVisibility(data.getIsMember() == 1 ? View.GONE : View.VISIBLE);
            loadImg(helper.<ImageView>getView(R.id.iv_img), data.getImg());
        }
        helper.addOnClickListener(R.id.onclick_item);
        helper.addOnClickListener(R.id.tv_toBuy);
    }

    /**
     * Same steps as convertSingleItem2, applied to StoreListBean items.
     */
    private void convertStore(BaseViewHolder helper, StoreListBean.DataBean.ItemsBean data) {
        hidePrice(helper);
        if (data != null) {
            setStoreRow(helper, data.getTitle(), data.getLongAlt(), data.getIsShow(), data.getImg());
        }
        helper.addOnClickListener(R.id.onclick_item);
        helper.addOnClickListener(R.id.tv_maidan);
    }

    // ------------------------------------------------------------------ 工具

    /** 店铺行（限时爆款、每日推店、商家列表）：标题、距离、买单按钮（isShow 1 时显示）、图片 */
    private void setStoreRow(BaseViewHolder helper, String title, String longAlt, int isShow, String img) {
        // A null title or distance becomes an empty string, and an empty img clears the image.
        helper.setText(R.id.tv_title, str(title));
        helper.setText(R.id.tv_juli, str(longAlt));
        helper.getView(R.id.tv_maidan).setVisibility(isShow == 1 ? View.VISIBLE : View.GONE);
        loadImg(helper.<ImageView>getView(R.id.iv_img), img);
    }

    /** 不卖商品的店铺行不显示价格、分享价和销量 */
    private void hidePrice(BaseViewHolder helper) {
        // Sales uses INVISIBLE, keeping its space in the row, while price and share price collapse
        // with GONE.
        helper.getView(R.id.tv_moeny).setVisibility(View.GONE);
        helper.getView(R.id.tv_shareprice).setVisibility(View.GONE);
        helper.getView(R.id.tv_fukuan).setVisibility(View.INVISIBLE);
    }

    /** 价格（moneyId 上的 "￥" + price）、销量和分享价 */
    private void setPrice(BaseViewHolder helper, int moneyId, String price, String sale, int isMember, String sharePrice) {
        // Example: price "12.5" shows "￥12.5"; a null price shows just "￥".
        helper.setText(moneyId, "￥" + str(price));
        helper.setText(R.id.tv_fukuan, str(sale));
        setSharePrice(helper, isMember, sharePrice);
    }

    private void setSharePrice(BaseViewHolder helper, int isMember, String sharePrice) {
        View v = helper.getView(R.id.tv_shareprice);
        // Only a member product (isMember 1) with a non-empty share price shows it; every other
        // case hides the view.
        if (isMember == 1 && !TextUtils.isEmpty(sharePrice)) {
            v.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shareprice, sharePrice);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    private void changeStatusBar(String color) {
        // Empty colors and repeats are dropped. currentBannerColor is updated even when no
        // listener is set, so a listener attached later hears only the next different color.
        if (TextUtils.isEmpty(color) || color.equals(currentBannerColor)) {
            return;
        }
        currentBannerColor = color;
        if (onChangeStatusBarBg != null) {
            onChangeStatusBarBg.changeStatusBarBg(color);
        }
    }

    private static void setBgColor(View view, String color) {
        if (view == null) {
            return;
        }
        // Empty or unparsable colors fall back to transparent: "#FF0000" parses, while "abc" makes
        // Color.parseColor throw IllegalArgumentException and yields transparent.
        int c = Color.TRANSPARENT;
        if (!TextUtils.isEmpty(color)) {
            try {
                c = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                c = Color.TRANSPARENT;
            }
        }
        view.setBackgroundColor(c);
    }

    private static void loadImg(ImageView view, String url) {
        if (view == null) {
            return;
        }
        // An empty URL clears the view so a recycled row does not keep an old picture; otherwise
        // ImageLoader loads it asynchronously.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        ImageLoader.getInstance().displayImage(url, view);
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }
}

/*
 * Describes one entry of a multi-type home list: getItemType reports which of the thirteen
 * HOMECENTER_ codes it carries, and spanSize says how much width it asks for. Each constructor
 * accepts one kind of payload and always records the type. It stores the payload and a span only
 * when the type matches the one that constructor is built for. With any other type the payload
 * stays null and spanSize stays 0. setHomeCenterItem overwrites every field from another entry,
 * and the setters allow later changes to single fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.home;

import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomData;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeLianmengkaBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.LmkFenleiBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.MeirituidianBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.XianshibaokuanBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterItem implements MultiItemEntity {
    public static final int HOMECENTER_HOME_BANNER = 0;
    public static final int HOMECENTER_HOME_CLASSIFY = 1;//分类
    public static final int HOMECENTER_HOME_UNION_TITLE = 2;
    public static final int HOMECENTER_HOME_UNION_CLASSIFY = 3;//分类
    public static final int HOMECENTER_HOME_UNION_ITEM = 4;
    public static final int HOMECENTER_HOME_SINGLE_TITLE = 5;//有图标的标题类型
    public static final int HOMECENTER_HOME_SINGLE_ITEM_1 = 6;
    public static final int HOMECENTER_HOME_SINGLE_ITEM_2 = 7;
    public static final int HOMECENTER_HOME_DOUBLE_TITLE = 8;
    public static final int HOMECENTER_HOME_DOUBLE_ITEM = 9;
    public static final int HOMECENTER_APPENDIX_BANNER = 10;
    public static final int HOMECENTER_APPENDIX_SINGLE_ITEM = 11;
    public static final int HOMECENTER_APPENDIX_EMPTY = 12;
    /**
     * Equals the number of type codes above, 0 through 12, so a new type needs the next free code
     * and this count raised by one.
     */
    public static final int HOMECENTER_TYPE_COUNT = 13;

    private int itemType;
    /**
     * Width requested by this entry: 10 for full-row types, 5 for two-up types so two of them fill
     * the width of one 10, and 2 for classify entries so five fill it; 0 when a constructor gets a
     * type it does not handle.
     */
    private int spanSize;
    private String img;
    private String bgColor;
    private CateBean classifyData;//首页分类

    private XianshibaokuanBean.DataBean.ItemsBean singleItem1_Data;//限时抱返利数据
    private StoreListBean.DataBean.ItemsBean appendixStore_Data;//专属商家数据
    private HomeLianmengkaBean.DataBean.ItemsBean unionItem;
    private MeirituidianBean.DataBean.ItemsBean singleItem2_Data;
    private HomeBottomShoplistBean.DataBean.ItemsBean bottomShop_Data;

    private LmkFenleiBean.DataBean.ItemsBean unionClassifyItemBean;
    /**
     * Index stored only by the double-item, union classify and union item constructors; every
     * other entry keeps 0.
     */
    private int pos;
    /**
     * Starts as an empty list, so non-banner entries return an empty list rather than null; the
     * banner constructor and setBannerList replace it with the caller's own list object.
     */
    private List<CustomData> bannerList = new ArrayList<>();
    /**
     * Set by the union classify constructor (both flags) and the union item constructor (top
     * only); all other entries keep false.
     */
    private boolean topRounded;
    private boolean bottomRounded;

    /**
     * Only HOMECENTER_HOME_SINGLE_ITEM_1 keeps the payload and gets span 10; for example, passing
     * HOMECENTER_HOME_SINGLE_ITEM_2 here yields an entry of that type with no data and span 0.
     */
    public HomeCenterItem(int itemType, XianshibaokuanBean.DataBean.ItemsBean singleItem1_Data) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_SINGLE_ITEM_1) {
            this.singleItem1_Data = singleItem1_Data;
            spanSize = 10;
        }
    }

    public HomeCenterItem(int itemType, StoreListBean.DataBean.ItemsBean appendixStore_Data) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_APPENDIX_SINGLE_ITEM) {
            this.appendixStore_Data = appendixStore_Data;
            spanSize = 10;
        }
    }

    public HomeCenterItem(int itemType, MeirituidianBean.DataBean.ItemsBean singleItem2_Data) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_SINGLE_ITEM_2) {
            this.singleItem2_Data = singleItem2_Data;
            spanSize = 10;
        }
    }

    /**
     * pos and the payload are kept only for HOMECENTER_HOME_DOUBLE_ITEM, which takes span 5, half
     * of a full-width 10.
     */
    public HomeCenterItem(int itemType, int pos, HomeBottomShoplistBean.DataBean.ItemsBean bottomShop_Data) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_DOUBLE_ITEM) {
            this.bottomShop_Data = bottomShop_Data;
            this.pos = pos;
            spanSize = 5;
        }
    }

    /**
     * bgColor comes before the two rounding flags here, while the union item constructor takes
     * topRounded before bgColor; only HOMECENTER_HOME_UNION_CLASSIFY keeps any of these values.
     */
    public HomeCenterItem(int itemType, int pos, LmkFenleiBean.DataBean.ItemsBean unionClassifyItemBean, String bgColor, boolean topRounded, boolean bottomRounded) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_UNION_CLASSIFY) {
            this.unionClassifyItemBean = unionClassifyItemBean;
            this.bgColor = bgColor;
            this.topRounded = topRounded;
            this.bottomRounded = bottomRounded;
            this.pos = pos;
            spanSize = 5;
        }
    }

    /**
     * No bottomRounded parameter, so union items report false for it unless setBottomRounded is
     * called later.
     */
    public HomeCenterItem(int itemType, int pos, HomeLianmengkaBean.DataBean.ItemsBean unionItem, boolean topRounded, String bgColor) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_UNION_ITEM) {
            this.unionItem = unionItem;
            this.topRounded = topRounded;
            this.bgColor = bgColor;
            this.pos = pos;
            spanSize = 10;
        }
    }

    /**
     * Span 2 lets five classify entries share the width of one span-10 entry.
     */
    public HomeCenterItem(int itemType, CateBean classifyData) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_CLASSIFY) {
            this.classifyData = classifyData;
            spanSize = 2;
        }
    }

    /**
     * Shared by the single and double title types; the union title uses the three-argument
     * overload so it can also carry bgColor.
     */
    public HomeCenterItem(int itemType, String img) {
        //有图标的标题类型
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_DOUBLE_TITLE
                || itemType == HOMECENTER_HOME_SINGLE_TITLE) {
            this.img = img;
            spanSize = 10;
        }
    }

    public HomeCenterItem(int itemType, String img, String bgColor) {
        this.itemType = itemType;
        //有图标的标题类型
        if (itemType == HOMECENTER_HOME_UNION_TITLE) {
            this.img = img;
            this.bgColor = bgColor;
            spanSize = 10;
        }
    }

    /**
     * The raw List is stored as given, not copied; only the home banner keeps bgColor, while the
     * appendix banner drops it and leaves bgColor null.
     */
    public HomeCenterItem(int itemType, List bannerList, String bgColor) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_HOME_BANNER) {
            this.bannerList = bannerList;
            this.bgColor = bgColor;
            spanSize = 10;
        } else if (itemType == HOMECENTER_APPENDIX_BANNER) {
            this.bannerList = bannerList;
            spanSize = 10;
        }
    }

    /**
     * Any type other than HOMECENTER_APPENDIX_EMPTY gets span 0 and no data.
     */
    public HomeCenterItem(int itemType) {
        this.itemType = itemType;
        if (itemType == HOMECENTER_APPENDIX_EMPTY) {
            spanSize = 10;
        }
    }

    /**
     * 复制
     *
     * @param homeCenterItem
     */
    public void setHomeCenterItem(HomeCenterItem homeCenterItem) {
        // Copies every field. The list
        // and beans are shared by reference, not duplicated.
        this.itemType = homeCenterItem.getItemType();
        this.spanSize = homeCenterItem.getSpanSize();
        this.img = homeCenterItem.getImg();
        this.bgColor = homeCenterItem.getBgColor();
        this.bannerList = homeCenterItem.getBannerList();
        this.classifyData = homeCenterItem.getClassifyData();
        this.topRounded = homeCenterItem.isTopRounded();
        this.bottomRounded = homeCenterItem.isBottomRounded();
        this.pos = homeCenterItem.getPos();
        this.unionClassifyItemBean = homeCenterItem.getUnionClassifyItemBean();
        this.singleItem1_Data = homeCenterItem.getSingleItem1_Data();
        this.singleItem2_Data = homeCenterItem.getSingleItem2_Data();
        this.bottomShop_Data = homeCenterItem.getBottomShop_Data();
        this.appendixStore_Data = homeCenterItem.getAppendixStore_Data();
        this.unionItem = homeCenterItem.getUnionItem();
    }

    /**
     * MultiItemEntity is the library's contract through which its multi-item adapter picks a
     * layout for each entry from this code.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * Replaces the span chosen by the constructor without checking it against itemType.
     */
    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public List<CustomData> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<CustomData> bannerList) {
        this.bannerList = bannerList;
    }

    public CateBean getClassifyData() {
        return classifyData;
    }

    public void setClassifyData(CateBean classifyData) {
        this.classifyData = classifyData;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public HomeLianmengkaBean.DataBean.ItemsBean getUnionItem() {
        return unionItem;
    }

    public void setUnionItem(HomeLianmengkaBean.DataBean.ItemsBean unionItem) {
        this.unionItem = unionItem;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isTopRounded() {
        return topRounded;
    }

    public void setTopRounded(boolean topRounded) {
        this.topRounded = topRounded;
    }

    public boolean isBottomRounded() {
        return bottomRounded;
    }

    public void setBottomRounded(boolean bottomRounded) {
        this.bottomRounded = bottomRounded;
    }

    public LmkFenleiBean.DataBean.ItemsBean getUnionClassifyItemBean() {
        return unionClassifyItemBean;
    }

    public void setUnionClassifyItemBean(LmkFenleiBean.DataBean.ItemsBean unionClassifyItemBean) {
        this.unionClassifyItemBean = unionClassifyItemBean;
    }

    public XianshibaokuanBean.DataBean.ItemsBean getSingleItem1_Data() {
        return singleItem1_Data;
    }

    public void setSingleItem1_Data(XianshibaokuanBean.DataBean.ItemsBean singleItem1_Data) {
        this.singleItem1_Data = singleItem1_Data;
    }

    public MeirituidianBean.DataBean.ItemsBean getSingleItem2_Data() {
        return singleItem2_Data;
    }

    public void setSingleItem2_Data(MeirituidianBean.DataBean.ItemsBean singleItem2_Data) {
        this.singleItem2_Data = singleItem2_Data;
    }

    public HomeBottomShoplistBean.DataBean.ItemsBean getBottomShop_Data() {
        return bottomShop_Data;
    }

    public void setBottomShop_Data(HomeBottomShoplistBean.DataBean.ItemsBean bottomShop_Data) {
        this.bottomShop_Data = bottomShop_Data;
    }

    public StoreListBean.DataBean.ItemsBean getAppendixStore_Data() {
        return appendixStore_Data;
    }

    public void setAppendixStore_Data(StoreListBean.DataBean.ItemsBean appendixStore_Data) {
        this.appendixStore_Data = appendixStore_Data;
    }
}

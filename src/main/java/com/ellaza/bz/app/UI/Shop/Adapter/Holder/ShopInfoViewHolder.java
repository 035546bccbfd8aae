/*
 * Header holder for a product detail screen that binds the price, title, address, store and
 * recommendation views and turns their clicks into OnShopInfoListener callbacks. init binds the
 * views first, then attaches listeners that read mListener at click time, so setOnShopInfoListener
 * can be called any time after construction. updateData fills the views from a ShopDetalisBean, or
 * resets them to placeholders on null. It also passes the bean's item list to the
 * ShopDetListAdapter that backs the embedded lvShop list.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.ellaza.bz.app.UI.Shop.Adapter.ShopDetListAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoViewHolder extends HomeViewHolder {

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_oldPrice)
    TextView tv_oldPrice;
    @Bind(R.id.tv_shop_title)
    TextView tv_shop_title;


    @Bind(R.id.tv_selfPrice)
    TextView tv_selfPrice;

    @Bind(R.id.tv_sharePrice)
    TextView tv_sharePrice;
    @Bind(R.id.ll_share_friend)
    LinearLayout ll_share_friend;
    @Bind(R.id.ll_share_group)
    LinearLayout ll_share_group;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.lv_shop)
    AutoListView lvShop;
    @Bind(R.id.iv_store_img)
    ImageView iv_store_img;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_call)
    TextView tv_call;
    @Bind(R.id.ll_store)
    LinearLayout ll_store;
    @Bind(R.id.tv_allShop)
    TextView tv_allShop;
    @Bind(R.id.tv_joinStore)
    TextView tv_joinStore;

    @Bind(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    /**
     * Read on each click instead of being captured, so replacing or clearing it takes effect at
     * once; while it is null, clicks do nothing.
     */
    private OnShopInfoListener mListener;
    /**
     * Created once in init with mData and reused; updateData only hands it new item lists.
     */
    private ShopDetListAdapter mAdapter;
    private List<ShopDetalisBean.DataBean.ItemsBean> mData;

    /**
     * This constructor only binds the views; the caller places itemView in a layout.
     */
    public ShopInfoViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public ShopInfoViewHolder(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopInfoViewHolder(View itemView, XGridView gv_home) {
        super(itemView);
        init(itemView);
        gv_home.addHeaderView(itemView);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        // Binding must come before the listener setup below, because every bound field is null
        // until then.
        ButterKnife.bind(this, itemView);

        ll_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShareFriend();
                }
            }
        });
        ll_share_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShareGroup();
                }
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMap();
                }
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCallPhone();
                }
            }
        });

        ll_store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStroe();
                }
            }
        });
        tv_allShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStroeAll();
                }
            }
        });
        tv_joinStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStroeJoin();
                }
            }
        });

        ll_evaluate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserEvaluate();
                }
            }
        });

        //推荐适配
        mData = new ArrayList<>();
        // The adapter starts with the empty mData list.
        mAdapter = new ShopDetListAdapter(mContext, mData);
        lvShop.setAdapter(mAdapter);
        // The clicked row's position is passed unchanged to onShopList.
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onShopList(position);
                }
            }
        });

    }

    @Override
    public View getView() {
        return super.getView();
    }


    /**
     * 更新数据
     *
     * @param bean
     */
    public void updateData(ShopDetalisBean bean) {
        // With no bean, the text fields are reset to placeholders: a bare currency sign for both
        // prices, empty strings, and empty parentheses for the comment count.
        if (bean == null) {

            tv_price.setText("¥");
            SpannableString spannableString = new SpannableString("¥");
            StrikethroughSpan span = new StrikethroughSpan();
            spannableString.setSpan(span, 0, "¥".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_oldPrice.setText(spannableString);
            // Both member prices are made visible even though their text is emptied below.
            tv_selfPrice.setVisibility(View.VISIBLE);
            tv_sharePrice.setVisibility(View.VISIBLE);
            tv_selfPrice.setText("");
            tv_sharePrice.setText("");
            tv_shop_title.setText("");
            tv_address.setText("");
            tvStoreName.setText("");
            tvComment.setText("( )");
            // The recommendation section is hidden, and the adapter is given null instead of a
            // list.
            mAdapter.updata(null);
            llShop.setVisibility(View.GONE);
        } else {
            // Every getter chain here assumes getData() and getObj() return non-null whenever the
            // bean itself is non-null.
            tv_price.setText("¥" + bean.getData().getObj().getPrice());
            // The strikethrough covers the whole old-price text; an old price of 99 gives "¥99"
            // with a span from 0 to 3. With INCLUSIVE_EXCLUSIVE, text inserted at the start would
            // take the strike and text appended at the end would not.
            String price = "¥" + bean.getData().getObj().getOldPrice();
            SpannableString spannableString = new SpannableString(price);
            StrikethroughSpan span = new StrikethroughSpan();
            spannableString.setSpan(span, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_oldPrice.setText(spannableString);
            // Only isMember == 1 shows the self and share prices; any other value hides both,
            // though their text is still set below.
            if (bean.getData().getObj().getIsMember() == 1) {
                tv_selfPrice.setVisibility(View.VISIBLE);
                tv_sharePrice.setVisibility(View.VISIBLE);
            } else {
                tv_selfPrice.setVisibility(View.GONE);
                tv_sharePrice.setVisibility(View.GONE);
            }
            tv_selfPrice.setText(bean.getData().getObj().getSelfPrice());
            tv_sharePrice.setText(bean.getData().getObj().getSharePrice());
            tv_shop_title.setText(bean.getData().getObj().getTitle());
            tv_address.setText(bean.getData().getObj().getAddress());
            // The store image is loaded only in this branch; the null branch leaves the last image
            // shown.
            GlideImageLoaderUtil.LoaderImg(mContext, bean.getData().getObj().getSimg()).into(iv_store_img);
            tvStoreName.setText(bean.getData().getObj().getSname());
            // The comment count is wrapped in parentheses, so 12 becomes "(12)".
            tvComment.setText("(" + bean.getData().getObj().getCommNum() + ")");
            mAdapter.updata(bean.getData().getItems());
            // llShop is hidden when the list is null or empty and shown again otherwise.
            if (bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
                llShop.setVisibility(View.GONE);
            } else {
                llShop.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setOnShopInfoListener(OnShopInfoListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the header's clickable areas. This class calls nine of them; it never calls
     * onChoiceSku, onShopNew or onShopPromotion.
     */
    public interface OnShopInfoListener {

        void onShareFriend();

        void onShareGroup();

        void onShopList(int position);

        void onMap();

        void onUserEvaluate();

        void onCallPhone();

        void onStroe();

        void onStroeJoin();

        void onStroeAll();

        void onChoiceSku(int position);

        void onShopNew();

        void onShopPromotion();
    }

}

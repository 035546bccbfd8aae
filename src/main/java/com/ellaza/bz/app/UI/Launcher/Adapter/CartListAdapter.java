/*
 * Shows the cart as one list row per store, where the row data is that store's List<CartShopBean>.
 * The store name comes from the first product. The store checkbox and the total are read from
 * CartDbUtils by group index, so that data must be in the same order as the list. On every bind
 * the product rows are rebuilt from scratch and each one is wired to OnCartListListener with its
 * group and child index; the adapter itself changes no data.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopBean;
import com.ellaza.bz.app.Util.CartDB.CartDbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 购物车列表：每行是一个店铺（组），上面是店铺名和整店全选，中间是该店的商品（勾选、图片、名称、规格、
 * 单价、数量加减），下面是所选商品合计和"去结算"。所有操作都交给 OnCartListListener，
 * groupPos 为店铺下标，childPos 为商品在店铺内的下标。
 */
public class CartListAdapter extends BaseListAdapter<List<CartShopBean>, CartListAdapter.ViewHolder> {

    /**
     * Every callback reports positions as the row index (store) and, where given, the product's
     * index inside that store.
     */
    public interface OnCartListListener {
        /** 数量减一 */
        void toDown(int groupPos, int childPos);

        /** 数量加一 */
        void toUp(int groupPos, int childPos);

        /** 勾选或取消一个商品 */
        void toSelect(int groupPos, int childPos);

        /** 整店全选或取消 */
        void toAllSelect(int groupPos);

        /** 进入店铺 */
        void toStore(int groupPos);

        /** 结算该店所选商品 */
        void toBuy(int groupPos);

        /** 进入商品详情 */
        void toShopPage(int groupPos, int childPos, String pid);

        /** 点了数量输入框：弹出数字键盘，y 为输入框底边在屏幕上的位置 */
        void getCustomNumKey(int groupPos, int childPos, EditText etNum, float y);

        /** 数量输入框失去焦点：输入完成 */
        void toHideInput(int groupPos, int childPos, String num);
    }

    /**
     * May be null; every handler checks it, so clicks do nothing until a listener is set.
     */
    private OnCartListListener mListener;

    public CartListAdapter(Context context, List<List<CartShopBean>> data) {
        // The group layout is inflated by BaseListAdapter.newView, which stores the holder from
        // createHolder as the tag.
        super(context, data, R.layout.views_item_cart_group);
    }

    public void setOnCartListListener(OnCartListListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.cbStore = (CheckBox) view.findViewById(R.id.cb_store);
        holder.tvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
        holder.llGoods = (LinearLayout) view.findViewById(R.id.ll_goods);
        holder.tvTotal = (TextView) view.findViewById(R.id.tv_total);
        holder.tvBuy = (TextView) view.findViewById(R.id.tv_buy);
        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, List<CartShopBean> goods, final int groupPos) {
        // An empty group shows a blank name rather than failing on get(0).
        holder.tvStoreName.setText(goods.isEmpty() ? "" : str(goods.get(0).getStoreName()));
        // The checked state comes from CartDbUtils rather than the beans, so it is correct only
        // while CartDbUtils' group order matches this list.
        holder.cbStore.setChecked(CartDbUtils.getInstance(mContext).isAllSelect(groupPos));
        // Rounded to two decimals: a total of 12.5 shows as "合计：￥12.50".
        holder.tvTotal.setText("合计：￥" + String.format("%.2f", CartDbUtils.getInstance(mContext).getStoreAllPrice(groupPos)));
        // Listeners are set again on every bind so a recycled row reports its current groupPos,
        // not the one from its last use.
        holder.cbStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toAllSelect(groupPos);
                }
            }
        });
        holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toStore(groupPos);
                }
            }
        });
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toBuy(groupPos);
                }
            }
        });

        // A recycled row still holds the previous store's products, so they are cleared before the
        // current ones are added.
        holder.llGoods.removeAllViews();
        for (int j = 0; j < goods.size(); j++) {
            holder.llGoods.addView(createGoodsView(holder.llGoods, groupPos, j, goods.get(j)));
        }
    }

    private View createGoodsView(ViewGroup parent, final int groupPos, final int childPos, final CartShopBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.views_item_cart_goods, parent, false);
        CheckBox cbGoods = (CheckBox) view.findViewById(R.id.cb_goods);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSku = (TextView) view.findViewById(R.id.tv_sku);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvDown = (TextView) view.findViewById(R.id.tv_down);
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        TextView tvUp = (TextView) view.findViewById(R.id.tv_up);

        // Only status "1" counts as on sale; otherwise the checkbox is disabled and the status
        // label is shown.
        boolean onSale = "1".equals(bean.getStatus());
        cbGoods.setChecked(bean.isSelect());
        cbGoods.setEnabled(onSale);
        tvStatus.setVisibility(onSale ? View.GONE : View.VISIBLE);
        tvTitle.setText(str(bean.getShopTitle()));
        tvSku.setText(str(bean.getSkuTitle()));
        // The spec line is hidden when the text is null or empty.
        tvSku.setVisibility(bean.getSkuTitle() == null || bean.getSkuTitle().length() == 0 ? View.GONE : View.VISIBLE);
        tvPrice.setText("￥" + str(bean.getShopPricce()));
        etNum.setText(str(bean.getShopNum()));
        // No DisplayImageOptions are passed, so the loader's defaults apply.
        ImageLoader.getInstance().displayImage(bean.getShopImg(), ivImg);

        cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toSelect(groupPos, childPos);
                }
            }
        });
        // One listener serves both image and title, so either opens the same product page.
        View.OnClickListener toPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toShopPage(groupPos, childPos, bean.getPid());
                }
            }
        };
        ivImg.setOnClickListener(toPage);
        tvTitle.setOnClickListener(toPage);
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toDown(groupPos, childPos);
                }
            }
        });
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toUp(groupPos, childPos);
                }
            }
        });
        // 数量用自定义数字键盘输入，不弹系统键盘
        etNum.setShowSoftInputOnFocus(false);
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener == null) {
                    return;
                }
                // Gaining focus reports the input's bottom edge on screen: a top of 800 px and a
                // height of 60 px give y = 860.
                if (hasFocus) {
                    int[] location = new int[2];
                    etNum.getLocationOnScreen(location);
                    mListener.getCustomNumKey(groupPos, childPos, etNum, location[1] + etNum.getHeight());
                } else {
                    // Losing focus hands over the raw text as typed; it is not parsed or checked
                    // here.
                    mListener.toHideInput(groupPos, childPos, etNum.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * Filled once per group view by createHolder and reused through the view's tag.
     */
    static class ViewHolder {
        CheckBox cbStore;
        TextView tvStoreName;
        LinearLayout llGoods;
        TextView tvTotal;
        TextView tvBuy;
    }
}

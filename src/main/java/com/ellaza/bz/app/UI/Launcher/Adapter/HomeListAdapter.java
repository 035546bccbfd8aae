/*
 * Lays a list of shop products out as rows of mNumColumns cards inside a plain list adapter.
 * getCount reports rows, and getView builds a fresh horizontal LinearLayout for each row.
 * createItemRow fills that row with one card per column from getItemView and pads empty slots with
 * invisible views. getItemView inflates a card or reuses one through its ViewHolder tag, then
 * fills the image, texts, prices, sold-out overlay and divider from the item at a flat index. Taps
 * on a card go to GridItemClickListener, and taps on the buy button go to OnShopListListener.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.HomeShopListBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class HomeListAdapter extends BaseAdapter {

    private int mNumColumns;
    private Context mContext;
    private List<HomeShopListBean.DataBean.ItemsBean> mData;
    /**
     * The value 1 enables hiding the dividers of the final row in getItemView; any other value
     * leaves lineView's visibility untouched.
     */
    private int mListType = 1;
    private int wh;

    public HomeListAdapter(Context context, List<HomeShopListBean.DataBean.ItemsBean> data) {
        mContext = context;
        mData = data;
        mNumColumns = 1;
        // Card width for two columns: 24 equals the 8 padding on each end plus the single 8 gap
        // set in createItemRow. For example, a 1080 px screen with getPixel(24) = 72 gives (1080 -
        // 72) / 2 = 504.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;
    }

    public final void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    /**
     * The value -1 means no background; only positive ids are applied to the row.
     */
    private int mBackgroundResource = -1;

    public void setBackgroundResource(int resId) {
        mBackgroundResource = resId;
    }

    public void setListType(int type) {
        mListType = type;
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {
        // Counts rows, not items: 5 items in 2 columns give ceil(2.5) = 3 rows, and an empty list
        // gives 0.
        return (int) Math.ceil(getItemCount() * 1f / getNumColumns());
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LinearLayout createItemRow(int index, ViewGroup parent, int wh) {
        LinearLayout linearLayout = new LinearLayout(mContext);// 创建LinearLayout
        View child;

        linearLayout.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);
        // 加载背景
        if (mBackgroundResource > 0)
            linearLayout.setBackgroundResource(mBackgroundResource);
        // 水平排列LinearLayout中的元素
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < mNumColumns; i++) {
            // Flat index of the card in this slot. Row 2 with 2 columns covers items 4 and 5, and
            // with 5 items, slot 5 becomes an invisible placeholder that keeps the first card at
            // its width.
            final int itemIndex = index * mNumColumns + i;
            if (itemIndex < getItemCount()) {
                child = getItemView(itemIndex, null, parent);
                child.setVisibility(View.VISIBLE);
                child = getItemView(itemIndex, child, parent);
                child.setOnClickListener(new ListItemClickListener(itemIndex));
            } else {
                child = new View(mContext);
                child.setVisibility(View.INVISIBLE);
            }
            linearLayout.addView(child);
            // The layout params are read only after addView. The card was inflated with no parent
            // and the placeholder is new, so addView is what gives them LinearLayout params; read
            // any earlier, there would be none to cast.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.width = wh;
            // Only columns after the first get the 8 left margin, matching the single gap counted
            // in wh.
            if (0 != i)
                lp.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);
            child.setLayoutParams(lp);
        }
        return linearLayout;
    }

    private LinearLayout.LayoutParams lp;

    /**
     * Returns one product card for the item at flat index pos, reusing convertView's ViewHolder
     * when one is given. The image is sized to a wh by wh square only on first inflation.
     */
    public View getItemView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_product_list_items, null);
            holder = new ViewHolder(convertView);
            //设置商品图片尺寸

            int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) * 1 / 2;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh, wh);
            lp.setMargins(0, 0, 0, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Status "1" hides the sold-out overlay and lets the buy button reach mListener. Any other
        // status, null included, shows the overlay and makes a tap show a toast instead.
        if ("1".equals(mData.get(pos).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }

        GlideImageLoaderUtil.LoaderImg(mContext, mData.get(pos).getImg()).into(holder.ivShop);
        holder.homeShopTitle.setText(mData.get(pos).getTitle());
        holder.homeShopContent.setText(mData.get(pos).getSubtitle());
        holder.homeShopSalesNum.setText("已售" + mData.get(pos).getSalesNum() + "份");
        holder.tvOlsprice.setText("￥" + mData.get(pos).getPrice());
        holder.tvOldsprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOldsprice.setText("￥" + mData.get(pos).getOldPrice());
        // A new listener is set on every bind and replaces the one from the view's previous
        // position, so the captured pos is always the current item.
        holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mData.get(pos).getStatus())) {
                    if (mListener != null) {
                        mListener.toBuy(pos);
                    }
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                }
            }
        });
        //最后横线屏蔽
        if (mListType == 1) {
            // With an even count, the last two items form the final row of two. For example, 6
            // items hide the dividers at 4 and 5, while 5 items hide only the one at 4.
            if (getItemCount() % 2 == 0) {
                if (pos == getItemCount() - 2 || pos == getItemCount() - 1) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            } else {
                if (pos == getItemCount() - 1) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    private GridItemClickListener mGridItemClickListener;

    /**
     * The id passed on equals index, since getItemId returns its argument.
     */
    private void onGridItemClicked(View view, int index) {
        if (mGridItemClickListener != null) {
            mGridItemClickListener.onGridItemClicked(view, index, getItemId(index));
        }
    }

    public interface GridItemClickListener {
        void onGridItemClicked(View v, int index, long id);
    }

    public final void setOnGridClickListener(GridItemClickListener listener) {
        mGridItemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemRow(position, parent, wh);
    }

    /**
     * Carries the flat item index, not the row number, into the click callback.
     */
    private class ListItemClickListener implements View.OnClickListener {

        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            onGridItemClicked(v, mPosition);
        }

    }

    /**
     * Replaces the list reference and notifies, so getCount recomputes the row count.
     */
    public void updata(List<HomeShopListBean.DataBean.ItemsBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        RoundedImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_oldsprice)
        TextView tvOldsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.lineView)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnShopListListener mListener;

    public void setOnShopListListener(OnShopListListener listener) {
        mListener = listener;
    }

    public interface OnShopListListener {
        void toBuy(int position);
    }
}

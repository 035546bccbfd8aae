/*
 * Lays out shop items as a grid inside a ListView-style adapter, where every adapter position is a
 * row holding up to `mNumColumns` item cells. `getView` calls `createItemRow`, which maps the row
 * position to item indexes. For each index it calls `getItemView` to inflate and fill the cell,
 * and fills any leftover slots with invisible spacers. Cell clicks go through
 * `ListItemClickListener` to `GridItemClickListener`, and the buy button goes to
 * `OnShopListListener`. The item list, column count, list type and background are shared state, so
 * change them before the list draws or follow the change with `updata`/`notifyDataSetChanged`.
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
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表适配器
 */
@SuppressLint("ResourceAsColor")
public class ProductListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    /**
     * Only the value 1 turns on the bottom-divider handling in `getItemView`.
     */
    private int mListType = 1;
    /**
     * The default of -1 means no background, because `createItemRow` applies it only when it is
     * greater than 0.
     */
    private int mBackgroundResource = -1;
    private GridItemClickListener mGridItemClickListener;
    private OnShopListListener mListener;
    private LinearLayout.LayoutParams lp;
    private int mNumColumns;
    /**
     * Side length of each square cell image, and also the width of every cell. It is half of the
     * screen width left after the row padding and the gap are taken out.
     */
    private int wh;

    public ProductListAdapter(Context mContext, List<ShopListBean.DataBean.ItemsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mNumColumns = 1;
        // Example: for a screen width of 1080 and getPixel(24) of 72, wh is (1080 - 72) / 2 = 504.
        // The 24 matches the row's 8 left padding, 8 gap and 8 right padding, so two cells fill
        // the width exactly.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;
    }


    public final void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }


    public int getNumColumns() {
        return mNumColumns;
    }

    public void setBackgroundResource(int resId) {

        mBackgroundResource = resId;
    }

    public void setListType(int SyType) {

        mListType = SyType;
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {

        // Counts rows, not items. Example: 5 items in 2 columns gives ceil(2.5) = 3 rows, and 0
        // items gives 0. The float cast keeps the division from truncating before the ceiling is
        // taken.
        final int count = (int) Math.ceil((float) getItemCount() / getNumColumns());


        return count;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the item list directly, so the argument here is an item index.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Builds a fresh horizontal row for row `position`. Each slot holds either a filled item cell
     * or a spacer, so every row has the same column widths.
     */
    private LinearLayout createItemRow(final int position, ViewGroup parent, int width) {


        final LinearLayout row = new LinearLayout(mContext);
        row.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);

        if (mBackgroundResource > 0)
            row.setBackgroundResource(mBackgroundResource);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mNumColumns; ++i) {
            View child = null;
            // Example: row 2 with 2 columns covers items 4 and 5.
            int posId = position * mNumColumns + i;
            if (posId < getItemCount()) {
                // Passing null forces a new inflated cell for this slot.
                child = getItemView(posId, null, parent);
                child.setVisibility(View.VISIBLE);

                // Calling again with the cell just built reuses its tagged holder and returns the
                // same view, which then gets the click listener carrying the item index.
                View vi = getItemView(posId, child, parent);
                vi.setOnClickListener(new ListItemClickListener(posId));
            } else {
                // 空位占位
                child = new View(mContext);
                child.setVisibility(View.INVISIBLE);
            }
            row.addView(child);
            // The params are read after `addView` because a view inflated without a parent has
            // none until the LinearLayout supplies its own type, which this cast depends on.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                    .getLayoutParams();

            params.width = width;
            // Only cells after the first get a left gap, so two columns use a single gap.
            if (i != 0)
                params.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);

            child.setLayoutParams(params);
        }

        return row;
    }

    /**
     * Inflates the cell when `view` is null, or reuses the holder tagged on it, and then binds
     * item `pos` into it. The same path serves both the new and the reused case.
     */
    public View getItemView(int pos, View view, ViewGroup vg) {
        final int pos1 = pos;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_product_list_items, null);
            holder = new ViewHolder(view);
            int pixel1 = ScreenUtil.getPixel(mContext, 30);
            int totalWidth = ScreenUtil.getScreenWidth(mContext) - pixel1;
            int w = totalWidth * 1 / 2;
            // The image is forced to a wh-by-wh square centred in its parent, which matches the
            // cell width set in `createItemRow`.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh, wh);
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
		/*用户是否为会员，1 为会员*/
        if (mData.get(pos).getIsMember() == 1) {
            holder.tvToBuy.setVisibility(View.GONE);
            holder.tv_shareprice.setVisibility(View.VISIBLE);
            if (!mData.get(pos).getSharePrice().equals("")) {
                holder.tv_shareprice.setText(mData.get(pos).getSharePrice() + "");
            }
        } else {
            holder.tv_shareprice.setVisibility(View.GONE);
            holder.tvToBuy.setVisibility(View.VISIBLE);
        }
        if (mData.get(pos) != null) {
            // Status "1" hides the empty-stock overlay. Any other value, including null, shows it.
            if ("1".equals(mData.get(pos).getStatus())) {
                holder.ivShopEmpty.setVisibility(View.GONE);
            } else {
                holder.ivShopEmpty.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(mData.get(pos).getImg(), holder.ivShop);
            holder.homeShopTitle.setText(mData.get(pos).getTitle());
            holder.homeShopContent.setText(mData.get(pos).getSubtitle());
            holder.homeShopSalesNum.setText("已售：" + mData.get(pos).getSalesNum() + "份");
            holder.tvOlsprice.setText("￥" +mData.get(pos).getPrice());
            // Sets the strike-through flag on the old-price paint.
            holder.tvOldsprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvOldsprice.setText("￥" + mData.get(pos).getOldPrice());
            // The listener captures `pos1` and checks the status again at click time. It calls
            // `toBuy` only for status "1" and otherwise shows the shop_empty toast.
            holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("Status："+mData.get(pos1).getStatus());
                    if ("1".equals(mData.get(pos1).getStatus())) {
                        if (mListener != null) {
                            mListener.toBuy(pos1);
                        }
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                    }

                }
            });
            // The divider is hidden for the last two items when the count is even, and only for
            // the last item when it is odd. Example: 6 items hide it at 4 and 5, and 5 items hide
            // it at 4. With other list types the divider visibility is left as it is.
            if (mListType == 1) {
                // 最后一行不显示分割线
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
        }

        return view;
    }

    private final void onGridItemClicked(View v, int index) {
        if (mGridItemClickListener != null) {
            // The id passed on equals the index, because `getItemId` returns the position.
            mGridItemClickListener.onGridItemClicked(v, index, getItemId(index));
        }
    }

    private class ListItemClickListener implements View.OnClickListener {
        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            ProductListAdapter.this.onGridItemClicked(v, mPosition);
        }
    }


    public final void setOnGridClickListener(GridItemClickListener l) {
        mGridItemClickListener = l;
    }

    public static interface GridItemClickListener {
        public void onGridItemClicked(View v, int position, long id);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is built for every call and `convertView` is not used. `position` is a row
        // index here.
        View views = createItemRow(position, parent, wh);
        return views;
    }


    /**
     * `ButterKnife.bind` in the constructor fills these fields from the cell layout through the
     * matching ViewBinder.
     */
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
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_oldsprice)
        TextView tvOldsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.lineView)
        View lineView;
        @Bind(R.id.tv_shareprice)
        TextView tv_shareprice; //分享价格


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference, rather than copying it, and redraws. The row count is
     * recomputed from the new size.
     */
    public void updata(List<ShopListBean.DataBean.ItemsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener lis) {
        mListener = lis;
    }

    public interface OnShopListListener {
        public void toBuy(int position);
    }


}

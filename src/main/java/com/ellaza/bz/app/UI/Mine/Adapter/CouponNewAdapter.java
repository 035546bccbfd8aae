/*
 * Lays coupon items out as a grid inside a list. Each adapter row is a horizontal LinearLayout
 * holding mNumColumns item views built by getItemView. getCount reports rows, not items, and
 * createItemRow maps a row index back to item positions, filling a short last row with invisible
 * placeholders. Clicks on an item go through ListItemClickListener to the optional
 * GridItemClickListener, along with the item's position.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.CouponNewBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CouponNewAdapter extends BaseAdapter {

    private List<CouponNewBean> mData;
    private GridItemClickListener mGridItemClickListener;
    private Context mContext;
    /**
     * Items per row, set to 1 in the constructor. It is the divisor in getCount and the loop bound
     * in createItemRow.
     */
    private int mNumColumns;
    private LinearLayout.LayoutParams lp;
    private String couponType;
    /**
     * Only when this is 1 does getItemView set the visibility of each item's separator line. Any
     * other value leaves lineView untouched.
     */
    private int mListType = 1;
    /**
     * -1 means no row background. createItemRow applies the resource only when it is positive.
     */
    private int mBackgroundResource = -1;
    /**
     * Pixel width given to every cell, and to both sides of the square logo.
     */
    private int wh;

    public CouponNewAdapter(Context context, List<CouponNewBean> data, String couponType) {
        this.mContext = context;
        this.mData = data;
        this.couponType = couponType;
        mNumColumns = 1;
        // Half of the screen width left after subtracting ScreenUtil.getPixel(24). For example, a
        // 1080-pixel screen with getPixel returning 72 gives (1080 - 72) / 2 = 504. The 24 equals
        // a row's two 8 paddings plus the 8 margin before a second cell.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;

    }

    public final void setNumColumns(int mNumColumns) {
        this.mNumColumns = mNumColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    public void setBackgroundResource(int resId) {
        mBackgroundResource = resId;
    }

    public void setListType(int mListType) {
        this.mListType = mListType;
    }


    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {
        // Rounds up so that a partial last row still counts: 5 items in 2 columns give 2.5, which
        // becomes 3 rows.
        float count = 1.0f * (float) getItemCount() / (float) getNumColumns();
        return (int) Math.ceil(count);
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * firstItem is a row index, so row 2 with 2 columns covers positions 4 and 5. h is the width
     * of each cell.
     */
    private LinearLayout createItemRow(int firstItem, ViewGroup parent, int h) {
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);
        if (mBackgroundResource > 0) {
            row.setBackgroundResource(mBackgroundResource);
        }
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mNumColumns; i++) {
            int position = (firstItem * mNumColumns) + i;
            View itemView;
            if (position < getItemCount()) {
                // The first call inflates and binds a fresh item. The second passes that view back
                // in, so it takes the holder from the tag, binds the same data again and returns
                // the same view, which then gets the click listener.
                itemView = getItemView(position, null, parent);
                itemView.setVisibility(View.VISIBLE);
                View item = getItemView(position, itemView, parent);
                item.setOnClickListener(new ListItemClickListener(position));
            } else {
                // Placeholder for an empty cell. INVISIBLE keeps its width in the row, so the
                // cells before it match the cells of full rows.
                itemView = new View(mContext);
                itemView.setVisibility(View.INVISIBLE);
            }

            // Added before its params are read, because addView gives a view without params a
            // LinearLayout.LayoutParams from the row. That makes the cast below valid for both the
            // item, which was inflated with no parent, and the placeholder.
            row.addView(itemView);
            LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            rlp.width = h;
            // Only cells after the first get the 8 left margin, so gaps appear between cells but
            // not at the row edge.
            if (i != 0) {
                rlp.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);
            }
            itemView.setLayoutParams(rlp);
        }

        return row;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_coupon_new_list_item, null);
            holder = new ViewHolder(convertView);
            // Makes the logo a wh-by-wh square centered in its parent, once for each inflated
            // view.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh, wh);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean leaves the views as they were inflated or last bound.
        if (null != mData.get(position)) {
            ImageLoader.getInstance().displayImage(mData.get(position).getPimg(), holder.ivShop);
            holder.homeShopTitle.setText(mData.get(position).getSname());
            holder.homeShopContent.setText(mData.get(position).getTitle());
            holder.dtTime.setText(mData.get(position).getValidityDate());
            holder.leftTxt.setText("电子券(" + mData.get(position).getShengyuNum() + ")");
            if (mListType == 1) {
                // Hides the line on the last two-item grid row. With 4 items, positions 2 and 3
                // lose it; with 5 items, only position 4 does.
                if (getItemCount() % 2 == 0) {
                    if (position != getItemCount() - 2 && position != getItemCount() - 1) {
                        holder.lineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.lineView.setVisibility(View.GONE);
                    }
                } else {
                    if (position == getItemCount() - 1) {
                        holder.lineView.setVisibility(View.GONE);
                    } else {
                        holder.lineView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Does nothing until setOnGridClickListener has supplied a listener. The id passed along
     * equals the position.
     */
    private final void onGridItemClicked(View view, int position) {
        if (mGridItemClickListener != null) {
            mGridItemClickListener.onGridItemClicked(view, position, getItemId(position));
        }
    }

    public final void setOnGridClickListener(GridItemClickListener listener) {
        mGridItemClickListener = listener;
    }

    public interface GridItemClickListener {
        public void onGridItemClicked(View view, int position, long id);
    }

    private class ListItemClickListener implements View.OnClickListener {
        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            onGridItemClicked(view, mPosition);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is built on every call, and convertView is not reused.
        return createItemRow(i, viewGroup, wh);
    }

    public void updata(List<CouponNewBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.iv_logo)
        RoundedImageView ivShop;
        @Bind(R.id.coupon_title)
        TextView homeShopTitle;
        @Bind(R.id.coupon_cate)
        TextView homeShopContent;
        @Bind(R.id.coupon_dt)
        TextView dtTime;
        @Bind(R.id.lineView)
        View lineView;
        @Bind(R.id.leftTxt)
        TextView leftTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

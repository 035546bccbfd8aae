/*
 * Lays out union cards as a grid built from list rows. getCount reports rows rather than cards,
 * and getView builds a horizontal LinearLayout holding mNumColumns cells for the requested row.
 * Each filled cell comes from getItemView, which binds a title, a price, a 1-based rank and an
 * image through Universal Image Loader. It also gets a click listener that reports the card's data
 * index to a GridItemClickListener. The cell width and the square image size are fixed once in the
 * constructor from the screen width.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class SingleCardListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnionCardBean> mData;

    /**
     * -1 means no row background. createItemRow applies the value only when it is positive.
     */
    private int mBackgroundResource = -1;

    private int mListType = 1;

    private int mNumColumns;

    private OnShopListListener mListener;

    private GridItemClickListener mGridItemClickListener;

    /**
     * A single square layout params object shared by every card image, centred in its parent.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * Side length in pixels of each card image and the width given to every cell in a row.
     */
    private int wh;

    public SingleCardListAdapter(Context mContext, List<UnionCardBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // Starts with one column, so each row holds one card until setNumColumns changes it.
        setNumColumns(1);

        // Half of the screen width minus ScreenUtil.getPixel(mContext, 30). For example, a 1080 px
        // screen where that call returns 90 gives (1080 - 90) / 2 = 495 px.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) / 2;
        lp = new RelativeLayout.LayoutParams(wh, wh);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    /**
     * Sets the number of columns in the grid
     *
     * @param numColumns The number of columns in the grid
     */
    public final void setNumColumns(final int numColumns) {
        this.mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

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
        // Gives the rows needed for all cards, rounding up so a partial last row is kept. For
        // example, 5 cards in 2 columns give ceil(2.5) = 3 rows, and no cards give 0.
        return (int) Math.ceil(getItemCount() * 1f / getNumColumns());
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
     * Handles creating and shoving all the views into a linear layout
     *
     * @param rowPosition The current row the item to return will be shoved in
     * @param parent      The parent in which this view will be shoved into
     * @param width       The width to set each of the children to be
     * @return A new row with all the children already added with their layout width set
     */
    private LinearLayout createItemRow(int rowPosition, ViewGroup parent, int width) {
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(ScreenUtil.getPixel(mContext, 10), 0, ScreenUtil.getPixel(mContext, 10), 0);
        if (mBackgroundResource > 0)
            row.setBackgroundResource(mBackgroundResource);
        row.setOrientation(LinearLayout.HORIZONTAL);
        //添加所有列的数据
        for (int i = 0; i < mNumColumns; i++) {
            View finalView;
            // Data index of this cell. With 2 columns, row 2 covers positions 4 and 5; with only 5
            // cards, position 5 falls past the end and gets an invisible placeholder.
            int position = mNumColumns * rowPosition + i;
            if (position < getItemCount()) {
                // A fresh view is inflated for each cell because rows are rebuilt on every
                // getView. The second getItemView call passes that view back in, so it rebinds the
                // same holder and returns the same view, which then receives the click listener.
                finalView = getItemView(position, null, parent);
                finalView.setVisibility(View.VISIBLE);
                getItemView(position, finalView, parent).setOnClickListener(new ListItemClickListener(position));
            } else {
                //超出数据数量的位置用不可见的占位view填充，该view不设置监听
                finalView = new View(mContext);
                finalView.setVisibility(View.INVISIBLE);
            }

            row.addView(finalView);

            // addView gives the child LinearLayout params when it had none, so this cast holds.
            // Every cell gets width wh, and each cell after the first gets a left margin of
            // getPixel(10).
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalView.getLayoutParams();
            params.width = width;
            if (i != 0) {
                params.setMargins(ScreenUtil.getPixel(mContext, 10), 0, 0, 0);
            }
            finalView.setLayoutParams(params);

        }

        return row;
    }

    /**
     * Binds one card by its data position. A null convertView triggers inflation and fixes the
     * image size to the shared lp before the holder is stored as the tag.
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_union_card_home_items, null);
            vh = new ViewHolder(convertView);
            vh.ivShop.setLayoutParams(lp);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.homeShopTitle.setText(mData.get(position).getTitle());
        vh.tvOlsprice.setText("￥" + mData.get(position).getPrice());
        // Shows a 1-based rank: position 0 displays 1.
        vh.idexTv.setText(String.valueOf(position + 1));
        vh.idexView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(mData.get(position).getImg(), vh.ivShop);

        // With an even item count, the last two positions hide the line. With an odd count, only
        // the last position does.
        if (getItemCount() % 2 == 0) {//偶数
            // For example, 4 cards hide the line at positions 2 and 3, while 5 cards hide it only
            // at position 4.
            if (position == getItemCount() - 2 || position == getItemCount() - 1) {
                vh.lineView.setVisibility(View.GONE);
            } else {
                vh.lineView.setVisibility(View.VISIBLE);
            }
        } else {//奇数
            if (position == getItemCount() - 1) {
                vh.lineView.setVisibility(View.GONE);
            } else {
                vh.lineView.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        RoundedImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.idexTv)
        TextView idexTv;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.lineView)
        View lineView;

        @Bind(R.id.idexView)
        RelativeLayout idexView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets the on item click listener for you
     */
    private class ListItemClickListener implements View.OnClickListener {
        /**
         * The data index captured when the row was built. Each rebuilt row creates new listeners.
         */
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
     * Clicks are dropped until setOnGridClickListener is called. getItemId returns its argument,
     * so position and id arrive equal.
     */
    private void onGridItemClicked(View v, int position) {
        if (mGridItemClickListener != null) {
            mGridItemClickListener.onGridItemClicked(v, position, getItemId(position));
        }
    }

    /**
     * Listener for the grid getting clicked on
     */
    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long id);

    }

    /**
     * Sets the clicking listener to this object
     *
     * @param l The listener
     */
    public final void setOnGridClickListener(GridItemClickListener l) {
        mGridItemClickListener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here position is a row index. convertView is ignored and a new row is built on each
        // call, with wh as every cell's width.
        return createItemRow(position, parent, wh);
    }

    /**
     * Replaces the card list reference; getCount then recomputes the rows from the new size.
     */
    public void updata(List<UnionCardBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener l) {
        this.mListener = l;
    }

    public interface OnShopListListener {
        void toBuy(int position);
    }

}

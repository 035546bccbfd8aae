package com.ellaza.bz.app.UI.Store.Adapter;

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
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lays out a list of shop items as rows of mNumColumns cells inside a ListView. getCount reports
 * the number of rows, not items. getView builds a new horizontal LinearLayout for each row, fills
 * each cell through getItemView and pads a short last row with invisible placeholders. The cell
 * width wh is worked out once in the constructor from the screen width. Each cell's click goes
 * through ListItemClickListener and onGridItemClicked to the GridItemClickListener with the item's
 * index in mData. Set the column count, row background and list type before the list is shown.
 * updata swaps the data and triggers a rebuild.
 */
@SuppressLint("ResourceAsColor")
public class StoreHomeAdapter extends BaseAdapter {
    /**
     * Starts at 1 from the constructor. getCount divides by it and createItemRow loops over it, so
     * it should be positive.
     */
    private int mNumColumns; // 列数量
    /**
     * Only the value 1 turns on the divider handling in getItemView. Other values leave lineView
     * as it was inflated.
     */
    private int mListType = 1; // 列表类型
    /**
     * -1 means no background. createItemRow applies only positive resource ids.
     */
    private int mBackgroundResource = -1; // 每行的背景资源
    private GridItemClickListener mGridItemClickListener;
    private Context mContext;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    private android.widget.LinearLayout.LayoutParams lp;

    public StoreHomeAdapter(Context ctx,List<StoreShopBean.DataBean.ItemsBean> data){
        this.mContext=ctx;
        this.mData=data;
        this.mNumColumns = 1;
        // wh is half of the screen width minus ScreenUtil.getPixel(ctx, 24). That 24 matches the
        // two 8-unit side paddings and the single 8-unit gap applied in createItemRow. For
        // example, a 1080 screen where getPixel returns 72 gives (1080 - 72) / 2 = 504. It does
        // not depend on mNumColumns.
        this.wh = (ScreenUtil.getScreenWidth(ctx) - ScreenUtil.getPixel(ctx, 24))/2;
    }
    /**
     * 设置网格列数
     *
     * @param numColumns
     */
    public final void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    /**
     * 获取网格列数
     *
     * @return
     */
    public int getNumColumns() {
        return mNumColumns;
    }

    /**
     * 设置每行背景资源
     *
     * @param resource
     */
    public void setBackgroundResource(int resource) {
        mBackgroundResource = resource;
    }

    /**
     * 设置列表类型（int）
     *
     * @param listType 列表类型
     */
    public void setListType(int listType) {
        mListType = listType;
    }
    /**
     * 获取数目
     *
     * @return
     */
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final int getCount() {
        // The row count is the item count divided by the column count, rounded up. For example, 5
        // items in 2 columns gives 2.5, so 3 rows, and the last row holds one item plus one
        // placeholder. The float division keeps the fractional part that ceil needs.
        return (int) Math.ceil(1f * getItemCount() / getNumColumns());
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 创建ROW 传入列的宽度
        return createItemRow(position, parent, wh);
    }
    private int wh;

    private LinearLayout createItemRow(int position, ViewGroup parent,
                                       int itemWidth) {
        // 创建第POSITION个linearLayout
        LinearLayout rowLayout = new LinearLayout(mContext);
        // The 8-unit side padding on each row is part of the space subtracted when wh was
        // computed.
        rowLayout.setPadding(ScreenUtil.getPixel(mContext, 8), 0, ScreenUtil.getPixel(mContext, 8), 0);
        if (mBackgroundResource > 0) {
            // 设置背景色
            rowLayout.setBackgroundResource(mBackgroundResource);
        }
        //设置方向为横向
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int j = 0; j < mNumColumns; j++) {
            // Converts the row position and column into an item index. For example, row 2, column
            // 1 with 2 columns gives 2 * 2 + 1 = 5.
            int index = position * mNumColumns + j;
            View item;
            if (index < getItemCount()) {
                // 如果还有数据,创建子view
                item = getItemView(index, null, parent);//创建视图
                item.setVisibility(View.VISIBLE);
                // 设置事件监听
                View listItemView = getItemView(index, item, parent);
                listItemView.setOnClickListener(new ListItemClickListener(index));
            } else {
                //没有数据，创建空白item
                item = new View(mContext);
                // INVISIBLE rather than GONE keeps the placeholder's width, so the real cells in a
                // short row stay left-aligned with the rows above.
                item.setVisibility(View.INVISIBLE);
            }
            // 加入行布局
            rowLayout.addView(item);
            // The cast comes after addView. A cell inflated without a parent has no layout params,
            // and addView gives it rowLayout's default LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item
                    .getLayoutParams();
            params.width = itemWidth;
            // 设置左边距
            if(j!=0){
                params.setMargins(ScreenUtil.getPixel(mContext, 8), 0, 0, 0);
            }
            // 设置子view的新参数
            item.setLayoutParams(params);
        }
        return rowLayout;
    }

    /**
     * Inflates a cell and sets its image size once when convertView is null. Otherwise it reuses
     * the holder from the tag. Either way it binds the item at position into the holder.
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_panicbuying_list_items, null);
            holder = new ViewHolder(convertView);
            final int Space = ScreenUtil.getPixel(mContext, 30);
            final int screenWidth = ScreenUtil.getScreenWidth(mContext);
            final int defaultWidth = (screenWidth - Space)*1/2;//一行两个时的宽
            //设置大图宽高
            android.widget.RelativeLayout.LayoutParams param=new android.widget.RelativeLayout.LayoutParams(wh,wh);
            param.setMargins(0,0,0,0);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(param);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the cell's views as they were inflated or last bound.
        if (mData.get(position) != null) {
            // Status "1" hides the ivShopEmpty overlay. Any other status, including null, shows
            // it.
            if("1".equals(mData.get(position).getStatus())){//正常状态
                holder.ivShopEmpty.setVisibility(View.GONE);
            }else{
                holder.ivShopEmpty.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(mData.get(position).getImg(), holder.ivShop);
            holder.homeShopTitle.setText(mData.get(position).getTitle());
            holder.tvOlsprice.setText("¥" + mData.get(position).getOldPrice());
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // old price is drawn struck out.
            holder.tvOlsprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPrice.setText("¥" + mData.get(position).getPrice());
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
            LogUtil.i("TV宽度：" + holder.tvPrice.getWidth());
            holder.homeShopSalesNum.setText("已售" + mData.get(position).getSalesNum() + "件");
            // With two items per row, the last row has no divider. For example, 6 items hides it
            // on indexes 4 and 5, while 5 items hides it only on index 4.
            if (mListType == 1) {//仅在列表类型为1时处理分割线
                if (getItemCount() % 2 == 0) {
                    //偶数，最后两个不显示分割线
                    if (position == getItemCount() - 2 || position == getItemCount() - 1) {
                        holder.lineView.setVisibility(View.GONE);
                    } else {
                        holder.lineView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //奇数，最后一个不显示分割线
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
     * ViewHolder
     */
    public class ViewHolder {
        @Bind(R.id.ivShop)
        RoundedImageView ivShop;
        @Bind(R.id.homeShopTitle)
        TextView homeShopTitle;
        @Bind(R.id.tvUpprice)
        TextView tvUpprice;
        @Bind(R.id.tvOlsprice)
        TextView tvOlsprice;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.homeShopSalesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.lineView)
        View lineView;
        @Bind(R.id.ivShopEmpty)
        ImageView ivShopEmpty;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 行数据点击监听
     */
    private class ListItemClickListener implements View.OnClickListener {
        /**
         * The item index in mData, fixed when the row was built.
         */
        private int mPosition;

        public ListItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            onGridItemClicked(v, mPosition);
        }
    };

    /**
     * GridView Item 点击监听口
     *
     * @param v
     * @param position
     */
    private final void onGridItemClicked(View v, int position) {
        // The listener is optional. The id passed is getItemId(position), which equals the same
        // item index.
        if (mGridItemClickListener != null) {
            mGridItemClickListener.onGridItemClicked(v, position,
                    getItemId(position));
        }
    }

    /**
     * 设置GridView点击监听
     *
     * @param listener
     */
    public final void setOnGridClickListener(GridItemClickListener listener) {
        mGridItemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference. notifyDataSetChanged makes the ListView call getCount
     * again and rebuild every row through getView.
     */
    public void updata(List<StoreShopBean.DataBean.ItemsBean> data) {
        this.mData=data;
        this.notifyDataSetChanged();
    }

    /**
     * GridView Item 点击监听事件
     *
     */
    public interface GridItemClickListener {
        public void onGridItemClicked(View v, int position, long id);
    }
}

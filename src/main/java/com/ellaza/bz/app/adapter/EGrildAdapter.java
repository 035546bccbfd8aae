/*
 * Fills the "other products from this seller" grid, three columns wide. Positions inside the data
 * list are built and bound by OGrildAdapter. Positions past the end are padding cells: blank cells
 * of the same size with hidden children and no click handlers. A reused view can move between the
 * two kinds, so each path resets the visibility of the children. Click events go through the
 * parent's listener setter.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.HotSellerBean.SellerItemBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 电商商品详情下方“该商家其他商品”三列网格：点图片看商品，点加号加入购物车
 * 有商品的格子由 OGrildAdapter 生成并绑定；补位的空格子保留子控件只隐藏，便于复用
 */
public class EGrildAdapter extends OGrildAdapter {

    private List<SellerItemBean> mData;

    private Context mContext;

    /**
     * Cell width in pixels: the screen width, less a small gutter, divided by three.
     */
    private int w;

    /**
     * Padding applied to all four sides of each padding cell.
     */
    private int padding;

    public EGrildAdapter(Context mContext, List<SellerItemBean> mData) {
        super(mContext, mData);
        this.mContext = mContext;
        this.mData = mData;
        // 与 OGrildAdapter 相同的格子尺寸，补位格子自己生成时用
        int with = ScreenUtil.getScreenWidth(mContext);
        // For example, a 1080-pixel screen where getPixel(…, 4) returns 12 gives (1080 - 12) / 3 =
        // 356.
        w = (with - ScreenUtil.getPixel(mContext, 4)) / 3;
        padding = ScreenUtil.getPixel(mContext, 8);
    }

    @Override
    public Object getItem(int position) {
        // Padding positions have no data, so they return null here.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < mData.size()) {
            convertView = super.getView(position, convertView, parent);
            // 复用的可能是补位格子，子控件要重新显示
            setChildrenVisibility((ViewHolder) convertView.getTag(), View.VISIBLE);
            return convertView;
        }

        // 补位的空格子（OGrildAdapter 会清空子控件，这里只隐藏）
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_home_seller_item, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.item_sname = (TextView) convertView.findViewById(R.id.item_sname);
            holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
            holder.item_add = (ImageView) convertView.findViewById(R.id.item_add);

            // Height is width × 100 / 70 in integer math; with w = 356 that gives 35600 / 70 =
            // 508.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, w * 100 / 70);
            convertView.setLayoutParams(params);
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setBackgroundResource(android.R.color.white);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    w - ScreenUtil.getPixel(mContext, 20), w - ScreenUtil.getPixel(mContext, 20));
            holder.item_icon.setLayoutParams(lp);
            holder.item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the children's space, so a padding cell is as tall as a
        // product cell and the row stays even.
        setChildrenVisibility(holder, View.INVISIBLE);
        // Clears listeners that a recycled product cell may still hold, so tapping a blank cell
        // cannot report an old product.
        holder.item_icon.setOnClickListener(null);
        holder.item_add.setOnClickListener(null);
        return convertView;
    }

    private void setChildrenVisibility(ViewHolder holder, int visibility) {
        holder.item_icon.setVisibility(visibility);
        holder.item_sname.setVisibility(visibility);
        holder.item_price.setVisibility(visibility);
        holder.item_add.setVisibility(visibility);
    }

    public void setOnEGrileListener(EGrileListener listener) {
        // Accepted by the parent because EGrileListener extends OnGrileListener.
        setOnOGrileListener(listener);
    }

    /**
     * 与 OnGrileListener 相同的两个回调：onItem 点图片，onAdd 点加号
     */
    public interface EGrileListener extends OnGrileListener {
    }
}

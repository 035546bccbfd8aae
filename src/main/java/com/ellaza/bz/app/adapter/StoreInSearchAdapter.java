/*
 * Lists search results for a store's products. Each row shows the image, label badge, title, sales
 * count, current price, struck-through old price and the quantity already in the cart. The cart
 * quantity comes from the CartHandler obtained from DBManager in the constructor, and it controls
 * whether the minus button and count appear. Row, add and minus clicks go to the
 * SearchAdapter2Listener; an add click is refused with a toast once the cart quantity reaches the
 * product's inventory. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.StoreInSearchBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class StoreInSearchAdapter extends BaseAdapter {

    private List<StoreInSearchBean> mData;
    private Context mContext;
    private DisplayImageOptions options;
    /**
     * Cart storage, queried for a product id's quantity on each bind and on each add click.
     */
    private CartHandler mCartHandler;

    public StoreInSearchAdapter(List<StoreInSearchBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnLoading(R.drawable.image_loading)// 设置图片在下载期间显示的图片
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
        mCartHandler = DBManager.getInstance(mContext).getCartHandler();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives item, add and minus events. Every handler checks it for null at click time, so
     * without it only the understock toast and the rebind request happen.
     */
    private SearchAdapter2Listener onSearchAdapter2Listener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Sizes are set only when a row is inflated, so they are computed once per row view and
        // kept when it is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_store_in_search_item, null);
            viewHolder.ImageView_item_img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
            int item_width = ScreenUtil.getScreenWidth(mContext);// item的总宽度
            // Example: on a 1920-pixel-high screen, each row is 1920 / 7 = 274 pixels tall.
            int item_hight = ScreenUtil.getScreenHeight(mContext) / 7;// item的高度
            AbsListView.LayoutParams item_lp = new AbsListView.LayoutParams(
                    item_width, item_hight);
            convertView.setLayoutParams(item_lp);
            // Square product image. With a 1080-pixel screen and getPixel returning 90 for 30, the
            // side is (1080 - 90) / 5 = 198.
            int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
                    .getPixel(mContext, 30)) / 5;
            int h = w;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            viewHolder.ImageView_item_img.setLayoutParams(lp);
            viewHolder.TextView_item_sname = (TextView) convertView.findViewById(R.id.TextView_item_title);
            viewHolder.TextView_item_shop_type = (TextView) convertView.findViewById(R.id.TextView_item__shop_type);
            viewHolder.TextView_item_salesNum = (TextView) convertView.findViewById(R.id.TextView_item_salesNum);
            viewHolder.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
            viewHolder.numTxt = (TextView) convertView.findViewById(R.id.TextView_item_num);
            viewHolder.oldPrice = (TextView) convertView.findViewById(R.id.TextView_item_oldprice);
            viewHolder.addBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_add);
            viewHolder.minusBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_minus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StoreInSearchBean bean = mData.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.ImageView_item_img, options);//商品图片
        // An empty label hides the badge, and "精选" or "特价" shows it with that same text. Any other
        // label does not touch the badge.
        if (bean.getLableType().equals("")) {//商品类型
            viewHolder.TextView_item_shop_type.setVisibility(View.GONE);
        } else if (bean.getLableType().equals("精选")) {
            viewHolder.TextView_item_shop_type.setVisibility(View.VISIBLE);
            viewHolder.TextView_item_shop_type.setText("精选");
        } else if (bean.getLableType().equals("特价")) {
            viewHolder.TextView_item_shop_type.setVisibility(View.VISIBLE);
            viewHolder.TextView_item_shop_type.setText("特价");
        }
        viewHolder.TextView_item_sname.setText(bean.getTitle());//商品标题
        viewHolder.TextView_item_salesNum.setText("已售"+bean.getSalesNum()+"份");//已售
        viewHolder.priceTxt.setText("￥"+bean.getPrice());
        // The strikethrough covers the whole string including the currency sign, from index 0 to
        // its length.
        String pri = "￥"+bean.getOldPrice();
        SpannableString sp = new SpannableString(pri);
        sp.setSpan(new StrikethroughSpan(), 0, pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置删除线
        viewHolder.oldPrice.setText(sp);
        // The click handler is replaced on every bind so it captures this row's bean.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onSearchAdapter2Listener != null) {
                    onSearchAdapter2Listener.onItem(bean);
                }
            }
        });
        // A cart quantity of zero hides both the minus button and the count, leaving only the add
        // button. Otherwise both show, and the count text is that same quantity.
        viewHolder.minusBtn.setVisibility(mCartHandler.getProCount(bean.getPid()) == 0 ? View.GONE : View.VISIBLE);// minusBtn是否显示
        viewHolder.numTxt.setVisibility(mCartHandler.getProCount(bean.getPid()) == 0 ? View.GONE : View.VISIBLE);// 购物数量是否显示
        viewHolder.numTxt.setText(String.valueOf(mCartHandler.getProCount(bean.getPid())));// numTxt购物数量的值
        viewHolder.minusBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Asks the list to rebind its rows, so quantities and button visibility are read
                // from the cart again.
                notifyDataSetChanged();
                if (onSearchAdapter2Listener != null) {
                    onSearchAdapter2Listener.onMinus(bean);
                }

            }
        });
        viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                notifyDataSetChanged();
                // Example: with inventory 5 and 5 already in the cart, the toast is shown and
                // onAdd is not called; with 4 in the cart, onAdd is called.
                if (mCartHandler.getProCount(bean.getPid()) >= bean.getInventory()) {
                    // 加入数量已经大于库存数量,不能加入购物车
                    Toast.makeText(mContext, R.string.understock,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (onSearchAdapter2Listener != null) {
                        onSearchAdapter2Listener.onAdd(bean);
                    }
                }
            }
        });
        return convertView;
    }

    public void setOnSearchAdapter2Listener(SearchAdapter2Listener onSearchAdapter2Listener) {
        this.onSearchAdapter2Listener = onSearchAdapter2Listener;
    }

    /**
     * Child views looked up once at inflation and cached in the row tag.
     */
    private class ViewHolder {
        ImageView ImageView_item_img;//商品图片
        TextView TextView_item_shop_type;//商品类型
        TextView TextView_item_sname;//商品标题
        TextView TextView_item_salesNum;//已售
        TextView priceTxt;//当前售价
        TextView oldPrice;//市场价
        ImageView addBtn;//商品添加按钮
        ImageView minusBtn;//商品移除按钮
        TextView numTxt;//商品数量
    }

    /**
     * Callbacks that receive the bound bean: onItem for a row click, onAdd for an add click that
     * passed the inventory check, and onMinus for a minus click.
     */
    public interface SearchAdapter2Listener {
        public void onItem(StoreInSearchBean storeInSearchBean);

        public void onAdd(StoreInSearchBean storeInSearchBean);

        public void onMinus(StoreInSearchBean storeInSearchBean);
    }
}

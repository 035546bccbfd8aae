/*
 * Drives one RecyclerView list that holds the cart section on top and the recommendation section
 * below, using view-type codes 1 to 6 (shop header, cart item, shop footer, empty placeholder,
 * recommendation banner, recommendation item). The list keeps cart rows first, counted by
 * cartShopItemNum, followed by a type-5 banner and type-6 items. setShopNewDataItem and
 * setRecommendNewDataItem each rebuild their own section, and delCartItem keeps the count in step.
 * Most clicks go through the base adapter's child-click registration, while the swipe delete
 * button and the quantity field report through OnAdapterActionListener. Check and status values
 * stored on each CartItem drive what convert shows when rows are rebound.
 */
package com.ellaza.bz.app.UI.Cart;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CartBottomShoplistBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CartItemAdapter extends BaseMultiItemQuickAdapter<CartItem, BaseViewHolder> {
    private OnAdapterActionListener onAdapterActionListener;//回调监听
    /**
     * Counts every row before the banner, headers and footers included, or 1 when only the empty
     * placeholder is there; initRecommendItemView relies on it to work out which grid column a
     * recommendation item falls in.
     */
    private int cartShopItemNum=0;//记录上部分商品链表的长度
    public interface OnAdapterActionListener{
        /**
         * Receives the row's current adapter position, the quantity field itself and the raw
         * screen Y of the finger release, so the caller can place its keypad near the touch.
         */
        void getCustomNumKey(int pos, EditText v, float y);
        /**
         * Fired with the row's adapter position after the swipe menu has been closed.
         */
        void right_bt1_click(int pos);
    }

    /**
     * 初始化适配器
     * @param data
     */
    public CartItemAdapter(Context context,List data) {
        super(data);
        addItemType(1, R.layout.item_cart_shop_title_view);
        addItemType(2, R.layout.item_cart_shop_item_view);
        addItemType(3, R.layout.item_cart_shop_bottom_view);
        addItemType(4, R.layout.item_cart_shop_empty_view);
        addItemType(5, R.layout.item_cart_recommend_banner_view);
        addItemType(6, R.layout.item_cart_recommend_item_view);

        // Each row supplies its own span count from CartItem.getSpanSize, which lets rows of
        // different types take different widths in a GridLayoutManager.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return getData().get(position).getSpanSize();
            }
        });
    }

    /**
     * 渲染数据
     * @param helper
     * @param item
     */
    @Override
    protected void convert(final BaseViewHolder helper, CartItem item) {
        // Type 5, the banner, has no case, so it only shows its layout and falls through to the
        // default log line.
        switch (helper.getItemViewType()) {
            case 1://表头
                helper.setText(R.id.tv_sname, item.getSname());
                helper.addOnClickListener(R.id.tv_sname);
                break;
            case 2://商品部分
                initShopItemView(helper , item);
                break;
            case 3://底部全选
                LinearLayout ll_all_select=helper.getView(R.id.ll_all_select);
                // The footer's state is recomputed on every bind by scanning the whole data list
                // for rows with the same sid.
                if(isAllSelect(item.getSid())){
                    ll_all_select.setSelected(true);
                }else{
                    ll_all_select.setSelected(false);
                }
                helper.setText(R.id.tv_all_price, item.getCheckPrice());
                helper.addOnClickListener(R.id.tv_ok);
                helper.addOnClickListener(R.id.ll_all_select);
                break;
            case 6://猜你喜欢部分
                initRecommendItemView(helper , item);
                break;
            case 4://空白部分
                helper.addOnClickListener(R.id.tv_goto);
                break;
            default:
                LogUtil.i("出现了莫名其妙的选项:"+helper.getItemViewType());
                break;
        }
    }

    /**
     * 渲染猜你喜欢栏的数据
     * @param helper
     * @param item
     */
    private void initRecommendItemView(BaseViewHolder helper, CartItem item) {
        //初始化布局参数
        int l = ImageUtil.dip2px(mContext,8);
        int s = ImageUtil.dip2px(mContext,4);
        LinearLayout ll_view = helper.getView(R.id.onclick_item);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_view.getLayoutParams();
        // Subtracting the cart rows and the banner gives the item's index within the
        // recommendation block; e.g. with cartShopItemNum 5 the banner sits at 5, position 6 gives
        // 0 (left column: 8dp left, 4dp right) and position 7 gives 1 (right column: 4dp left, 8dp
        // right). A stale cartShopItemNum swaps the columns.
        if((helper.getLayoutPosition()-cartShopItemNum-1)%2==0){//代表是偶数
            params.setMargins(l,0,s,l);
        }else{
            params.setMargins(s,0,l,l);
        }
        ll_view.setLayoutParams(params);

        int is_member = item.getIsMember();
        TextView tv_shareprice = helper.getView(R.id.tv_shareprice);
        if(is_member==1){
            helper.getView(R.id.tv_toBuy).setVisibility(View.GONE);
            tv_shareprice.setVisibility(View.VISIBLE);//分享赚
            if(!item.getSharePrice().equals("")){
                helper.setText(R.id.tv_shareprice,""+item.getSharePrice());
            }
        }else{
            tv_shareprice.setVisibility(View.GONE);
            helper.getView(R.id.tv_toBuy).setVisibility(View.VISIBLE);//立即购买
        }

        helper.setText(R.id.home_shop_title,""+item.getTitle());
        helper.setText(R.id.tv_fukuan,""+item.getSale());//付款
        helper.setText(R.id.tv_newsprice,"￥"+item.getPrice());

        RoundedImageView iv_img = (RoundedImageView) helper.getView(R.id.iv_img);
        // The image is square: half of the screen width after subtracting ScreenUtil.getPixel(24);
        // if that call returned 72 on a 1080px screen, both sides would be 504.
        int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;
        double h0 = 1 * w;
        int height =(int) (h0 * 1 / 1);
        LogUtil.i("商品列表--高："+height+"--宽："+w);
        LinearLayout.LayoutParams img_param = new LinearLayout.LayoutParams(w, height);
        iv_img.setLayoutParams(img_param);
        //边缘处理
        GlideApp.with(mContext).load(item.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading)
                .transform(new MultiTransformation<>(new GlideRoundTransform(6, 3, "#ffffff",w,height)))
                .into(iv_img);
        helper.addOnClickListener(R.id.onclick_item);
    }


    /**
     * 初始化商品布局
     * @param helper
     * @param item
     */
    private void initShopItemView(final BaseViewHolder helper, CartItem item) {
        ImageView iv_shop=helper.getView(R.id.iv_shop);
        ImageView iv_shop_empty=helper.getView(R.id.iv_shop_empty);
        final EditText et_num=helper.getView(R.id.et_num);
        LinearLayout ll_select=helper.getView(R.id.ll_select);
        GlideApp.with(mContext).load(item.getImg())
                .error(R.mipmap.image_loading)
                .transform(new MultiTransformation<>(new GlideRoundTransform(0,0)))
                .into(iv_shop);
        //设置状态
        switch (item.getStatus()){
            case "0"://暂时失效
                iv_shop_empty.setImageResource(R.mipmap.icon_cart_sold_invalid);
                iv_shop_empty.setVisibility(View.VISIBLE);
                break;
            case "1"://正常
                iv_shop_empty.setVisibility(View.GONE);
                break;
            case "2"://下架
                iv_shop_empty.setImageResource(R.mipmap.icon_cart_sold_out);
                iv_shop_empty.setVisibility(View.VISIBLE);
                break;
            case "3"://库存不足
                iv_shop_empty.setImageResource(R.mipmap.icon_cart_inventory_shortage);
                iv_shop_empty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //设置是否选中
        if(item.getIsCheck().equals("1")){
            ll_select.setSelected(true);
        }else{
            ll_select.setSelected(false);
        }

        //限制键盘弹出
        et_num.setCursorVisible(false);
        et_num.setFocusable(false);
        et_num.setFocusableInTouchMode(false);

        //初始化界面
        et_num.setText(""+item.getNum());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_price,"¥ "+item.getPrice());

        helper.addOnClickListener(R.id.tv_down);
        helper.addOnClickListener(R.id.tv_up);
        helper.addOnClickListener(R.id.ll_select);
        //此处设置右边菜单栏的动态效果
        final EasySwipeMenuLayout easySwipeMenuLayout=helper.getView(R.id.esml_shop_items);
        helper.addOnClickListener(R.id.ll_shop_items);
        //右边栏的按钮点击事件
        helper.getView(R.id.right_menu_1).setOnClickListener(new View.OnClickListener() {//侧边栏按钮--删除
            @Override
            public void onClick(View v) {
                easySwipeMenuLayout.resetStatus();
                if(onAdapterActionListener!=null){
                    onAdapterActionListener.right_bt1_click(helper.getLayoutPosition());
                }
            }
        });

        //点击数量框时回调自定义数字键盘
        et_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        LogUtil.i("设置到顶部："+"点击事件坐标："+event.getRawX()+","+event.getRawY());
                        if(onAdapterActionListener!=null){
                            onAdapterActionListener.getCustomNumKey(helper.getLayoutPosition(),et_num,event.getRawY());
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event means the field never handles touches itself; only
                // ACTION_UP triggers the callback.
                return true;
            }
        });
    }

    /**
     * 设置回调监听
     * @param listener
     */
    public void setOnAdapterActionListener(OnAdapterActionListener listener){
        onAdapterActionListener=listener;
    }


    /**
     * 判断该分区的商品是否全选
     * @param sid
     * @return
     */
    public boolean isAllSelect(String sid){
        // Returns true only when the shop has at least one type-2 row with status "1" and all such
        // rows are checked; rows with other statuses are ignored. E.g. one normal checked item
        // plus one sold-out unchecked item gives true, while a shop holding only sold-out items
        // gives false.
        boolean result = true;
        boolean isGone = true;
        List<CartItem> lists = getData();
        for(CartItem item:lists){
            //判断是否有正常物品没勾选
            if(item.getItemType()==2&&item.getSid().equals(""+sid)&&item.getStatus().equals("1")){
                if(!item.getIsCheck().equals("1")){
                    result = false;
                }
            }
        }
        for(CartItem item:lists){
            //判断是否也存在正常商品
            if(item.getItemType()==2&&item.getSid().equals(""+sid)&&item.getStatus().equals("1")){
                isGone = false;
            }
        }
        if(isGone){//该商家不存在正常商品时，不算全选
            result = false;
        }
        return result;
    }

    /**
     * 全选点击事件回调
     */
    public void setAllCartSelect(String isCheck,String sid) {
        // Normal items take the requested value and all other items are forced to "0". The
        // refreshed range starts at the shop's first item row and spans as many rows as the shop
        // has items, which matches only when those rows are contiguous; with no match the whole
        // list is refreshed.
        int pos = -1;//用来记录全选的某一项
        int size = -1;//记录需要填充的数目
        List<CartItem> lists = getData();
        for(int i=0;i<lists.size();i++){
            CartItem cartItem = lists.get(i);
            if(cartItem.getItemType()==2&&cartItem.getSid().equals(""+sid)){
                if(pos==-1){
                    pos = i;
                    size = 1;
                }else{
                    size++;
                }
                //更新下面的勾选按钮
                if (cartItem.getStatus().equals("1")) {
                    cartItem.setIsCheck(isCheck);
                }else{
                    cartItem.setIsCheck("0");
                }
            }
        }
        if(pos!=-1&&size!=-1){
            notifyItemRangeChanged(pos, size);
        }else{
            notifyDataSetChanged();
        }
    }

    /**
     * 单独勾选商品
     * @param pos
     * @param isSelect
     */
    public void setCartSelect(int pos,String isSelect, CartItem cartItem){
        // pos must be the adapter position of cartItem, since only that row is rebound.
        cartItem.setIsCheck(isSelect);
        notifyItemChanged(pos);
    }

    /**
     * 更改数量
     * @param num
     */
    public void setCartNum(int pos, String num, String status, CartItem cartItem) {
        cartItem.setNum(num);
        cartItem.setStatus(status);
        // A status other than "1" clears the check so the item drops out of checkout.
        if(!status.equals("1")){//如果不是正常物品不能参与结算
            cartItem.setIsCheck(false);
        }
        notifyItemChanged(pos);
    }

    /**
     * 删除单个商品
     * @param pos
     */
    public void delCartItem(int pos) {
        List<CartItem> lists = getData();
        // A header directly before and a footer directly after mean this is the shop's last item,
        // so all three rows go, removed from the highest index down so the lower indices stay
        // valid. The check needs rows at pos-1 and pos+1, which exist while every item row sits
        // between its header and footer.
        if(lists.get(pos-1).getItemType()==1&&lists.get(pos+1).getItemType()==3){//仅剩该商品
            lists.remove(pos+1);
            lists.remove(pos);
            lists.remove(pos-1);
            notifyItemRangeRemoved(pos-1,3);
            LogUtil.i("删除单个商品：1");
            cartShopItemNum = cartShopItemNum - 3;
        }else{
            lists.remove(pos);
            notifyItemRemoved(pos);
            cartShopItemNum = cartShopItemNum - 1;
            LogUtil.i("删除单个商品：2");
        }
        // Once no cart rows remain, the empty placeholder is inserted at the top and counted as
        // the cart section, keeping the recommendation column maths right.
        if(cartShopItemNum==0){//删完了
            lists.add(0,new CartItem(4));
            notifyItemInserted(0);
            cartShopItemNum = 1;
        }
        LogUtil.i("删除单个商品："+pos);
    }

    /**
     * 获取商品列表的链表长度
     * @return
     */
    public int getCartShopItemNum(){
        return cartShopItemNum;
    }

    //设置商品列表的数据
    public void setShopNewDataItem(List<CartItem> datas) {
        List<CartItem> lists = getData();
        // Rows are removed from the front up to the banner; when no banner exists, the whole list
        // is emptied.
        while(lists.size()>0&&lists.get(0).getItemType()!= 5){
            lists.remove(0);
        }
        if(datas!=null&&datas.size()>0){//可能不存在任何商品时
            // The caller's list is taken as the complete cart section, so its size, headers and
            // footers included, becomes the count.
            cartShopItemNum = datas.size();
            lists.addAll(0,datas);
        }else{
            cartShopItemNum = 1;
            lists.add(0,new CartItem(4));
        }
        notifyDataSetChanged();
    }

    //设置这猜你喜欢的数组
    public void setRecommendNewDataItem(List<CartBottomShoplistBean.DataBean.ItemsBean> itemsBeans) {
        List<CartItem> lists = getData();
        // Scans from the end and stops at the first row that is neither banner nor recommendation,
        // so cart rows stay.
        for (int i = lists.size()-1; i >=0; i--) {
            if(lists.get(i).getItemType()==5||lists.get(i).getItemType()==6){
                lists.remove(i);
            }else{
                break;
            }
        }
        // The banner is added only together with at least one item, so an empty or null list
        // leaves the section absent.
        if(itemsBeans!=null&&itemsBeans.size()>0){//有猜你喜欢的物品
            lists.add(new CartItem(5));
            for (CartBottomShoplistBean.DataBean.ItemsBean itemsbean : itemsBeans) {
                lists.add(new CartItem(6,itemsbean));
            }
        }
        notifyDataSetChanged();
    }

    //追加猜你喜欢的数组
    public void addRecommendNewDataItem(List<CartBottomShoplistBean.DataBean.ItemsBean> itemsBeans) {
        List<CartItem> lists = getData();
        int size = lists.size();
        // itemsBeans must not be null; items are appended after the current last row, and only
        // that new range is announced to the view.
        int length = itemsBeans.size();
        for (CartBottomShoplistBean.DataBean.ItemsBean itemsbean : itemsBeans) {
            lists.add(new CartItem(6,itemsbean));
        }
        notifyItemRangeInserted(size, length);
    }
}

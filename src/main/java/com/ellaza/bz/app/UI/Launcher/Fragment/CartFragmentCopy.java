/*
 * Shows the shopping cart and, below it, a paged grid of recommended goods. onCreateView inflates
 * and binds the views. onActivityCreated publishes the instance in intanse and builds both lists.
 * The cart data is a list of groups, each a list of CartShopBean items, kept by the CartDbUtils
 * singleton. Adapter callbacks change it through asynchronous CartDbUtils calls and then call
 * upCart to redraw. The updataing flag makes count, selection and delete changes wait for each
 * other. Recommendation pages load on resume or show when refreshDataFlag is set, and then again
 * as the scroll view nears its bottom. Checkout turns the selected items of one group into an
 * order pre-submission.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.CartListAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CartBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopBean;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.Util.CartDB.CartDB_HandlerInterface;
import com.ellaza.bz.app.Util.CartDB.CartDbUtils;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.customNumKeyView.CustomNumKeyView;
import com.ellaza.bz.app.Widget.softKeyBoardListener.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartFragmentCopy extends BaseFragment {
    @Bind(R.id.view_bottom)
    View view_bottom;
    @Bind(R.id.nsv_cartContent)
    NestedScrollView nsv_cartContent;//滚动列表
    @Bind(R.id.xlistview)
    XListViewCartDz xlistview;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Static and public, so the most recently created instance can be reached from outside this
     * class. It is set in onActivityCreated.
     */
    public static CartFragmentCopy intanse = null;
    @Bind(R.id.ll_splist)
    LinearLayout ll_splist;//商品列表总布局
    @Bind(R.id.customNumKey)
    LinearLayout customNumKey;//调用键盘总布局
    @Bind(R.id.view_gray)
    View view_gray;//键盘外部点击事件
    @Bind(R.id.customNum)
    CustomNumKeyView customNum;//自定义键盘
    /**
     * Static and public, so it can be set from outside. onResume and onHiddenChanged reload
     * recommendation page 0 only while it is true, and reset it to false when they do.
     */
    public static boolean refreshDataFlag = true;//是否刷新购物车
    @Bind(R.id.rl_backdialog)
    RelativeLayout rl_backdialog;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.tv_true)
    TextView tv_true;
    /**
     * Raw BaseRvAdapter type. The item type is fixed where initCartBottomView creates it.
     */
    private BaseRvAdapter cartBottomshoplistAdapter;//底部分享区商品列表
    @Bind(R.id.cart_rv_splist)
    RecyclerView cart_rv_splist;
    @Bind(R.id.cart_tv_splist)
    TextView cart_tv_splist;//推荐没有
    /**
     * Zero-based page index passed to recommendList. It is reset to 0 before a refresh and
     * incremented before each load-more request.
     */
    private int pageNum;
    /**
     * Blocks new load-more requests while true. The scroll listener sets it when it schedules a
     * page. Each response clears it first. An empty or non-200 load-more sets it back to true, and
     * paging then stays stopped until the next refresh clears it.
     */
    private boolean loadingMore = false;//加载更多中
    private int state;//下拉刷新
    private View view;
    private MyDialog myDialog;
    private CartListAdapter mAdapter;
    private int pgnm = 1;//商品列表分页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the layout params of the layout's root are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_cart, null);
        // Fills every @Bind field. All later code uses those fields, so this must run before
        // initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The right button text "清空" opens the clear-cart dialog through rightNavBtn_1. upCart
        // blanks this text when the cart has no groups and restores it otherwise.
        initNav(false, "购物车", "清空");
        intanse = this;
        initViews();
        initDatas();
    }

    /**
     * Reloads the recommendations only when refreshDataFlag is set. The local cart is queried
     * again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Fragment    Cart状态：onResume");
        if (MainActivity.getmPrevious() == 3) {
            initStatusBar();
        }
        if (refreshDataFlag) {
            refreshDataFlag = false;
            pageNum = 0;
            loadHomeShopList(true, pageNum);
            // Returns the scroll view to the top. Making the grid unfocusable keeps the newly
            // loaded grid from taking focus and scrolling the page down.
            nsv_cartContent.fullScroll(View.FOCUS_UP);
            cart_rv_splist.setFocusable(false);
        }
        // Both callbacks call upCart, so the list, the empty view and MainActivity's count are
        // refreshed even when the query fails.
        CartDbUtils.getInstance(mContext).queryCartList(new CartDB_HandlerInterface() {
            @Override
            public void cartdbRight(String msg, String status) {
                upCart();
            }

            @Override
            public void cartdbError(String msg) {
                upCart();
            }
        });

    }

    // 切换时进行一次刷新
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Cart状态：" + hidden);
        if (!hidden) {
            initStatusBar();
            if (refreshDataFlag) {
                pageNum = 0;
                loadHomeShopList(true, pageNum);
                nsv_cartContent.fullScroll(View.FOCUS_UP);
                cart_rv_splist.setFocusable(false);
                refreshDataFlag = false;
                CartDbUtils.getInstance(mContext).queryCartList(new CartDB_HandlerInterface() {
                    @Override
                    public void cartdbRight(String msg, String status) {
                        upCart();
                    }

                    @Override
                    public void cartdbError(String msg) {
                        upCart();
                    }
                });
            }

        }
    }

    int delI = -1;
    int delJ = -1;
    /**
     * Shared busy flag. The count, selection, keypad-entry and delete handlers return at once
     * while it is true. Otherwise they set it before their asynchronous CartDbUtils call and clear
     * it in that call's callbacks or on an early return.
     */
    private boolean updataing = false;//防止暴力点击引起的数据错误加的锁
    /**
     * Together with editNum_i and editNum_j, this records which cart item the custom keypad is
     * editing. getCustomNumKey sets them. A tap on the gray overlay resets them to null and -1.
     */
    private EditText editNum_CartItem = null;//正在用自定义键盘编辑的数量框
    private int editNum_i = -1;
    private int editNum_j = -1;

    /**
     * 设置购物车
     */
    private void initCartView() {
        // Pull-to-refresh and load-more are turned off on the cart list. The listener below only
        // records state.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListViewCartDz.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;//加载中
            }

            @Override
            public void onLoadMore() {
                state = 2;//加载中
                xlistview.setPullLoadEnable(false);
            }
        });
        // The adapter gets CartDbUtils' grouped cart data. Later changes reach the screen only
        // through upCart, which calls notifyDataSetChanged.
        mAdapter = new CartListAdapter(mContext, CartDbUtils.getInstance(mContext).getCartData());
        xlistview.setAdapter(mAdapter);
        mAdapter.setOnCartListListener(new CartListAdapter.OnCartListListener() {
            @Override
            public void toDown(final int groupPos, final int childPos) {
                if (updataing) {
                    return;
                }
                updataing = true;
                //减少
                try {
                    final List<List<CartShopBean>> mData = CartDbUtils.getInstance(mContext).getCartData();
                    // getShopNum returns a String. Non-numeric text ends in the
                    // NumberFormatException catch below, which releases updataing.
                    final int buyNum = Integer.valueOf(mData.get(groupPos).get(childPos).getShopNum());
                    final String pid = mData.get(groupPos).get(childPos).getPid();
                    LogUtil.i("当前商品数量：" + buyNum);
                    if (buyNum <= 1) {
                        delI = groupPos;
                        delJ = childPos;
                        updataing = false;
                        rl_backdialog.setVisibility(View.VISIBLE);
                        return;
                    }
                    delI = -1;
                    delJ = -1;
                    final int newNum = buyNum - 1;
                    if (TextUtil.isEmpty(pid)) {
                        updataing = false;
                        return;
                    }
                    //设置减少
                    CartDbUtils.getInstance(mContext).addCartListItem(pid, "2", new CartDB_HandlerInterface() {
                        @Override
                        public void cartdbRight(String msg, String status) {
                            updataing = false;
                            mData.get(groupPos).get(childPos).setStatus(status);
                            if (!status.equals("1")) {//判断是否下架
                                mData.get(groupPos).get(childPos).setSelect(false);//重新标记为未选中状态
                            }
                            mData.get(groupPos).get(childPos).setShopNum("" + newNum);
                            upCart();
                        }

                        @Override
                        public void cartdbError(String msg) {
                            updataing = false;
                        }
                    });
                } catch (NumberFormatException e) {
                    updataing = false;
                    LogUtil.i("减少商品数量有误：" + e.getMessage());
                }
            }

            @Override
            public void toUp(final int groupPos, final int childPos) {
                if (updataing) {
                    return;
                }
                updataing = true;
                //增加
                final List<List<CartShopBean>> mData = CartDbUtils.getInstance(mContext).getCartData();
                String pid = "";
                String buyNum = "";
                String buyNumOrder = "";
                String inventory = "";
                String status = "";
                if (mData.size() > groupPos && mData.get(groupPos).size() > childPos) {
                    pid = mData.get(groupPos).get(childPos).getPid();
                    buyNum = mData.get(groupPos).get(childPos).getShopNum();
                    buyNumOrder = "" + mData.get(groupPos).get(childPos).getBuyNumOrder();//每单限购
                    inventory = "" + mData.get(groupPos).get(childPos).getInventory();//库存
                    status = "" + mData.get(groupPos).get(childPos).getStatus();//上下架
                }
                if (!status.equals("1")) {//判断是否下架
                    updataing = false;
                    return;
                }
                final int newNum = Integer.parseInt(buyNum) + 1;
                if (TextUtil.isEmpty(pid)) {
                    updataing = false;
                    return;
                }
                //限购检测
                if (buyNumCount(newNum, buyNumOrder, inventory) != 1) {
                    updataing = false;
                    return;
                }
                //设置增加
                CartDbUtils.getInstance(mContext).addCartListItem(pid, "1", new CartDB_HandlerInterface() {
                    @Override
                    public void cartdbRight(String msg, String newstatus) {
                        updataing = false;
                        mData.get(groupPos).get(childPos).setStatus(newstatus);
                        if (!newstatus.equals("1")) {//判断是否下架
                            mData.get(groupPos).get(childPos).setSelect(false);//重新标记为未选中状态
                        }
                        mData.get(groupPos).get(childPos).setShopNum("" + newNum);
                        upCart();
                    }

                    @Override
                    public void cartdbError(String msg) {
                        updataing = false;
                    }
                });
            }

            @Override
            public void toSelect(int groupPos, int childPos) {
                //设置是否选中
                if (updataing) {
                    return;
                }
                updataing = true;
                CartDbUtils.getInstance(mContext).checkCartListItem(groupPos, childPos, new CartDB_HandlerInterface() {
                    @Override
                    public void cartdbRight(String msg, String status) {
                        upCart();
                        updataing = false;
                    }

                    @Override
                    public void cartdbError(String msg) {
                        updataing = false;
                    }
                });
            }

            @Override
            public void toAllSelect(int groupPos) {
                //设置全选
                if (updataing) {
                    return;
                }
                updataing = true;
                CartDbUtils.getInstance(mContext).checkAllCartListItem(groupPos, new CartDB_HandlerInterface() {
                    @Override
                    public void cartdbRight(String msg, String status) {
                        upCart();
                        updataing = false;
                    }

                    @Override
                    public void cartdbError(String msg) {
                        updataing = false;
                    }
                });
            }

            @Override
            public void toStore(int groupPos) {
                CartShopBean item = CartDbUtils.getInstance(mContext).getCartData().get(groupPos).get(0);
                startActivity(AppIntent.getStoreActivityDemo(mContext).
                        putExtra("STORE_SID", "" + item.getSid())
                        .putExtra("STORE_NAME", item.getStoreName()));
            }

            @Override
            public void toBuy(int groupPos) {
                List<List<CartShopBean>> cartData = CartDbUtils.getInstance(mContext).getCartData();
                List<CartShopBean> toBuy = new ArrayList<>();
                for (CartShopBean shopBean : cartData.get(groupPos)) {
                    if (shopBean.isSelect()) toBuy.add(shopBean);
                }
                if (toBuy.size() > 0) {
                    LogUtil.i("选好了：" + JsonUtil.beanToJson(toBuy));
                    List<OrderShopBean> orderShopBeans = new ArrayList<>();
                    for (CartShopBean shopBean : toBuy) {
                        OrderShopBean orderShopBean = new OrderShopBean();
                        orderShopBean.setPid(shopBean.getPid());
                        orderShopBean.setNum(shopBean.getShopNum());
                        orderShopBean.setSkuId(shopBean.getSkuId());
                        orderShopBeans.add(orderShopBean);
                    }
                    LogUtil.i("选好该跳转了：" + JsonUtil.beanToJson(orderShopBeans));
                    if (AppConfig.u == null || AppConfig.u.equals("")) {
                        startActivity(AppIntent.getLoginActivity(mContext));
                    } else {
                        orderPretreatment(orderShopBeans, toBuy.get(0).getSid());
                    }
                } else {
                    ToastUtil.showToast("请选择商品");
                }
            }

            @Override
            public void toShopPage(int groupPos, int childPos, String pid) {
                LogUtil.i("跳转到详情页");
                CartShopBean item = CartDbUtils.getInstance(mContext).getCartData().get(groupPos).get(childPos);
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", item.getPid()));
            }

            @Override
            public void getCustomNumKey(int i, int j, EditText et_cartNum, float y) {
                LogUtil.i("调用键盘");
                editNum_CartItem = et_cartNum;
                editNum_i = i;
                editNum_j = j;
                view_bottom.setVisibility(View.VISIBLE);
                customNumKey.setVisibility(View.VISIBLE);
                int huadongY = (int) (y - ImageUtil.dip2px(mContext, 210));
                LogUtil.i("需要滑动：" + huadongY);
                nsv_cartContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nsv_cartContent.smoothScrollBy(0, huadongY);
                    }
                }, 100);
            }

            @Override
            public void toHideInput(int i, int j, String num) {
                LogUtil.i("输入完成，隐藏键盘");
            }
        });

        //键盘
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("键盘显示" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.e("键盘隐藏" + height);
            }
        });
        // 清空购物车确认框
        myDialog = new MyDialog(mContext, 2).setMsg("确定清空购物车")
                .setLeftTxt("取消")
                .setRightTxt("确定")
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        CartDbUtils.getInstance(mContext).clearCartListItem(new CartDB_HandlerInterface() {
                            @Override
                            public void cartdbRight(String msg, String status) {
                                upCart();
                            }

                            @Override
                            public void cartdbError(String msg) {
                            }
                        });
                    }
                }).setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });

        //触摸列表时只记录日志，不拦截事件
        xlistview.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {

                LogUtil.i("焦点重置");
                return false;

            }
        });
    }

    //限购检测 1可加/减 2限购 3超出库存
    public int buyNumCount(int num, String buyNumOrder, String inventory) {
        int buyNumOrderNum = 99999;
        int inventoryNum = 99999;
        if (!TextUtil.isEmpty(buyNumOrder)) {
            buyNumOrderNum = Integer.parseInt(buyNumOrder);
        }
        if (buyNumOrderNum == 0) {
            buyNumOrderNum = 99999;
        }
        if (!TextUtil.isEmpty(inventory)) {
            inventoryNum = Integer.parseInt(inventory);
        }
        LogUtil.i("限购检测：想买" + num + "个，库存" + inventoryNum + "个，限购" + buyNumOrderNum + "个");
        // Above the per-order limit, the result is 2 only when inventory is also above that limit.
        // Otherwise the shortage is reported as 3. Example: num 6, limit 5, inventory 10 gives 2
        // with a toast naming 5. num 6, limit 5, inventory 4 gives 3.
        if (num > buyNumOrderNum) {
            if (inventoryNum > buyNumOrderNum) {
                ToastUtil.showToast("每单限购" + buyNumOrderNum + "个");
                return 2;
            } else {
                ToastUtil.showToast("库存不足");
                return 3;
            }
        } else if (num > inventoryNum) {
            ToastUtil.showToast("库存不足");
            return 3;
        }
        return 1;
    }


    //===推荐列表==

    //初始化适配器
    private void initCartBottomView() {
        cartBottomshoplistAdapter = new BaseRvAdapter<CartBottomShoplistBean.DataBean.ItemsBean>(R.layout.adapter_home_bottomshoplist) {
            @Override
            protected void convertZk(BaseViewHolder helper, CartBottomShoplistBean.DataBean.ItemsBean item, int position) {
                // Items with isMember 1 show the share price and hide the buy button. Other items
                // hide the price and show the button. An empty share price is not written to the
                // view.
                int ismember = item.getIsMember();
                TextView tv_shareprice = helper.getView(R.id.tv_shareprice);
                if (ismember == 1) {
                    helper.getView(R.id.tv_toBuy).setVisibility(View.GONE);
                    tv_shareprice.setVisibility(View.VISIBLE);
                    if (!item.getSharePrice().equals("")) {
                        helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                    }
                } else {
                    tv_shareprice.setVisibility(View.GONE);
                    helper.getView(R.id.tv_toBuy).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.home_shop_title, item.getTitle() + "");
                helper.setText(R.id.tv_fukuan, item.getSale() + "");
                helper.setText(R.id.tv_newsprice, "￥" + item.getPrice() + "");
                RoundedImageView mImageView = helper.getView(R.id.iv_img);
                int screenWidth = ScreenUtil.getScreenWidth(mContext);
                int pxd = ScreenUtil.getPixel(mContext, 40);
                // The cell is square, with width and height both (screenWidth − 40dp) / 2.
                // Example: a 1080px screen with 40dp as 120px gives a 480×480 image.
                int reWidth = (screenWidth - pxd) / 2;
                //正方形
                double reHeight = reWidth * 1.00 / 1.00;
                LogUtil.i("商品列表--高：" + (int) reHeight + "--宽：" + reWidth);
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(reWidth, (int) reHeight));
                GlideApp.with(mContext)
                        .load(item.getImg())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.mipmap.image_loading)
                        .placeholder(R.mipmap.image_loading)
                        .transform(new MultiTransformation(new GlideRoundTransform(6, 3, "#ffffff", reWidth, (int) reHeight)))
                        .into(mImageView);


                // Registering these child ids sends their taps to the OnItemChildClickListener set
                // below.
                helper.addOnClickListener(R.id.onclick_item);
                helper.addOnClickListener(R.id.tv_toBuy);
            }
        };

        cart_rv_splist.setLayoutManager(new GridLayoutManager(mContext, 2));
        cart_rv_splist.addItemDecoration(new DividerItemDecoration(mContext, 2, 10, getResources().getColor(R.color.transparent)));
        //加载更多
        cartBottomshoplistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, cart_rv_splist);
        cart_rv_splist.setAdapter(cartBottomshoplistAdapter);
        //item点击
        cartBottomshoplistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CartBottomShoplistBean.DataBean.ItemsBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.onclick_item:
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + data.get(position).getPid()));
                        break;
                    case R.id.tv_toBuy:
                        if (AppConfig.u != null && !AppConfig.u.equals("")) {
                            startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", "" + data.get(position).getSid()));
                        } else {
                            startActivity(AppIntent.getLoginActivity(mContext));
                        }
                        break;
                }
            }
        });
    }

    //商品推荐列表
    private void loadHomeShopList(final boolean isRefresh, int pagenum) {
        AsyncHttpClientUtil.getInstance(mContext).recommendList(AppConfig.u, AppConfig.cid, "" + Hawk.get("dt_name"), pagenum + "", "6",
                new DefaultAsyncCallback(mContext, mLoadingDlg) {

                    @Override
                    public void onSuccess(final String content) {
                        super.onSuccess(content);
                        LogUtil.i("---------底部推荐列表：" + content);
                        // Cleared first so a later scroll can ask for the next page. The empty and
                        // non-200 load-more branches set it back to true to stop paging.
                        loadingMore = false;
                        try {
                            CartBottomShoplistBean bean = JsonUtil.parseJsonToBean(content, CartBottomShoplistBean.class);
                            LogUtil.i("---------推荐列表解析内容：" + bean.toString());
                            if (Integer.parseInt(bean.getCode()) == 200) {
                                cart_rv_splist.setVisibility(View.VISIBLE);
                                cart_tv_splist.setVisibility(View.GONE);
                                ll_splist.setVisibility(View.VISIBLE);
                                List<CartBottomShoplistBean.DataBean.ItemsBean> items = bean.getData().getItems();
                                if (isRefresh) {
                                    if (items == null || items.size() == 0) {
                                        cartBottomshoplistAdapter.loadMoreEnd();
                                    } else {
                                        cartBottomshoplistAdapter.disableLoadMoreIfNotFullPage(cart_rv_splist);
                                        cartBottomshoplistAdapter.setNewData(items);
                                    }
                                } else {
                                    if (items == null || items.size() == 0) {
                                        loadingMore = true;
                                        cartBottomshoplistAdapter.loadMoreEnd();
                                    } else {

                                        cartBottomshoplistAdapter.addData(items);
                                        cartBottomshoplistAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                if (!isRefresh) {
                                    loadingMore = true;
                                    cartBottomshoplistAdapter.loadMoreEnd();
                                } else {
                                    ll_splist.setVisibility(View.GONE);
                                    cart_rv_splist.setVisibility(View.GONE);
                                    cart_tv_splist.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cartBottomshoplistAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(int code, String content) {
                        super.onFail(code, content);
                        // After a network failure, loadingMore is false again, so the next scroll
                        // near the bottom schedules another page.
                        loadingMore = false;
                        cartBottomshoplistAdapter.loadMoreFail();
                    }
                }
        );
    }


    @Override
    protected void initDatas() {
    }

    @Override
    public void initViews() {
        initCartView();
        initCartBottomView();
        //键盘
        customNum.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String s) {
                LogUtil.i("键盘：点击了数字：" + s);
                if (editNum_CartItem != null) {
                    String oldNum = editNum_CartItem.getText().toString().trim();
                    String newEditText = oldNum + s;
                    editNum_CartItem.setText(newEditText);
                }
            }

            @Override
            public void deleteNum() {
                LogUtil.i("键盘：点击了删除：");
                if (editNum_CartItem != null) {
                    String oldNum = editNum_CartItem.getText().toString();
                    String newEditText = "";
                    // A single remaining character is removed by setting empty text. Example: "12"
                    // becomes "1", and "7" becomes "".
                    if (oldNum.length() > 1) {
                        newEditText = oldNum.substring(0, oldNum.length() - 1);
                    }
                    editNum_CartItem.setText(newEditText);
                }
            }
        });

        view_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //外部灰色区域点击隐藏键盘
                if (editNum_j >= 0 && editNum_i >= 0) {
                    if (editNum_CartItem != null) {
                        String newNum = editNum_CartItem.getText().toString();
                        changeShopNum(editNum_i, editNum_j, newNum);
                        upCart();
                    }
                }
                editNum_CartItem = null;
                editNum_i = -1;
                editNum_j = -1;
                view_bottom.setVisibility(View.GONE);
                customNumKey.setVisibility(View.GONE);
            }
        });
        nsv_cartContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动的距离 >= 子控件总高度 - 父布局高度 - 40dp 时加载更多
                int oddHetght = ImageUtil.dip2px(mContext, 40);
                int jianheight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() - oddHetght;
                LogUtil.i("购物车下拉：" + scrollY + ",,,," + (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) + ",,,," + jianheight);
                if (scrollY >= jianheight) {
                    onLoadMore();
                }
            }

            // loadingMore lets the many scroll events near the bottom schedule only one request.
            // After 500ms the page index advances and that page is loaded.
            private void onLoadMore() {
                LogUtil.i("调用了上拉加载");
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                // 延迟500毫秒加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadHomeShopList(false, pageNum);
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void rightNavBtn_1() {
        super.rightNavBtn_1();
        if (myDialog != null) myDialog.show();
    }

    /**
     * 更新购物车
     */
    private void upCart() {
        mAdapter.notifyDataSetChanged();
        if (CartDbUtils.getInstance(mContext).getCartData().size() <= 0) {
            xlistview.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            initNav(false, "购物车", "");
        } else {
            llEmpty.setVisibility(View.GONE);
            xlistview.setVisibility(View.VISIBLE);
            initNav(false, "购物车", "清空");
        }
        ((MainActivity) getActivity()).upCarnum();
    }

    //更改数量
    private void changeShopNum(final int i, final int j, String newNum) {
        if (updataing) {
            return;
        }
        int newNumInt = 1;
        updataing = true;
        final List<List<CartShopBean>> mData = CartDbUtils.getInstance(mContext).getCartData();
        String pid = "";
        String buyNumOrder = "";
        String inventory = "";
        String status = "";
        if (mData.size() > i && mData.get(i).size() > j) {
            pid = mData.get(i).get(j).getPid();
            buyNumOrder = "" + mData.get(i).get(j).getBuyNumOrder();//每单限购
            inventory = "" + mData.get(i).get(j).getInventory();//库存
            status = "" + mData.get(i).get(j).getStatus();//上下架
        }
        if (!TextUtil.isEmpty(newNum)) {
            newNumInt = Integer.parseInt(newNum);
            if (newNumInt < 1) {
                newNumInt = 1;
            } else {
                int results = buyNumCount(newNumInt, buyNumOrder, inventory);
                if (results == 2) {
                    newNumInt = Integer.parseInt(buyNumOrder);
                } else if (results == 3) {
                    newNumInt = Integer.parseInt(inventory);
                }
            }
        }
        // 已下架的商品不能增加数量
        if (!status.equals("1")) {
            if (Integer.parseInt(mData.get(i).get(j).getShopNum()) <= newNumInt) {
                updataing = false;
                return;
            }
        }
        final String numStr = newNumInt + "";
        // On success the local item takes the saved count and the returned status, and is
        // deselected if that status is not "1". The soft input is then hidden and the cart
        // redrawn.
        CartDbUtils.getInstance(mContext).cartSetingNum(pid, numStr, new CartDB_HandlerInterface() {
            @Override
            public void cartdbRight(String msg, String status) {
                mData.get(i).get(j).setShopNum(numStr);
                mData.get(i).get(j).setStatus(status);
                if (!status.equals("1")) {//判断是否下架
                    mData.get(i).get(j).setSelect(false);//重新标记为未选中状态
                }
                updataing = false;
                SystemUtils.hideInput(getActivity());
                upCart();
            }

            @Override
            public void cartdbError(String msg) {
                updataing = false;
                SystemUtils.hideInput(getActivity());
            }
        });
    }


    @OnClick({R.id.tv_no, R.id.tv_true, R.id.rl_backdialog, R.id.tv_goto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto:
                //去逛逛
                MainActivity.intancse.changeFragment(0);
                break;
            case R.id.rl_backdialog:
                //dialog弹窗
                delI = -1;
                delJ = -1;
                rl_backdialog.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                //取消
                delI = -1;
                delJ = -1;
                rl_backdialog.setVisibility(View.GONE);
                break;
            case R.id.tv_true:
                //确定
                if (updataing) {
                    return;
                }
                updataing = true;
                final List<List<CartShopBean>> mData = CartDbUtils.getInstance(mContext).getCartData();
                String pid = "";
                if (mData.size() > delI && mData.get(delI).size() > delJ) {
                    pid = mData.get(delI).get(delJ).getPid();
                }
                // Delete requests share updataing with the count and selection changes, so a
                // second tap while one is running is ignored.
                CartDbUtils.getInstance(mContext).delCartListItem(pid, new CartDB_HandlerInterface() {
                    @Override
                    public void cartdbRight(String msg, String status) {
                        // On success the item is also removed from the local data, and its group
                        // too once that group is empty, so upCart can show the empty view when
                        // nothing remains. delI and delJ are read here before they are reset.
                        mData.get(delI).remove(delJ);
                        if (mData.get(delI).size() == 0) {
                            mData.remove(delI);
                        }
                        updataing = false;
                        upCart();
                        delI = -1;
                        delJ = -1;
                        rl_backdialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void cartdbError(String msg) {
                        updataing = false;
                        delI = -1;
                        delJ = -1;
                        rl_backdialog.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    //预提交订单
    private void orderPretreatment(List<OrderShopBean> orderShopBeans, final String sid) {
        final String shopListJson = JsonUtil.beanToJson(orderShopBeans);
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubimt2(shopListJson, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("预提交订单t：" + content);
                    OrderSubmitNewBean orderSubmitNewBean = JsonUtil.parseJsonToBean(content, OrderSubmitNewBean.class);
                    String code = orderSubmitNewBean.getCode();
                    if (code == null || code.isEmpty()) {
                        LogUtil.i("预提交订单失败：");
                    } else {
                        if (code.equals("200")) {
                            Intent intent = AppIntent.getOrderReserveActivity(mContext);
                            // The list built in toBuy is an ArrayList, so the cast to Serializable
                            // holds for that caller.
                            intent.putExtra("ORDER_SHOP_LIST", (Serializable) orderShopBeans);
                            intent.putExtra("ORDER_SUBMIT_NEW_JSON", content);
                            intent.putExtra("ORDER_TYPE", "2");
                            intent.putExtra("STORE_ID", sid);
                            startActivity(intent);
                        } else if (code.equals("201")) {
                            ToastUtil.showToast(orderSubmitNewBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("预提交订单失败1：" + e.getMessage());
                    ToastUtil.showToast("预提交订单失败，请重新提交订单");
                }
            }

            @Override
            public void onFail(int code, String content) {
                super.onFail(code, content);
                LogUtil.i("预提交订单失败2：" + content);
                ToastUtil.showToast("网络异常，请重新提交订单");
            }
        });
    }

}

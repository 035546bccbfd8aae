/*
 * Shows the shopping cart in a two-column grid, with rows from the local cart database read
 * through CartDbUtils and a paged list of recommended products from the server below them. Child
 * clicks are sent by row type to handlers that toggle selection, change counts, open store or
 * product pages, or collect one store's checked products and pre-submit them as an order before
 * opening the order screen. Quantity changes, select-all, deletion and the recommendation load
 * check and set the shared updataing flag, so each returns early while another runs, and their
 * callbacks clear it again. Typed quantities go through an on-page keypad whose target row is held
 * until the gray overlay is tapped. Deletions go through a confirmation panel keyed by
 * delPosition, and after each cart change upCart refreshes the clear button and the host's cart
 * count.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Cart.CartItem;
import com.ellaza.bz.app.UI.Cart.CartItemAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CartBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.Util.CartDB.CartDB_HandlerInterface;
import com.ellaza.bz.app.Util.CartDB.CartDbUtils;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.customNumKeyView.CustomNumKeyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart@购物车
 */
public class CartFragment extends BaseFragment
{

    /**
     * Set to the most recently created instance in onActivityCreated, so other code can reach this
     * fragment statically.
     */
    public static CartFragment intanse;

    @Bind(R.id.rcv_cart)
    RecyclerView rcv_cart;

    @Bind(R.id.view_gray)
    View view_gray;

    @Bind(R.id.customNum)
    CustomNumKeyView customNum;

    @Bind(R.id.rl_backdialog)
    RelativeLayout rl_backdialog;

    @Bind(R.id.tv_no)
    TextView tv_no;

    @Bind(R.id.tv_true)
    TextView tv_true;

    /**
     * Created in initCartView, which runs from onActivityCreated; onResume and onHiddenChanged use
     * it without a null check.
     */
    CartItemAdapter cartItemAdapter;
    /**
     * Clear-cart confirmation, built in initCartView and shown from rightNavBtn_1.
     */
    private MyDialog myDialog;

    /**
     * Zero-based page index sent with each recommendation request; it advances only after a
     * response with code 200, so a failed page is asked for again with the same index.
     */
    private int pageNum = 0;
    int delPosition = -1;// -1则无删除，>=0 则删除

    private boolean updataing = false;// 是否正在更新数据

    //手动键盘输入数量相关
    private EditText editNum_CartItem = null;
    private int editNum_pos = -1;

    /**
     * 有些东西需要刷新，但是每一次切换回来全部重新执行没必要，所以加个变量来控制
     */
    public static boolean refreshDataFlag = true;

    private android.view.View view;

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle)
    {
        // mContext is assigned here, before the later lifecycle methods use it for CartDbUtils,
        // dialogs and intents.
        mContext = getActivity();
        view = layoutInflater.inflate(R.layout.fragment_cart_demo, null);
        // Binding assigns every @Bind field and wires the @OnClick handler, so the view fields are
        // usable from here on.
        ButterKnife.bind(CartFragment.this, view);
        return view;
    }

    @Override
    protected void initDatas()
    {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Starts with the clear button text shown; upCart later blanks it when the cart counts as
        // empty.
        initNav(false, "购物车", "清空");
        // initViews must run before initDatas and before onResume, because it creates
        // cartItemAdapter and myDialog.
        intanse = CartFragment.this;
        initViews();
        initDatas();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        LogUtil.i("Fragment    Cart状态：onResume");
        // initStatusBar runs here only when MainActivity.getmPrevious() returns 3, whereas
        // onHiddenChanged calls it every time the fragment is shown.
        if (MainActivity.getmPrevious() == 3)
        {
            initStatusBar();
        }
        // refreshDataFlag is static and cleared before loading, so recommendations restart from
        // page 0 once each time the flag is set true, not on every resume; the local cart query
        // below runs on every resume.
        if (refreshDataFlag)
        {
            refreshDataFlag = false;
            pageNum = 0;
            // A new SimpleLoadMoreView is installed before paging restarts at page 0.
            cartItemAdapter.setLoadMoreView(new SimpleLoadMoreView());
            loadHomeShopList();
        }
        // 读本地购物车
        CartDbUtils.getInstance(mContext).queryCartListNew(new CartDB_HandlerInterface()
        {
            // On success the cart rows are refilled from the data CartDbUtils holds after the
            // query, then the clear button and badge are updated.
            @Override
            public void cartdbRight(String paramStr, String arg1)
            {
                cartItemAdapter.setShopNewDataItem(CartDbUtils.getInstance(mContext).getCartDataNew());
                upCart();
            }

            @Override
            public void cartdbError(String arg0)
            {
                // On a database error the cart part is reset with null, and upCart still runs.
                cartItemAdapter.setShopNewDataItem(null);
                upCart();
            }
        });
    }

    /**
     * Unlike onResume, this path re-reads the local cart only when refreshDataFlag is set.
     * Becoming hidden does nothing beyond logging.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {

        LogUtil.i("Fragment    Cart状态：" + hidden);

        if (!hidden)
        {

            initStatusBar();

            if (refreshDataFlag)
            {
                refreshDataFlag = false;
                pageNum = 0;
                cartItemAdapter.setLoadMoreView(new SimpleLoadMoreView());
                loadHomeShopList();

                // 读本地购物车
                CartDbUtils.getInstance(mContext).queryCartListNew(new CartDB_HandlerInterface()
                {
                    @Override
                    public void cartdbRight(String paramStr, String arg1)
                    {
                        cartItemAdapter.setShopNewDataItem(
                                CartDbUtils.getInstance(mContext).getCartDataNew());
                        upCart();
                    }

                    @Override
                    public void cartdbError(String arg0)
                    {
                        cartItemAdapter.setShopNewDataItem(null);
                        upCart();
                    }
                });
            }
        }
    }

    /**
     * Builds the clear-cart dialog, the grid, the adapter and its click, action and load-more
     * listeners; it runs once from initViews and must run before the adapter or dialog are used.
     */
    private void initCartView()
    {

        // Confirm wipes the whole local cart and, on success, empties the adapter's cart rows and
        // calls upCart. On failure the rows stay as they were, with the dialog already dismissed.
        myDialog = new MyDialog(mContext, 2).setMsg("确定清空购物车").setLeftTxt("取消")
                .setRightTxt("确定").setOnOkClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(android.view.View v)
                    {
                        myDialog.dismiss();
                        CartDbUtils.getInstance(mContext)
                                .clearCartListItemNew(new CartDB_HandlerInterface()
                                {
                                    @Override
                                    public void cartdbRight(String arg0, String arg1)
                                    {
                                        cartItemAdapter.setShopNewDataItem(null);
                                        upCart();
                                    }

                                    @Override
                                    public void cartdbError(String arg0)
                                    {

                                    }
                                });
                    }
                }).setOnCancelClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(android.view.View v)
                    {
                        myDialog.dismiss();
                    }
                });

        rcv_cart.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts empty; rows arrive from the local cart queries and from loadHomeShopList.
        List<CartItem> cartItemData = new ArrayList<>();
        cartItemAdapter = new CartItemAdapter(mContext, cartItemData);
        // Item types 1, 2, 3, 4 and 6 go to shopTitleClick, shopItemClick, shopBottomClick,
        // shopEmptyClick and recommendItemClick; any other type, and a null item, is ignored.
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener()
        {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position)
            {
                LogUtil.i("购物车点击事件1");
                CartItem cartItem = (CartItem) adapter.getItem(position);
                if (cartItem != null)
                {
                    LogUtil.i("购物车点击事件2");
                    switch (cartItem.getItemType())
                    {
                        case 1:
                            shopTitleClick(adapter, view, cartItem, position);
                            break;
                        case 2:
                            shopItemClick(adapter, view, cartItem, position);
                            break;
                        case 3:
                            shopBottomClick(adapter, view, cartItem, position);
                            break;
                        case 4:
                            shopEmptyClick(adapter, view, cartItem, position);
                            break;
                        case 6:
                            recommendItemClick(adapter, view, cartItem, position);
                            break;
                    }
                }
            }

            /**
             * 商店名称点击事件处理
             */
            private void shopTitleClick(BaseQuickAdapter adapter, android.view.View view, final CartItem cartItem,
                    final int position)
            {
                // Only the tv_sname view is handled; it opens the store page with the row's sid as
                // a string and its store name.
                LogUtil.i("购物车点击事件3");
                switch (view.getId())
                {
                    case R.id.tv_sname:// 商店跳转
                        LogUtil.i("购物车点击事件4");
                        startActivity(
                                AppIntent.getStoreActivityDemo(mContext)
                                        .putExtra("STORE_SID", "" + cartItem.getSid())
                                        .putExtra("STORE_NAME", cartItem.getSname()));
                        break;
                }
            }

            // Handles the selection toggle, the details link and the plus and minus buttons of a
            // cart product row; plus and minus share the updataing guard with the other cart
            // writes.
            private void shopItemClick(BaseQuickAdapter adapter, android.view.View view, final CartItem cartItem,
                    final int position)
            {

                String tempPid;

                switch (view.getId())
                {
                    case R.id.ll_select:// 商品选择
                        // Only rows with status "1" can be toggled; the plus path uses the same
                        // check, and changeShopNum lets other statuses only decrease.
                        if (cartItem.getStatus().equals("1"))
                        {
                            // A row whose isCheck is "1" is written as "0", any other value as
                            // "1"; the adapter row changes only after the database write succeeds.
                            String typeStr =
                                    (cartItem.getIsCheck().equals("1") ? "0" : "1") + "";
                            CartDbUtils.getInstance(mContext).checkCartListItemNew(
                                    cartItem.getPid(), typeStr, new CartDB_HandlerInterface()
                                    {
                                        @Override
                                        public void cartdbRight(String arg0, String arg1)
                                        {
                                            cartItemAdapter.setCartSelect(position, typeStr, cartItem);
                                            upCart();
                                            updataing = false;
                                        }

                                        @Override
                                        public void cartdbError(String arg0)
                                        {
                                            updataing = false;
                                        }
                                    });
                        }
                        else
                        {
                            updataing = false;
                        }
                        break;
                    case R.id.ll_shop_items:// 商品详情

                        startActivity(AppIntent.getShopDetails2_Activity(mContext)
                                .putExtra("SHOP_PID", cartItem.getPid()));

                        break;
                    case R.id.tv_up:// 数量加一

                        // Ignored while another write is running; the flag is set before any early
                        // return, so every exit below resets it.
                        if (updataing)
                            return;

                        updataing = true;

                        tempPid = cartItem.getPid();
                        String tempNum = cartItem.getNum() + "";
                        String buyNum = cartItem.getBuyNum() + "";
                        String inventory = cartItem.getInventory() + "";
                        String status = cartItem.getStatus() + "";

                        if (!status.equals("1"))
                        {
                            updataing = false;
                            return;
                        }

                        // The proposed count is the current count plus one (3 becomes 4), checked
                        // against limit and inventory before anything is written.
                        int newNum = Integer.parseInt(tempNum) + 1;

                        if (TextUtil.isEmpty(tempPid))
                        {
                            updataing = false;
                            return;
                        }

                        // Only result 1 proceeds; results 2 and 3 have already shown a toast
                        // inside buyNumCount.
                        if (buyNumCount(newNum, buyNum, inventory) == 1)
                        {
                            // Passes "1" for this increment, while the minus button passes "2";
                            // after success the adapter shows newNum together with the callback's
                            // second argument.
                            CartDbUtils.getInstance(mContext).addCartListItemNew(tempPid, "1",
                                    new CartDB_HandlerInterface()
                                    {
                                        @Override
                                        public void cartdbRight(String arg0, String arg1)
                                        {
                                            updataing = false;
                                            cartItemAdapter.setCartNum(position, newNum + "",
                                                    arg1, cartItem);
                                            upCart();
                                        }

                                        @Override
                                        public void cartdbError(String arg0)
                                        {
                                            updataing = false;
                                        }
                                    });
                        }
                        else
                        {
                            updataing = false;
                        }

                        break;
                    case R.id.tv_down:// 数量减一
                        if (updataing)
                            return;
                        updataing = true;

                        try
                        {
                            int num = cartItem.getNum();
                            final String pid = cartItem.getPid();
                            LogUtil.i("当前商品数量：" + num);
                            // A count of 1 or less is never decremented to zero: the row is
                            // remembered in delPosition and the delete confirmation is shown,
                            // which onViewClicked then handles.
                            if (num <= 1)
                            {
                                // 打开弹窗，提示是否删除商品
                                {
                                    delPosition = position;
                                    updataing = false;
                                    rl_backdialog.setVisibility(android.view.View.VISIBLE);
                                    return;
                                }
                            }
                            else
                            {
                                delPosition = -1;
                                final int newNum_ = num - 1;
                                if (TextUtil.isEmpty(pid))
                                {
                                    updataing = false;
                                    return;
                                }
                                // E.g. a count of 3 is written with "2" and shown as 2 once the
                                // database confirms.
                                CartDbUtils.getInstance(mContext).addCartListItemNew(pid, "2",
                                        new CartDB_HandlerInterface()
                                        {
                                            @Override
                                            public void cartdbRight(String arg0, String arg1)
                                            {
                                                updataing = false;
                                                cartItemAdapter.setCartNum(position,
                                                        newNum_ + "", arg1, cartItem);
                                                upCart();
                                            }

                                            @Override
                                            public void cartdbError(String arg0)
                                            {
                                                updataing = false;
                                            }
                                        });
                            }
                        }
                        catch (NumberFormatException numberFormatException)
                        {
                            // Releasing the guard here keeps later clicks from being blocked after
                            // a parse failure.
                            updataing = false;
                            LogUtil.i(
                                    "减少商品数量有误：" + numberFormatException.getMessage());
                        }
                        break;
                }
            }

            private void shopBottomClick(BaseQuickAdapter adapter, android.view.View view,
                    final CartItem cartItem, final int position)
            {
                switch (view.getId())
                {
                    case R.id.ll_all_select:// 全选
                        if (updataing)
                            return;
                        updataing = true;

                        // If isAllSelect reports true for this store's sid, "0" is sent for all of
                        // its products, otherwise "1".
                        String typeStr =
                                ((CartItemAdapter) adapter).isAllSelect(cartItem.getSid())
                                        ? "0"
                                        : "1";

                        CartDbUtils.getInstance(mContext).checkAllCartListItemNew(
                                cartItem.getSid(), typeStr, new CartDB_HandlerInterface()
                                {
                                    // The adapter update and upCart happen only after the database
                                    // write succeeds.
                                    @Override
                                    public void cartdbRight(String arg0, String arg1)
                                    {
                                        ((CartItemAdapter) adapter).setAllCartSelect(arg1, arg0);
                                        upCart();
                                        updataing = false;
                                    }

                                    @Override
                                    public void cartdbError(String arg0)
                                    {
                                        updataing = false;
                                    }
                                });
                        break;
                    // Checkout covers only the store this footer row belongs to.
                    case R.id.tv_ok:// 去结算
                        toBuy(adapter, view, cartItem, position);
                        break;
                }
            }

            private void shopEmptyClick(BaseQuickAdapter adapter, android.view.View view, CartItem cartItem,
                    int position)
            {
                switch (view.getId())
                {
                    // Switches the host to fragment index 0 through MainActivity's static
                    // instance.
                    case R.id.tv_goto:// 暂无商品
                        MainActivity.intancse.changeFragment(0);// 调到首页
                        break;
                }
            }

            // Any child click on a recommended row opens the product details, whichever child view
            // was clicked.
            private void recommendItemClick(BaseQuickAdapter adapter, android.view.View view,
                    final CartItem cartItem, final int position)
            {
                // 跳转详情
                startActivity(AppIntent.getShopDetails2_Activity(mContext)
                        .putExtra("SHOP_PID", cartItem.getPid() + ""));
            }

            // Needs a non-empty AppConfig.u, otherwise it opens the login screen. It collects the
            // checked products of the clicked footer's store and sends them to orderPretreatment,
            // or shows a toast when none are checked.
            public void toBuy(BaseQuickAdapter adapter, android.view.View view, final CartItem cartItem,
                    int position)
            {
                if (!(AppConfig.u == null || AppConfig.u.equals("")))
                {
                    List<CartItem> cartItemList = adapter.getData();
                    if (cartItemList.size() == 0)
                    {
                        return;
                    }

                    List<CartItem> selectList = new ArrayList<CartItem>();

                    for (CartItem mItem : cartItemList)
                    {
                        // Only type-2 rows with the same sid and isCheck "1" are taken; e.g. a
                        // store with three products, two checked, yields two beans.
                        if (mItem.getItemType() == 2 && mItem.getSid().equals(cartItem.getSid()))
                        {
                            if (mItem.getIsCheck().equals("1"))
                            {
                                selectList.add(mItem);
                            }
                        }
                    }
                    if (selectList.size() > 0)
                    {
                        LogUtil.i("选好了：" + JsonUtil.beanToJson(selectList));
                        List<OrderShopBean> orderShopList = new ArrayList<>();
                        OrderShopBean orderShopBean;
                        for (CartItem mItem : selectList)
                        {
                            // Each bean carries the product id, the count as a string, and the
                            // row's sid in its skuId field.
                            orderShopBean = new OrderShopBean();
                            orderShopBean.setPid(mItem.getPid());
                            orderShopBean.setNum(mItem.getNum() + "");
                            orderShopBean.setSkuId(mItem.getSid());
                            orderShopList.add(orderShopBean);
                        }
                        LogUtil.i("选好该跳转了：" + JsonUtil.beanToJson(orderShopList));
                        // orderShopList is an ArrayList, which lets orderPretreatment put it into
                        // the intent as a Serializable extra.
                        orderPretreatment(orderShopList, cartItem.getSid());
                    }
                    else
                    {
                        ToastUtil.showToast("请选择商品");
                    }
                }
                else
                {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        };

        cartItemAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // right_bt1_click opens the same delete confirmation as decrementing a count of 1;
        // getCustomNumKey opens the on-page keypad for a row's quantity field.
        cartItemAdapter.setOnAdapterActionListener(new CartItemAdapter.OnAdapterActionListener()
        {
            @Override
            public void right_bt1_click(int position)
            {
                delPosition = position;
                rl_backdialog.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void getCustomNumKey(int pos, EditText editText_, final float touchY_)
            {

                // The field and row position are kept until the gray overlay is tapped, when the
                // typed text is committed through changeShopNum.
                editNum_CartItem = editText_;
                editNum_pos = pos;

                customNum.setVisibility(android.view.View.VISIBLE);
                view_gray.setVisibility(android.view.View.VISIBLE);

                // Scroll distance is the touch Y minus ImageUtil.dip2px(mContext, 210f); e.g. if
                // that returns 420, a touch at 900 scrolls down by 480, and a touch above 420
                // gives a negative value that scrolls up.
                int huadongY = (int) (touchY_ - ImageUtil.dip2px(mContext, 210f));

                // Posted 100 ms later rather than run at once, so the scroll happens after this
                // callback returns and the keypad and overlay have been made visible.
                rcv_cart.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        rcv_cart.smoothScrollBy(0, huadongY);
                    }
                }, 100);
            }
        });

        rcv_cart.setAdapter(cartItemAdapter);
        // Each load-more request calls loadHomeShopList, which returns early while updataing is
        // set.
        cartItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {

            @Override
            public void onLoadMoreRequested()
            {
                loadHomeShopList();
            }
        }, rcv_cart);

    }

    /**
     * 购物车选定数量合理性
     *
     * @param num 输入的数量
     * @param buyNumStr 限购数量 ，可能为null，或 0
     * @param inventoryStr 库存
     * @return 1符合，2超出限购，3库存不足
     */
    public int buyNumCount(int num, String buyNumStr, String inventoryStr)
    {

        // An empty limit string and a limit of 0 both mean no limit, held as 99999; an empty
        // inventory string also becomes 99999. Non-empty strings must parse as integers.
        int buyNum = 99999;
        if (!TextUtil.isEmpty(buyNumStr))
        {
            buyNum = Integer.valueOf(buyNumStr);
        }
        if (buyNum == 0)
        {
            buyNum = 99999;
        }

        int inventory = 99999;
        if (!TextUtil.isEmpty(inventoryStr))
        {
            inventory = Integer.parseInt(inventoryStr);
        }

        LogUtil.i("限购检测：想买" + num + "个，库存" + inventory + "个，限购" + buyNum + "个");

        // Returns 1 when num fits both bounds, 3 when it is within the limit but above inventory,
        // and when it exceeds the limit 2 if inventory is larger than the limit, else 3. E.g. num
        // 6, limit "5", inventory "10" gives 2 with a limit toast; num 6, limit "5", inventory "4"
        // gives 3 with a stock toast.
        if (num <= buyNum)// 比限购数量小
        {
            if (num <= inventory)// 比库存小
            {
                return 1;
            }
            else
            {
                ToastUtil.showToast("库存不足");

                return 3;
            }
        }
        else // 比限购数量大
        {
            if (inventory > buyNum) // 库存比限购大，虽然没有库存不足，但是要提示限购
            {
                ToastUtil.showToast("每单限购" + buyNum + "个");
                return 2;
            }
            else
            {
                ToastUtil.showToast("库存不足");
                return 3;
            }
        }
    }

    /**
     * 购物车输入数量时，计算数量合理性
     *
     * @param num 输入的数量
     * @param buyNumStr 限购数量 ，可能为null，或 0
     * @return 1符合，2超出限购
     */
    public int buyNumCount(int num, String buyNumStr)
    {
        // Same limit handling as the three-argument version, without inventory: num 3 with limit
        // "" returns 1, num 8 with limit "5" shows a toast and returns 2.
        int buyNum = 99999;
        if (TextUtil.isEmpty(buyNumStr))
        {
        }
        else
        {
            buyNum = Integer.valueOf(buyNumStr);
        }
        if (buyNum == 0)
        {
            buyNum = 99999;
        }

        LogUtil.i("限购检测：想买" + num + "个，限购" + buyNum + "个");

        if (num <= buyNum)// 比限购数量小
        {
            return 1;
        }
        else // 比限购数量大
        {
            ToastUtil.showToast("每单限购" + buyNum + "个");
            return 2;
        }
    }

    /**
     * Fetches one page of six recommended products for the current pageNum, fills the adapter's
     * recommendation section and drives its load-more state.
     */
    private void loadHomeShopList()
    {

        // Without both AppConfig.u and AppConfig.cid, no request is made: the recommendation
        // section is cleared and paging is ended.
        if (TextUtil.isEmpty(AppConfig.u) || TextUtil.isEmpty(AppConfig.cid))
        {
            cartItemAdapter.setRecommendNewDataItem(null);
            cartItemAdapter.loadMoreEnd(true);
            return;
        }

        // Shares the updataing guard with cart edits, so a load asked for while an edit is running
        // is skipped.
        if (updataing)
            return;
        updataing = true;

        // The value stored in Hawk under "dt_name" is sent as a string built with String.valueOf.
        String AndroidUnique = "" + String.valueOf((Object) Hawk.get("dt_name"));

        // Arguments are user, cid, the device string, the page index and the page size "6".
        AsyncHttpClientUtil.getInstance(mContext).recommendList(AppConfig.u, AppConfig.cid,
                AndroidUnique, "" + pageNum, "6",
                new DefaultAsyncCallback(mContext, mLoadingDlg)
                {
                    @Override
                    public void onSuccess(String t)
                    {
                        super.onSuccess(t);
                        LogUtil.i("---------底部推荐列表第" + pageNum + "页：" + t);

                        try
                        {
                            CartBottomShoplistBean home_Bean;
                            home_Bean = JsonUtil.parseJsonToBean(t, CartBottomShoplistBean.class);
                            // A code that is not numeric throws and is handled in the catch below,
                            // which ends paging as a non-200 code would.
                            int code_int = Integer.parseInt(home_Bean.getCode());
                            if (code_int == 200)
                            {
                                List<CartBottomShoplistBean.DataBean.ItemsBean> homeShopItems =
                                        home_Bean.getData().getItems();
                                // An empty or missing item list still advances pageNum and ends
                                // paging.
                                if (homeShopItems == null || homeShopItems.size() == 0)
                                {
                                    pageNum++;
                                    cartItemAdapter.loadMoreEnd();
                                }
                                else
                                {
                                    pageNum++;
                                    // pageNum was just incremented, so 1 means the response was
                                    // for page 0 and replaces the section; later pages append.
                                    // Pages 0, 1, 2 give set, add, add.
                                    if (pageNum == 1)
                                    {
                                        cartItemAdapter.setRecommendNewDataItem(homeShopItems);
                                    }
                                    else
                                    {
                                        cartItemAdapter.addRecommendNewDataItem(homeShopItems);
                                    }
                                    cartItemAdapter.loadMoreComplete();
                                }
                            }
                            else // 请求成功，但是code不为200
                            {
                                // On page 0 the section is cleared and paging ended with
                                // loadMoreEnd(true); on later pages earlier results stay and
                                // paging ends normally.
                                if (pageNum == 0)
                                {
                                    cartItemAdapter.setRecommendNewDataItem(null);
                                    cartItemAdapter.loadMoreEnd(true);
                                }
                                else // 如果不是第一页，而是第二页，第三页没数据，那按正常加载
                                {
                                    cartItemAdapter.loadMoreEnd();
                                }
                            }
                            updataing = false;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            updataing = false;

                            // Same fallback as a non-200 code, with updataing cleared first so a
                            // later load is allowed.
                            if (pageNum == 0)
                            {
                                cartItemAdapter.setRecommendNewDataItem(null);
                                cartItemAdapter.loadMoreEnd(true);
                            }
                            else
                            // 如果不是第一页，而是第二页，第三页没数据，那按正常加载
                            {
                                cartItemAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg)
                    {
                        super.onFail(errorNo, strMsg);
                        updataing = false;
                        // Network failures use the same page-0 versus later-page fallback.
                        if (pageNum == 0)
                        {
                            cartItemAdapter.setRecommendNewDataItem(null);
                            cartItemAdapter.loadMoreEnd(true);
                        }
                        else
                        {
                            cartItemAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void initViews()
    {
        // initCartView runs first because the keypad and overlay handlers below use the adapter it
        // creates.
        initCartView();

        customNum.setOnCallBack(new CustomNumKeyView.CallBack()
        { // 数字键盘点击事件

            @Override
            public void clickNum(String str)
            {
                LogUtil.i("键盘：点击了数字：" + str);
                if (editNum_CartItem != null)
                {
                    // Each digit is appended to the trimmed text, so "1" then "2" gives "12"; no
                    // range check happens here, only in changeShopNum when the overlay is tapped.
                    String tempText = editNum_CartItem.getText().toString().trim();
                    tempText = tempText + str;
                    editNum_CartItem.setText(tempText);
                }
            }

            @Override
            public void deleteNum()
            {
                LogUtil.i("键盘：点击了删除：");
                if (editNum_CartItem != null)
                {
                    String tempText = editNum_CartItem.getText().toString();
                    String finalText = "";
                    // Removes the last character; text of length 0 or 1 becomes empty.
                    if (tempText.length() > 1)
                    {
                        finalText = tempText.substring(0, tempText.length() - 1);
                    }
                    else
                    {
                        finalText = "";
                    }

                    editNum_CartItem.setText(finalText);
                }
            }
        });

        view_gray.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View v)
            {
                // Commits the typed quantity only when a row is active, then always clears the
                // keypad state and hides keypad and overlay.
                if (editNum_pos >= 0)
                {
                    if (editNum_CartItem != null)
                    {
                        String numStr = editNum_CartItem.getText().toString();
                        changeShopNum(editNum_pos, numStr);
                        // upCart runs right away here, and changeShopNum's success callback calls
                        // it again after the database write.
                        upCart();
                    }
                }
                editNum_CartItem = null;
                editNum_pos = -1;
                customNum.setVisibility(android.view.View.GONE);
                view_gray.setVisibility(android.view.View.GONE);
            }
        });
    }

    @Override
    protected void rightNavBtn_1()
    {
        // The keypad is hidden first so it does not stay open behind the dialog; the dialog exists
        // only once initCartView has run.
        super.rightNavBtn_1();
        // 清空购物车
        if (customNum.getVisibility() == android.view.View.VISIBLE)
        {
            customNum.setVisibility(android.view.View.GONE);
            view_gray.setVisibility(android.view.View.GONE);
        }
        if (myDialog != null)
            myDialog.show();
    }

    /**
     * Refreshes the clear button and the host's cart badge; getActivity() is cast to MainActivity,
     * so the fragment must be attached to one.
     */
    private void upCart()
    {
        // Only a count of exactly 1 blanks the clear button; any other count shows it.
        if (cartItemAdapter.getCartShopItemNum() == 1)// 没有东西
        {
            initNav(false, "购物车", "");
        }
        else// 有东西
        {
            initNav(false, "购物车", "清空");
        }
        // 调用主页更新购物车数量标记
        ((MainActivity) getActivity()).upCarnum();
    }

    /**
     * 手动修改某个商品的数量
     *
     * @param pos 重要数据在哪行
     * @param numStr 数量
     */
    private void changeShopNum(final int pos, String numStr)
    {
        // Shares the updataing guard; every early return below resets it.
        if (updataing)
        {
            return;
        }
        updataing = true;

        // The row is read from the adapter by position; if it is missing, nothing is written.
        final CartItem cartItem = cartItemAdapter.getItem(pos);

        if (cartItem == null)
        {
            updataing = false;
            return;
        }

        final String pid = cartItem.getPid();
        String buyNum = "" + cartItem.getBuyNum();
        String inventory = "" + cartItem.getInventory();
        String status = "" + cartItem.getStatus();
        int newNum = 1;

        // Empty text and values below 1 both become 1, so a typed zero is stored as 1.
        if (TextUtil.isEmpty(numStr))
        {
            newNum = 1;
        }
        else
        {
            int numInt = Integer.parseInt(numStr);
            if (numInt < 1)
            {
                newNum = 1;
            }
            else
            {
                // With status "1", limit "5" and inventory "20", typing 8 gives result 2 and 5 is
                // saved; with inventory "3", typing 8 gives result 3 and the field is reset to the
                // current count with no write.
                if (status.equals("1")) // 有库存，进行数据合理性检测
                {
                    int buyN = buyNumCount(numInt, buyNum, inventory);
                    if (buyN == 1)// 不限制，当前numInt为限购
                    {
                        newNum = numInt;
                    }
                    else if (buyN == 2)// 超出限购，当前减少为buyNum
                    {
                        newNum = Integer.parseInt(buyNum);
                    }
                    else if (buyN == 3)// 超出库存，当前为cartItem.getNum()
                    {
                        cartItemAdapter.setCartNum(pos, cartItem.getNum() + "", status, cartItem);
                        updataing = false;
                        return;
                    }
                }
                else // 无库存，只进行变小检测
                {
                    // For other statuses only a decrease is accepted: with a current count of 4,
                    // typing 6 or 4 restores 4 in the field, while typing 2 saves 2.
                    if (cartItem.getNum() <= numInt)// 如果比原本数量大
                    {
                        cartItemAdapter.setCartNum(pos, cartItem.getNum() + "", status, cartItem);
                        updataing = false;
                        return;
                    }
                    else
                    {
                        newNum = numInt;
                    }
                }
            }
        }
        
        final String numStr_ = newNum + "";

        // Sets the count directly rather than stepping it; on success the adapter shows it with
        // the callback's second argument and upCart runs, and the soft keyboard is hidden on both
        // outcomes.
        CartDbUtils.getInstance(mContext).cartSetingNum(pid, numStr_,
                new CartDB_HandlerInterface()
                {
                    @Override
                    public void cartdbRight(String arg0, String arg1)
                    {
                        cartItemAdapter.setCartNum(pos, numStr_, arg1, cartItem);
                        updataing = false;
                        SystemUtils.hideInput(getActivity());
                        upCart();
                    }

                    @Override
                    public void cartdbError(String arg0)
                    {
                        updataing = false;
                        SystemUtils.hideInput(getActivity());
                    }
                });
    }

    /**
     * Handles the delete confirmation panel: its backdrop and the cancel text dismiss it, the
     * confirm text deletes the row at delPosition.
     */
    @OnClick({R.id.rl_backdialog, R.id.tv_no, R.id.tv_true})
    public void onViewClicked(android.view.View view)
    {
        switch (view.getId())
        {
            case R.id.rl_backdialog:
            case R.id.tv_no:
                delPosition = -1;
                rl_backdialog.setVisibility(android.view.View.GONE);
                break;
            case R.id.tv_true:

                if (updataing)
                    return;
                updataing = true;

                final List<CartItem> dateList = cartItemAdapter.getData();

                // delPosition is checked against the adapter's current data size; a -1 or
                // out-of-range position only releases the guard and leaves the panel showing.
                if (delPosition >= 0 && delPosition < dateList.size())
                {
                    final String pid = dateList.get(delPosition).getPid();
                    // Deletes by the row's pid; the adapter row is removed only after the database
                    // succeeds, and both outcomes reset delPosition and hide the panel.
                    CartDbUtils.getInstance(mContext).delCartListItem(pid,
                            new CartDB_HandlerInterface()
                            {
                                @Override
                                public void cartdbRight(String arg0, String arg1)
                                {
                                    cartItemAdapter.delCartItem(delPosition);
                                    updataing = false;
                                    delPosition = -1;
                                    upCart();
                                    rl_backdialog.setVisibility(android.view.View.GONE);
                                }

                                @Override
                                public void cartdbError(String arg0)
                                {
                                    updataing = false;
                                    delPosition = -1;
                                    rl_backdialog.setVisibility(android.view.View.GONE);
                                }
                            });
                }
                else
                {
                    updataing = false;

                }
                break;
        }
    }

    /**
     * Sends the chosen products as JSON for order pre-submission. Code "200" opens the order
     * screen with the list, the raw response, order type "2" and the store id; "201" shows the
     * server message, and any other non-empty code does nothing.
     */
    private void orderPretreatment(final List<OrderShopBean> orderShopList, final String sid)
    {
        String orderShopListJson = JsonUtil.beanToJson(orderShopList);
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubimt2(orderShopListJson,
                new DefaultAsyncCallback(mContext, mLoadingDlg)
                {
                    @Override
                    public void onSuccess(String t)
                    {
                        super.onSuccess(t);

                        try
                        {
                            LogUtil.i("预提交订单t：" + t);
                            OrderSubmitNewBean bean =
                                    JsonUtil.parseJsonToBean(t, OrderSubmitNewBean.class);
                            String code = bean.getCode();
                            // A null or empty code only logs, with no toast.
                            if (!(code == null || code.isEmpty()))
                            { // 不为空，有数据

                                if (code.equals("200"))// 预提交订单成功
                                {
                                    Intent mIntent =
                                            AppIntent.getOrderReserveActivity(mContext);
                                    mIntent.putExtra("ORDER_SHOP_LIST",
                                            (Serializable) orderShopList);
                                    mIntent.putExtra("ORDER_SUBMIT_NEW_JSON", t);
                                    mIntent.putExtra("ORDER_TYPE", "2");
                                    mIntent.putExtra("STORE_ID", sid);
                                    startActivity(mIntent);
                                }
                                else if (code.equals("201")) // 预提交订单失败
                                {
                                    ToastUtil.showToast(bean.getMsg());
                                }
                            }
                            else
                            {

                                LogUtil.i("预提交订单失败：");
                            }
                        }
                        catch (Exception e)
                        {
                            // Any exception while parsing or reading the response shows a resubmit
                            // toast.
                            e.printStackTrace();
                            LogUtil.i("预提交订单失败1：" + e.getMessage());
                            ToastUtil.showToast("预提交订单失败，请重新提交订单");
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg)
                    {
                        super.onFail(errorNo, strMsg);
                        LogUtil.i("预提交订单失败2：" + strMsg);
                        // Network failures always show a retry toast, as parse errors do.
                        ToastUtil.showToast("网络异常，请重新提交订单");

                    }
                });
    }
}

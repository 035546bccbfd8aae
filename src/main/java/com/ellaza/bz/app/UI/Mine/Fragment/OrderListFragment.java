/*
 * Shows one category of orders, chosen by fType, as a paged XListView fed by loadMineOrderList,
 * with row actions to pay again or cancel. Becoming visible, resuming, pull-to-refresh, load-more,
 * and a successful payment or cancellation all reset or advance the shared pgnm and mData, then
 * fetch through LoadInfo. LoadInfo's callbacks update the adapter, footer and empty view.
 * loadingFlag stops initDatas from starting a second fetch while one is pending, and oid carries
 * the order picked in toCancel to the dialog's OK handler.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailActivityZ;
import com.ellaza.bz.app.UI.Mine.Adapter.OrderListAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.pay.util.PayUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private OrderListAdapter mAdapter;
    private List<OrderListBean.DataBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Next page to request. It starts at 0, is reset to 0 before every full reload and rises by
     * one after each successful page.
     */
    private int pgnm = 0;
    /**
     * Category sent with each list request and passed on to the detail screen. It is saved in
     * onSaveInstanceState because a recreated fragment goes through the no-argument constructor.
     */
    private String fType;
    private int state;
    /**
     * Starts true so the first onResume fetches. Afterwards it mirrors the last visibility hint,
     * so a page hidden in a pager is not reloaded on resume.
     */
    private boolean GetInfo = true;
    /**
     * True while a LoadInfo started by initDatas is pending; cleared by onSuccess's finally block
     * and by onFail.
     */
    private boolean loadingFlag = false;
    private MyDialog myDialog;
    /**
     * Order id set by toCancel and read later by loadCloseOrder once the dialog's OK button is
     * pressed.
     */
    private String oid;


    @SuppressLint("ValidFragment")
    public OrderListFragment(String fType) {
        this.fType = fType;
    }

    public OrderListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fType", fType);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores fType only when no constructor argument set it and a saved state exists, so an
        // instance built with a type keeps it.
        if (fType == null && savedInstanceState != null) {
            fType = savedInstanceState.getString("fType");
        }
        View view = inflater.inflate(R.layout.fragment_mine_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        firstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i("生命周期测试111111111：setUserVisibleHint状态：" + "fType:" + fType + "," + isVisibleToUser + "------" + GetInfo);
        // Becoming visible always reloads from page 0. If a fetch is already pending, initDatas
        // does nothing and that pending response fills the cleared list.
        if (isVisibleToUser) {
            LogUtil.i("生命周期测试111111111：setUserVisibleHint状态刷新数据" + fType);
            mData.clear();
            pgnm = 0;
            initDatas();
        }
        // Stored after the reload so onResume can tell whether this page was last shown or hidden.
        GetInfo = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("生命周期测试111111111：onResume状态" + fType);
        if (GetInfo) {
            LogUtil.i("生命周期测试111111111：onResume状态刷新数据" + fType);
            mData.clear();
            pgnm = 0;
            initDatas();
        }
    }


    /**
     * Starts from an empty list and puts XListView into its initial refresh state; state 0 marks
     * this as the first load for onComplete.
     */
    private void firstLoad() {
        state = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }


    @Override
    protected void initViews() {

        // The footer stays hidden and load-more enabled until a response shows whether more pages
        // remain.
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        // One confirmation dialog is built per view and reused for every cancel. Only OK calls
        // loadCloseOrder, using the oid set just before show.
        myDialog = new MyDialog(mContext, 2).setMsg("确定要取消订单？").setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        }).setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                loadCloseOrder();
            }
        });
        // Both handlers call LoadInfo directly, bypassing loadingFlag. Refresh first resets to
        // page 0 and empties the list, while load-more requests the current pgnm and appends.
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                state = 2;
                LoadInfo();
            }
        });
        // Created after the listeners are registered; they read mAdapter only when invoked, and
        // firstLoad, which runs next, needs it.
        mAdapter = new OrderListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);

        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, indexes mData, which relies on the adapter's ids
                // being list indexes. A negative id, as a wrapped list reports for header and
                // footer rows, is ignored.
                int pos = (int) id;
                if (pos < 0) {
                    return;
                }
                startActivity(AppIntent.getOrderDetailActivity(mContext)
                        .putExtra(OrderDetailActivityZ.ORDER_OID, "" + mData.get(pos).getOid())
                        .putExtra(OrderDetailActivityZ.ORDER_STATUS, fType));

            }
        });


        mAdapter.setOnOrderListListener(new OrderListAdapter.OnOrderListListener() {
            @Override
            public void toAgain(int position) {
                OrderListBean.DataBean.ItemsBean infoBean = mData.get(position);
                // Passes payType 5 and linePayType 2, the only combination that enters the payment
                // branch in doSubmit.
                doSubmit(String.valueOf(infoBean.getOid()), "5", "2");
            }

            @Override
            public void toCancel(int position) {
                oid = "" + mData.get(position).getOid();
                myDialog.show();
            }
        });
    }

    private void doSubmit(String orderUuid, final String payType, final String linePayType) {
        // Shown before the request and handed to the callback together with mContext.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).
                loadAgainSubimt(orderUuid, payType, linePayType,
                        new DefaultAsyncCallback(mContext, mLoadingDlg) {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                try {
                                    LogUtil.i("再次支付t：" + t);
                                    JSONObject object = new JSONObject(t);
                                    int code = object.getInt("code");
                                    // A non-200 code shows the server's msg; a 200 whose data
                                    // string is empty does nothing further.
                                    if (code == 200) {
                                        if (!object.getString("data").equals("")) {
                                            object.getJSONObject("data");
                                            OrderPayBean.DataBean infoBean = JsonUtil.parseJsonToBean(object.getString("data"), OrderPayBean.DataBean.class);
                                            // only the WeChat payment of an online order is handled here
                                            if (!"1".equals(linePayType) && "2".equals(linePayType) && "5".equals(payType)) {
                                                OrderPayBean.DataBean.WeChatObjBean weChatObjBeen = infoBean.getWeChatObj();
                                                PayUtils2.getInstance(mContext).invokeWxPay(weChatObjBeen, "再次支付");
                                                // A successful payment empties the list and fetches
                                                // it again from page 0.
                                                PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
                                                    @Override
                                                    public void payBack(boolean success) {
                                                        if (success) {
                                                            pgnm = 0;
                                                            mData.clear();
                                                            mAdapter.notifyDataSetChanged();
                                                            initDatas();
                                                        }
                                                    }
                                                });
                                            }

                                        }
                                    } else {
                                        ToastUtil.showToast(object.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    // Any exception, including a parse that yields nothing usable,
                                    // is printed and otherwise ignored.
                                    e.printStackTrace();
                                }
                            }
                        });

    }


    @Override
    protected void initDatas() {
        // Overlapping calls are dropped, not queued: a call made while a response is pending
        // starts no request.
        if (!loadingFlag) {
            loadingFlag = true;
            LoadInfo();
        }
    }

    private void LoadInfo() {

        AsyncHttpClientUtil.getInstance(mContext).loadMineOrderList(fType, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------我的订单列表s：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    int code = object.getInt("code");
                    // The body is parsed into OrderListBean before the code is checked; total is
                    // compared with the accumulated row count to decide whether more pages exist.
                    OrderListBean orderListBean = JsonUtil.parseJsonToBean(t, OrderListBean.class);
                    if (code == 200) {
                        List<OrderListBean.DataBean.ItemsBean> itemsBeens = orderListBean.getData().getItems();
                        mData.addAll(itemsBeens);
                        mAdapter.updata(mData);
                        int total = orderListBean.getData().getTotal();
                        // Example: with total 25 and pages of 10, after the second page 20 < 25
                        // keeps load-more on. The third page brings 25 rows, which shows the
                        // footer and disables load-more. A total of 0 leaves viewEmpty as it was.
                        if (total != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                        xlistview.setxListViewItemNum(mData.size());
                        // Advanced only on a 200 response, so a page that failed is requested
                        // again on the next load-more.
                        pgnm++;
                    } else {
                        // An error with nothing loaded shows the empty view and hides the footer;
                        // otherwise the existing rows stay and the footer is shown.
                        if (mData.size() <= 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        } else {
                            xlistview.BottomVisible(true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whatever the try block throws, so each response ends the loading
                    // indicator and releases loadingFlag.
                    onComplete(xlistview, state);
                    loadingFlag = false;
                }
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                // A failed request also ends the indicator and releases the flag, leaving mData
                // and pgnm unchanged.
                onComplete(xlistview, state);
                loadingFlag = false;
            }
        });
    }


    private void loadCloseOrder() {

        AsyncHttpClientUtil.getInstance(mContext).
                loadCloseOrder(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            LogUtil.i("---------取消订单t：" + t);
                            JSONObject object = new JSONObject(t);
                            int code = object.getInt("code");
                            // After a successful cancel the list is emptied and reloaded from page
                            // 0. If a load is already pending, initDatas skips and that response
                            // refills it.
                            if (code == 200) {
                                ToastUtil.showToast(object.getString("msg"));
                                pgnm = 0;
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                                initDatas();
                            } else {
                                ToastUtil.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

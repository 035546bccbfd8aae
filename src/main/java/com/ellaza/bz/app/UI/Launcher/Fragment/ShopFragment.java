/*
 * Shows a paged grid of all products, 20 per request, and opens a detail screen with the tapped
 * item's pid. A pull refresh clears mData and resets pgnm to 0, while load more keeps both and
 * asks for the next page. Each successful response appends its items, then compares mData's size
 * with the reported total to turn load more on or off. Both response paths end the pull indicator
 * and re-enable the grid. They return early once onDestroyView has unbound the view.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.ShopListAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XGridView xlistview;

    private ShopListAdapter mAdapter;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    /**
     * Zero-based page index sent with each request; it advances only after a successful response
     * that reports a non-zero total.
     */
    private int pgnm = 0;
    private int state = 0; //0 1 2

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav(false, "全部商品");
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, and pid is sent as a String under the same key
                // that ShopDetailsActivityZk.SHOP_PID holds.
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", mData.get(position).getPid() + ""));
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                // Clearing before the request makes the new first page replace the list instead of
                // being appended after the old items.
                mData.clear();
                loadShopList();
                // The grid stays disabled until the response's finally block or onFail re-enables
                // it.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {

                state = 2;
                loadShopList();
            }
        });

        //添加头部view
        initAddHeadView();
        mAdapter = new ShopListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();  //第一次加载
    }

    @Override
    protected void initDatas() {
        loadShopList();
    }


    /**
     * 加载进界面的设置
     */
    private void firstLoad() {
        xlistview.fisrtRefresh();
    }


    private void initAddHeadView() {
        // The grid's head view is placed in a separate layout_gridhead container, not inside the
        // grid.
        LinearLayout layout_gridhead = (LinearLayout) findViewById(R.id.layout_gridhead);
        layout_gridhead.addView(xlistview.getHeadView());
    }



    /**
     * 商品列表
     */
    private void loadShopList() {
        // Requests page pgnm with a page size of 20 and an empty first argument.
        AsyncHttpClientUtil.getInstance(mContext).loadShopList("", pgnm, 20, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // unbind in onDestroyView sets xlistview to null, so a response that arrives after
                // the view is gone is ignored.
                if (xlistview == null) {
                    return;
                }
                LogUtil.i("--------商品列表t：" + response);
                try {
                    ShopListBean bean = JsonUtil.parseJsonToBean(response, ShopListBean.class);
                    if (Integer.parseInt(bean.getCode()) == 200) {

                        List<ShopListBean.DataBean.ItemsBean> items = bean.getData().getItems();
                        mData.addAll(items);
                        // With a total of 45, successive pages bring mData to 20, 40, then 45. The
                        // first two keep load more on; the third turns it off and shows the bottom
                        // view. A total of 0 leaves the paging flags and pgnm unchanged.
                        if (bean.getData().getTotal() != 0) {
                            int total = bean.getData().getTotal();
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                            pgnm++;
                        }
                        mAdapter.updata(mData);
                        xlistview.setXGridViewItemNum(mData.size());
                    } else {
                        // A non-200 code shows the bottom view only if some items were already
                        // loaded.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a non-200 code and on a parse exception alike, ending
                    // the pull indicator and re-enabling the grid after a refresh disabled it.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);  //设置可点击
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (xlistview == null) {
                    return;
                }
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }
}

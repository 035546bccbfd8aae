/*
 * Shows products in a two-column grid that supports pull-to-refresh and load-more paging. A pull
 * refresh loads page 0 after a 100 ms delay, and load-more loads page pgnm after 500 ms. Both go
 * through loadShopList, where the reFreshing flag lets only one request run at a time. A
 * successful response either replaces (page 0) or appends the list, decides whether more pages
 * remain by comparing the item count with PAGE_SIZE, and switches between the grid and the
 * empty-state image. The static refreshDataFlag lets other code request one automatic refresh the
 * next time this fragment is resumed or shown.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ProductFragment extends BaseFragment {

    @Bind(R.id.rv_ProductList)
    RecyclerView rv_ProductList;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @Bind(R.id.tv_splist)
    ImageView tv_splist;

    /**
     * Assigned the most recently created instance in onActivityCreated.
     */
    public static ProductFragment intanse = null;


    /**
     * Next page to request on load-more. A successful page 0 resets it to 0, and each 200 response
     * then increments it, so after the first page it is 1.
     */
    private int pgnm = 0;
    private final static int PAGE_SIZE = 20;//每页20个
    private BaseRvAdapter<ShopListBean.DataBean.ItemsBean> shopListAdapter;
    /**
     * While true, the next onResume or show triggers autoRefresh. It is cleared before refreshing,
     * so each request produces one refresh.
     */
    public static boolean refreshDataFlag = true;
    /**
     * True while a list request is in flight. It is cleared in the finally block of onSuccess and
     * in onFail.
     */
    private boolean reFreshing = false;//是否正在刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav(false, "全部商品");
        intanse = this;
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Fragment    Product状态：onResume");
        // Here the status bar is set up only when MainActivity.getmPrevious() returns 1;
        // onHiddenChanged sets it up on every show.
        if(MainActivity.getmPrevious()==1)
            initStatusBar();
        if (refreshDataFlag) {
            refreshDataFlag = false;
            LogUtil.i("Fragment    Product状态：onResume autoRefresh");
            smartrefreshlayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Product状态：" + hidden);
        if (!hidden) {
            initStatusBar();
            if (refreshDataFlag) {
                refreshDataFlag = false;
                LogUtil.i("Fragment    Product状态：onHiddenChanged autoRefresh");
                smartrefreshlayout.autoRefresh();
            }
        }
    }

    private void initAdapter() {
        // The null check makes the adapter, listeners and RecyclerView setup run only once.
        if (shopListAdapter == null) {
            //创建自己的Adapter
            shopListAdapter = new BaseRvAdapter<ShopListBean.DataBean.ItemsBean>(R.layout.adapter_product_list_items2) {
                @Override
                protected void convertZk(BaseViewHolder helper, ShopListBean.DataBean.ItemsBean item, int position) {
                    // Positions 0 and 1 form the first row of the two-column grid, so only they
                    // show lineView; every other cell hides it.
                    if (position == 0 || position == 1) {
                        helper.setVisible(R.id.lineView, true);
                    } else {
                        helper.setGone(R.id.lineView, false);
                    }
                    //修改内容为正方形的图片
                    double temp = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext,24) )*1.0 / 2;
                    int pp=(int) temp;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pp,pp);
                    layoutParams.setMargins(0,0,0,0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);     //把控件剧中
                    RoundedImageView iv = helper.getView(R.id.iv_shop);
                    iv.setLayoutParams(layoutParams);
                    //如果不是会员就隐藏分享价格，且按钮改成购买
                    if(mData.get(position).getIsMember()==1){//会员
                        helper.setGone(R.id.tv_toBuy,false);
                        helper.setGone(R.id.tv_shareprice,true);
                        if(!mData.get(position).getSharePrice().equals("")){
                            helper.setText(R.id.tv_shareprice,""+mData.get(position).getSharePrice()+"");
                        }
                    }else{//非会员
                        helper.setGone(R.id.tv_toBuy,true);
                        helper.setGone(R.id.tv_shareprice,false);
                    }
                    if (mData.get(position) != null) {
                        // A status of "1" hides the iv_shop_empty overlay; any other value,
                        // including null, shows it.
                        if("1".equals(mData.get(position).getStatus())){
                            helper.setGone(R.id.iv_shop_empty,false);
                        }else{
                            helper.setGone(R.id.iv_shop_empty,true);
                        }
                        LogUtil.i("图片框架，------URL:" + mData.get(position).getImg());
                        GlideApp.with(mContext)
                                .load(mData.get(position).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .error(R.mipmap.image_loading)
                                .placeholder(R.mipmap.image_loading)
                                .transform(new MultiTransformation(new GlideRoundTransform(5,3, "#ffffff",pp,pp)))
                                .into(iv);
                        helper.setText(R.id.home_shop_title, mData.get(position).getTitle());
                        helper.setText(R.id.home_shop_content, mData.get(position).getSubtitle());
                        helper.setText(R.id.home_shop_salesNum, "已售：" + mData.get(position).getSalesNum() + "份");
                        helper.setText(R.id.tv_olsprice, "￥" + mData.get(position).getPrice());
                        TextView oldS = ((TextView)helper.<TextView>getView(R.id.tv_oldsprice));
                        oldS.setText("￥" + mData.get(position).getOldPrice());
                        // setPaintFlags replaces the existing paint flags rather than adding to
                        // them, leaving only strike-through.
                        oldS.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间线
                    }
                    // Child click listeners are registered on every bind so that onItemChildClick
                    // receives taps on these two views.
                    helper.addOnClickListener(R.id.tv_toBuy);
                    helper.addOnClickListener(R.id.onclick_item);
                }
            };
            shopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtil.i("点击了按钮" + position);
                    List<ShopListBean.DataBean.ItemsBean> data = adapter.getData();
                    // A tap on the whole item and a tap on the buy button both open the detail
                    // screen with the item's pid.
                    switch (view.getId()) {
                        case R.id.onclick_item:
                        case R.id.tv_toBuy:
                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + data.get(position).getPid()));
                            break;
                    }
                }
            });

            // When the list nears its end, the adapter calls this listener, which waits 500 ms and
            // then requests page pgnm.
            shopListAdapter.setOnLoadMoreListener(
                    //下一页
                    new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            onLoadMore();
                        }

                        private void onLoadMore() {
                            LogUtil.i("调用了上拉加载");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadShopList(pgnm);
                                }
                            }, 500);
                        }
                    },
                    rv_ProductList
            );
            // Two-column grid with a transparent item decoration built from the arguments 2 and 8.
            rv_ProductList.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_ProductList.addItemDecoration(new DividerItemDecoration(mContext
                    , 2, 8
                    , getResources().getColor(R.color.transparent)));
            rv_ProductList.setAdapter(shopListAdapter);
        }
    }

    @Override
    protected void initViews() {
        // A pull (or autoRefresh) waits 100 ms and then reloads from page 0.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //最新商品
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("调用了下拉刷新");
                        loadShopList(0);
                    }
                }, 100);
            }
        });
        // initAdapter runs after the refresh listener is set, and initDatas runs after initViews,
        // so autoRefresh always finds the listener in place.
        initAdapter();
    }

    @Override
    public void initDatas() {
        smartrefreshlayout.autoRefresh();
    }

    //加载商品列表
    private void loadShopList(final int pg) {
        // A second request made while one is running is dropped. For page 0 the refresh spinner is
        // finished as failed so it does not keep spinning.
        if (reFreshing) {
            LogUtil.i("商品列表刷新中");
            if (pg == 0) {
                smartrefreshlayout.finishRefresh(false);
            }
            return;
        }
        reFreshing = true;
        LogUtil.i("商品列表开始刷新");
        AsyncHttpClientUtil.getInstance(mContext).loadShopList("", pg, PAGE_SIZE,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        LogUtil.i("--------商品列表第" + pg + "页：" + s);
                        try {
                            ShopListBean bean = JsonUtil.parseJsonToBean(s, ShopListBean.class);
                            // The code arrives as a string; a non-numeric value throws and is
                            // handled by the catch below.
                            int code = Integer.parseInt(bean.getCode());
                            if (code == 200) {
                                List<ShopListBean.DataBean.ItemsBean> list = bean.getData().getItems();
                                // Page 0 replaces the adapter data and resets pgnm; any other page
                                // appends to the existing data.
                                if (pg == 0) {
                                    pgnm = 0;
                                    shopListAdapter.setNewData(list);
                                    smartrefreshlayout.finishRefresh(true);
                                    LogUtil.i("商品列表第一页");
                                } else {
                                    shopListAdapter.addData(list);
                                    LogUtil.i("商品列表非第一页");
                                }
                                LogUtil.i("商品列表获得数据："+list.size());
                                // A short page means the end: 7 items calls loadMoreEnd, while
                                // exactly 20 calls loadMoreComplete so another page can be
                                // requested.
                                if (list.size() < PAGE_SIZE) {
                                    //告诉此页结束
                                    shopListAdapter.loadMoreEnd();
                                    LogUtil.i("商品列表这是最后一页");
                                } else {
                                    shopListAdapter.loadMoreComplete();
                                    LogUtil.i("商品列表还有下一页");
                                }
                                // The empty image depends on the adapter's total item count, not
                                // on the size of this page.
                                if(shopListAdapter.getData().size()==0){
                                    rv_ProductList.setVisibility(View.GONE);
                                    tv_splist.setVisibility(View.VISIBLE);
                                }else {
                                    tv_splist.setVisibility(View.GONE);
                                    rv_ProductList.setVisibility(View.VISIBLE);
                                }
                                // pgnm advances only after a 200 response, so a failed page is
                                // requested again on the next load-more.
                                pgnm++;
                            } else if (code == 404) {
                                LogUtil.i("商品列表失败1");
                                shopListAdapter.loadMoreEnd();
                                smartrefreshlayout.finishRefresh(false);
                                if(shopListAdapter.getData().size()==0){
                                    rv_ProductList.setVisibility(View.GONE);
                                    tv_splist.setVisibility(View.VISIBLE);
                                }else{
                                    tv_splist.setVisibility(View.GONE);
                                    rv_ProductList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any other code marks load-more as failed, which lets the adapter
                                // offer a retry.
                                shopListAdapter.loadMoreFail();//加载失败
                                smartrefreshlayout.finishRefresh(false);
                                if(shopListAdapter.getData().size()==0){
                                    rv_ProductList.setVisibility(View.GONE);
                                    tv_splist.setVisibility(View.VISIBLE);
                                }else{
                                    tv_splist.setVisibility(View.GONE);
                                    rv_ProductList.setVisibility(View.VISIBLE);
                                }
                                LogUtil.i("商品列表失败2");
                            }
                        } catch (Exception e) {
                            LogUtil.i("全部商品列表加载错误3" + e.getMessage());
                            shopListAdapter.loadMoreFail();//加载失败
                            smartrefreshlayout.finishRefresh(false);
                            if(shopListAdapter.getData().size()==0){
                                rv_ProductList.setVisibility(View.GONE);
                                tv_splist.setVisibility(View.VISIBLE);
                            }else {
                                tv_splist.setVisibility(View.GONE);
                                rv_ProductList.setVisibility(View.VISIBLE);
                            }
                        } finally {
                            // Cleared on every success path, so the next refresh or page can run.
                            reFreshing = false;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Network failure repeats the failure handling from the catch block and
                        // clears reFreshing before the base callback runs.
                        LogUtil.i("全部商品列表加载错误4" + msg);
                        shopListAdapter.loadMoreFail();//加载失败
                        smartrefreshlayout.finishRefresh(false);
                        if(shopListAdapter.getData().size()==0){
                            rv_ProductList.setVisibility(View.GONE);
                            tv_splist.setVisibility(View.VISIBLE);
                        }else{
                            tv_splist.setVisibility(View.GONE);
                            rv_ProductList.setVisibility(View.VISIBLE);
                        }
                        reFreshing = false;
                        super.onFail(code, msg);
                    }
                }
        );
    }

}

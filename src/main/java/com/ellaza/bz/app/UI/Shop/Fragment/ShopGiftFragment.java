/*
 * Shows one store's gift packages as a paged, pull-to-refresh list, and on a tap opens the
 * package's detail screen, or the login screen when AppConfig.u is empty. newInstance packs lid
 * and title into the arguments; onCreateView binds the views and builds the image loader.
 * onActivityCreated reads the arguments, then initViews wires the refresh and initDatas builds the
 * adapter and requests page 0. initGiftList is the single request path for first load, refresh and
 * load more. They share the page field, which load-more advances and which is rolled back when a
 * load-more request fails.
 */
package com.ellaza.bz.app.UI.Shop.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.GiftListBean;
import com.ellaza.bz.app.UI.Member.GifltDetail2_Activity;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.glide_utils.GlideUtils;
import com.ellaza.bz.app.Util.glide_utils.ResizeTransform;
import com.ellaza.bz.app.Util.glide_utils.RoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ShopGiftFragment extends BaseFragment {


    /**
     * Arguments are kept when the fragment is recreated, so lid and title are read back from them
     * in onActivityCreated rather than set in fields here.
     */
    public static ShopGiftFragment newInstance(String lid, String title) {

        ShopGiftFragment fragment = new ShopGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM_LID, lid);
        bundle.putString(ARG_PARAM_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private BaseRvAdapter giftlistAdapter;
    /**
     * Zero-based page index sent with each request: 0 means a fresh list, and each load-more adds
     * one.
     */
    private int page;

    public final static String ARG_PARAM_LID = "ARG_PARAM_LID";
    public final static String ARG_PARAM_TITLE = "ARG_PARAM_TITLE";
    /**
     * Static, so one value is shared by every instance of this fragment and is sent with each list
     * request alongside lid.
     */
    public static String sid;

    String lid;
    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // mContext and glideUtils are set here because the adapter built later in initDatas uses
        // both when it binds rows.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_lingqugift, null);
        ButterKnife.bind(this, rootView);
        glideUtils=new GlideUtils(mContext);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read before initDatas because its first request sends lid, and title
        // is later passed to the detail screen.
        lid = getArguments().getString(ARG_PARAM_LID);
        title = getArguments().getString(ARG_PARAM_TITLE);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // After a 100 ms delay the list restarts at page 0 through the same first-load
                // path; finishRefresh runs as soon as the request is sent rather than when its
                // response arrives.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        page = 0;
                        initGiftList(true, page);
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        smartrefreshlayout.finishRefresh();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected void initDatas() {
        initAdapter();
        page = 0;
        initGiftList(true, page);
    }

    GlideUtils glideUtils;

    private void initAdapter() {
        giftlistAdapter = new BaseRvAdapter<GiftListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberfragment_giftlist2) {
            @Override
            protected void convertZk(BaseViewHolder holder, GiftListBean.DataBean.ItemsBean item, int position) {

                RoundedImageView roundedImageView = holder.getView(R.id.iv_img);
                holder.setText(R.id.tv_title, item.getTitle());
                // The image fills the screen width less ScreenUtil.getPixel(mContext, 30) at a
                // 2.15:1 ratio, e.g. a width of 1050 gives a height of 488 after truncation.
                int w = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30);
                int h = (int) (w * 1.0 / 2.150d);
                LogUtil.i("--高：" + h + "--宽：" + w);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);

                params.setMargins(0, 0, 0, 0);
                roundedImageView.setLayoutParams(params);
                glideUtils.intoImage(item.getCoverImg(), roundedImageView, new ResizeTransform(4, ""), new RoundTransform(6, 3, true));
                holder.setText(R.id.tv_title, item.getTitle());
                TextView tv_price = holder.getView(R.id.tv_price);
                // The old price is shown with a strikethrough across its whole text.
                String htmlString = item.getOldPrice();
                SpannableString spannableString = new SpannableString(htmlString);
                StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                spannableString.setSpan(STRIKE_THROUGH_SPAN, 0, htmlString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_price.setText(spannableString);
                // Registering onclick_item lets the adapter's child-click listener below receive
                // taps on that view along with the row position.
                holder.addOnClickListener(R.id.onclick_item);
            }
        };

        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(giftlistAdapter);
        giftlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no value in AppConfig.u the tap goes to login instead; otherwise the row's
                // pid, as a string, and this fragment's title go to the detail screen.
                if (TextUtil.isEmpty(AppConfig.u)) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    List<GiftListBean.DataBean.ItemsBean> itemsBeans = adapter.getData();
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                            .putExtra("pid", itemsBeans.get(position).getPid() + "")
                            .putExtra("title", title));
                }
            }
        });
        giftlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that initGiftList asks for the next
                // page; a failed load-more rolls it back.
                page++;
                initGiftList(false, page);
            }
        }, rv_list);

        View giftfooter = View.inflate(mContext, R.layout.view_footer_bzzhichi, null);
        // Clearing the footers first leaves exactly this one footer on the adapter.
        giftlistAdapter.removeAllFooterView();
        giftlistAdapter.addFooterView(giftfooter, 1);
    }

    /*加载数据*/
    private void initGiftList(final boolean isinit, int page) {
        // Requests the given page with a page size of 20, filtered by the shared sid and this
        // fragment's lid; isinit tells the callback whether to replace or append the rows.
        AsyncHttpClientUtil.getInstance(mContext).gift2_list(String.valueOf(page), "20", sid, lid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------店铺礼包----礼包列表：" + content);
                try {
                    GiftListBean giftListBean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                    // A non-numeric code throws here. The exception is caught below, logged and
                    // reported as a failed load, so the views stay as they were.
                    int code = Integer.parseInt(giftListBean.getCode());
                    // On 200 the list is shown again, even if an earlier failure had switched to
                    // the empty view.
                    if (code == 200) {
                        ll_empty.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                        List<GiftListBean.DataBean.ItemsBean> items = giftListBean.getData().getItems();
                        // A first load or refresh replaces the rows only when items arrive; an
                        // empty or null page leaves the current rows in place.
                        if (isinit) {
                            if (items != null && items.size() > 0) {
                                giftlistAdapter.setNewData(items);
                                giftlistAdapter.disableLoadMoreIfNotFullPage(rv_list);
                                // With fewer than 10 rows, the load-more state is completed and
                                // re-enabled after disableLoadMoreIfNotFullPage may have turned it
                                // off.
                                if (items.size() < 10) {
                                    giftlistAdapter.loadMoreComplete();
                                    giftlistAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // An appended page completes load-more; an empty or null page marks
                            // the end, so no further pages are requested.
                            if (items != null && items.size() != 0) {
                                giftlistAdapter.addData(items);
                                giftlistAdapter.loadMoreComplete();
                            } else {
                                giftlistAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Any non-200 code ends paging; the empty view replaces the list only when
                        // no rows are shown yet.
                        if (giftlistAdapter.getData().size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                        giftlistAdapter.loadMoreEnd();
                        LogUtil.i("店铺礼包商品列表请求错误，错误码：" + code);
                    }
                } catch (Exception e) {
                    LogUtil.i("店铺礼包商品列表加载错误" + e.getMessage());
                    // Only load-more advanced the page, so only load-more is rolled back, e.g. a
                    // failed request for page 3 leaves page at 2 and the next scroll asks for page
                    // 3 again.
                    if (!isinit) {
                        ShopGiftFragment.this.page--;
                    }
                    giftlistAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                // A request failure hides the list only when no items are shown yet, like a
                // non-200 code.
                if (giftlistAdapter.getData().size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
                // As on a parse error, a failed load-more rewinds page so that the same page is
                // requested again.
                if (!isinit) {
                    ShopGiftFragment.this.page--;
                }
                giftlistAdapter.loadMoreFail();
            }
        });
    }
}

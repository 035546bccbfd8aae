/*
 * Shows a paged, pull-to-refresh list of gifts for the lid passed to newInstance.
 * onActivityCreated reads the arguments, then sets up the refresh listener and the adapter, then
 * loads page 0. initGiftList either replaces the list (first page or refresh) or appends to it
 * (load more). The page field is shared by both paths and is moved back when a load-more fails.
 * The static fields type and inviCode are shared by every instance; rows read type when drawn and
 * clicks read inviCode.
 */
package com.ellaza.bz.app.UI.Member.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class LingQuGiftFragment extends BaseFragment {

    /**
     * lid is sent with every list request; title is passed on to the detail screen. Both are read
     * from the arguments in onActivityCreated.
     */
    String lid, title;
    //礼包是否满减，"0"：不满减
    public static String type;
    //邀请码，有则跳转详情时传入
    public static String inviCode;
    public static final String ARG_PARAM_LID = "ARG_PARAM_LID";
    public static final String ARG_PARAM_TITLE = "ARG_PARAM_TITLE";
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Raw type; the anonymous subclass below binds GiftListBean items, and onItemChildClick casts
     * getData back to that item type.
     */
    private BaseRvAdapter giftlistAdapter;
    /**
     * Index of the last page asked for. Refresh and first load set it to 0, load-more adds one,
     * and a failed load-more subtracts one.
     */
    private int page;
    GlideUtils glideUtils;

    /**
     * The fragment needs to be created here, because onActivityCreated reads both arguments from
     * the Bundle set below.
     */
    public static LingQuGiftFragment newInstance(String lid, String title) {
        LingQuGiftFragment fragment = new LingQuGiftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_LID, lid);
        args.putString(ARG_PARAM_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set before GlideUtils is built, because both the image loader and later
        // requests use it.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_lingqugift, null);
        ButterKnife.bind(this, view);
        glideUtils = new GlideUtils(mContext);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lid = getArguments().getString(ARG_PARAM_LID);
        title = getArguments().getString(ARG_PARAM_TITLE);
        // initViews only wires the refresh listener. initDatas must follow it because it builds
        // the adapter that every request callback uses.
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        //刷新的监听
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // After 100 ms, resets page to 0 and reloads with replace mode. finishRefresh is
                // called right after the request starts, so the refresh header closes before the
                // response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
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
        // The adapter has to exist before the first request, since onSuccess and onFail read and
        // change it.
        initAdapter();
        page = 0;
        initGiftList(true, page);
    }


    private void initAdapter() {
        giftlistAdapter = new BaseRvAdapter<GiftListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberfragment_giftlist2) {
            @Override
            protected void convertZk(BaseViewHolder helper, GiftListBean.DataBean.ItemsBean item, int position) {
                // tv_mfl is only ever made visible here. With type null or any value other than
                // "0", it keeps its current visibility.
                if (type != null)
                    if (type.equals("0")) {//礼包不满减
                        helper.getView(R.id.tv_mfl).setVisibility(View.VISIBLE);
                    }
                RoundedImageView iv_img = helper.getView(R.id.iv_img);
                helper.setText(R.id.tv_title, item.getTitle());
                // The cover fills the screen width less getPixel(mContext, 30), and its height
                // keeps a 2.15:1 ratio. For example, a width of 990 gives (int)(990 / 2.15) = 460.
                int width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30);
                int height = (int) (width * 1.0 / 2.15);
                LogUtil.i("--高：" + height + "--宽：" + width);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMargins(0, 0, 0, 0);
                iv_img.setLayoutParams(layoutParams);
                glideUtils.intoImage(item.getCoverImg(), iv_img, new ResizeTransform(4, ""), new RoundTransform(6, 3, true));
                helper.setText(R.id.tv_title, item.getTitle());
                TextView tv_price = helper.getView(R.id.tv_price);
                String price = item.getOldPrice();
                // The strikethrough covers the whole old price, from index 0 to its length.
                SpannableString s = new SpannableString(price);
                s.setSpan(new StrikethroughSpan(), 0, price.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_price.setText(s);
                // Taps are registered on the onclick_item child, so they reach onItemChildClick
                // below rather than an item click listener.
                helper.addOnClickListener(R.id.onclick_item);
            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(giftlistAdapter);
        giftlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no value in AppConfig.u, a tap opens the login screen instead of the
                // detail.
                if (TextUtil.isEmpty(AppConfig.u)) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                    return;
                }
                //adapter.getData() 获取所有的子项
                List<GiftListBean.DataBean.ItemsBean> datas = adapter.getData();
                //跳转详情
                if (inviCode != null && inviCode.length() > 0) {//有邀请码则一并传入
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                            .putExtra("pid", datas.get(position).getPid() + "")
                            .putExtra("title", title)
                            .putExtra("inviCode", inviCode));
                } else {
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                            .putExtra("pid", datas.get(position).getPid() + "")
                            .putExtra("title", title));
                }
            }
        });

        //加载更多的监听
        giftlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request. If the request fails, the failure handlers move
                // it back so a retry asks for the same page.
                page++;
                initGiftList(false, page);
            }
        }, rv_list);
        View view = View.inflate(mContext, R.layout.view_footer_bzzhichi, null);
        // Removing footers first keeps a single footer if initAdapter runs again.
        giftlistAdapter.removeAllFooterView();
        giftlistAdapter.addFooterView(view, 1);
    }

    private void initGiftList(final boolean isShowLoading, int page) {
        // The page index is sent as a string together with fixed values and lid. The parameter
        // page shadows the field inside this method.
        AsyncHttpClientUtil.getInstance(mContext).gift2_list(page + "", "20", "1", lid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------礼包列表：" + content);
                try {
                    GiftListBean giftListBean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                    // A non-numeric code throws here and goes to the catch block.
                    int code = Integer.parseInt(giftListBean.getCode());
                    if (code == 200) {
                        ll_empty.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                        List<GiftListBean.DataBean.ItemsBean> items = giftListBean.getData().getItems();
                        // In replace mode an empty or null result keeps the current list.
                        // disableLoadMoreIfNotFullPage turns load-more off when the rows don't
                        // fill rv_list. Fewer than 10 items completes the load and enables it
                        // again.
                        if (isShowLoading) {
                            if (items != null && items.size() > 0) {
                                giftlistAdapter.setNewData(items);
                                giftlistAdapter.disableLoadMoreIfNotFullPage(rv_list);
                                if (items.size() < 10) {
                                    giftlistAdapter.loadMoreComplete();
                                    giftlistAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // An empty append page means no more data, so the footer shows the end
                            // state.
                            if ((items == null || items.size() == 0)) {
                                giftlistAdapter.loadMoreEnd();
                            } else {
                                giftlistAdapter.addData(items);
                                giftlistAdapter.loadMoreComplete();
                            }
                        }
                    } else {//失败
                        // A non-200 code shows the empty view only when nothing is loaded yet.
                        // Load-more is always ended.
                        if (giftlistAdapter.getData().size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                        giftlistAdapter.loadMoreEnd();
                        LogUtil.i("会员商品列表请求错误，错误码：" + code);
                    }
                } catch (Exception e) {
                    // Parse failures, including a non-numeric code, are logged. A load-more request
                    // is marked as failed so the footer can offer a retry.
                    LogUtil.i("会员商品列表加载错误" + e.getMessage());
                    if (!isShowLoading) {
                        // The field is reached through LingQuGiftFragment.this because the
                        // parameter page hides it. Only append requests move it back.
                        LingQuGiftFragment.this.page--;
                        giftlistAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // A network failure shows the empty view only when no items are loaded yet.
                // loadMoreFail lets the footer offer a retry of the same page.
                if (giftlistAdapter.getData().size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
                if (!isShowLoading) {
                    // Only the append path moves page back. A failed refresh keeps page at 0.
                    LingQuGiftFragment.this.page--;
                }
                giftlistAdapter.loadMoreFail();
            }
        });
    }

}

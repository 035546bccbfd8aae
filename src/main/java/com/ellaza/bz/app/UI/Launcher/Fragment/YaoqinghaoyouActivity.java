/*
 * Shows a two-column grid of gift list items, each with an image, a title and a struck-through old
 * price, loaded page by page through gift_list, and opens GifltDetail2_Activity for the tapped
 * item. onCreate and onNewIntent both go through processExtraData, which reads the intent extras,
 * binds the views again and rebuilds the refresh listener, the adapter and the first page.
 * Pull-to-refresh and load-more share the page field with the request callback, which replaces or
 * appends items and rolls page back when a load-more fails.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.GifltDetail2_Activity;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YaoqinghaoyouActivity extends BaseActivity {

    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Zero-based page index: set to 0 on each refresh, raised by load-more and lowered again when
     * a load-more fails.
     */
    private int page ;
    /**
     * Passed on to the detail screen only when it is non-empty.
     */
    String inviCode;
    private BaseRvAdapter giftlistAdapter;//会员商品适配器
    /**
     * Read from the extra keyed "邀请好友"; when it equals "免费领", each row hides its tv_mfl view.
     */
    private String mianfeiling;
    /**
     * Kept so that a later initAdapter can remove the old decoration before adding a new one.
     */
    private DividerItemDecoration itemDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqinghaoyou);
        // The layout is set here, but binding and setup live in processExtraData so a new intent
        // can run them again.
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent in processExtraData reads the new extras.
        setIntent(intent);
        processExtraData();
    }
    private void processExtraData() {
        // Binds again on every call, including each new intent.
        ButterKnife.bind(this);
        inviCode = getIntent().getStringExtra("inviCode");
        mianfeiling = getIntent().getStringExtra("邀请好友");
        initNav("邀请好友");
        initStatusBar();
        initViews();
        initDatas();

    }
    @Override
    protected void initViews() {
        // Each refresh waits 1000 ms, reloads page 0 and closes the refresh header right after the
        // request is sent, not when its reply arrives.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        initGiftList(true, page);
                        // Called on every refresh, so content touches stay disabled during later
                        // refreshes.
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        //刷新结束一定要调用finishRefresh 或者invalidateTouch();
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The adapter must exist before the request, because the callback writes into
        // giftlistAdapter.
        initAdapter();
        page = 0;
        initGiftList(true, page);

    }
    private void initAdapter() {
        giftlistAdapter = new BaseRvAdapter<GiftListBean.DataBean.ItemsBean>
                (R.layout.adapter_item_memberfragment_giftlist) {
            @Override
            protected void convertZk(BaseViewHolder helper, GiftListBean.DataBean.ItemsBean item, int position) {

                // The null check comes first, so a missing extra leaves tv_mfl as the layout sets
                // it.
                if (mianfeiling != null) {
                    if (mianfeiling.equals("免费领")) {
                        View tv = helper.getView(R.id.tv_mfl);
                        tv.setVisibility(View.GONE);
                    }
                }
                RoundedImageView iv_img = helper.getView(R.id.iv_img);
                helper.setText(R.id.tv_title, item.getTitle());

                //动态设置商品图片的宽高
                double margins = ScreenUtil.getPixel(mContext, 38);
                double width = ScreenUtil.getScreenWidth(mContext);
                // The cast applies to width minus margins, then integer division halves it.
                // Example: width 1080 and margins 114 give 966, then 483, so the image is 483 by
                // 483.
                int imgHeight = (int) (width - margins) / 2;
                LogUtil.i("--高：" + imgHeight + "--宽：" + imgHeight);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgHeight, imgHeight);
                layoutParams.setMargins(0, 0, 0, 0);
                iv_img.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage(item.getImg(), iv_img);
                helper.setText(R.id.tv_title, item.getTitle());
                TextView priceTv = (TextView) helper.getView(R.id.tv_price);
                String value = "¥ " + item.getOldPrice();
                SpannableString str = new SpannableString(value);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough covers the whole text, the "¥ " prefix included.
                str.setSpan(span, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceTv.setText(str);

                helper.addOnClickListener(R.id.onclick_item);
            }
        };
        // rv初始化;
        rv_list.setLayoutManager(new GridLayoutManager
                (mContext, 2));
        // Clears the decoration from an earlier initAdapter call so repeated setups don't stack
        // spacing on the list.
        if (itemDecoration != null) {
            rv_list.removeItemDecoration(itemDecoration);
        }
        // Adds 8 of spacing in the 2-column grid, painted transparent.
        itemDecoration = new DividerItemDecoration(mContext, 2,
                8, getResources().getColor(R.color.transparent));
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(giftlistAdapter);

        //点击去详情页面
        giftlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data, indexed by the tapped row's position.
                List<GiftListBean.DataBean.ItemsBean> list = adapter.getData();
                //跳转到商品详情页面
                if (inviCode!=null&&inviCode.length()>0){
                    // The invite code goes along only when it is non-empty; otherwise just the pid
                    // is sent.
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                            .putExtra("pid", "" + list.get(position).getPid())
                               .putExtra("inviCode",inviCode));
                }else {
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                            .putExtra("pid", "" + list.get(position).getPid()));
                }
            }
        });

        giftlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that a failure can undo exactly this step.
                page++;
                initGiftList(false, page);
            }
        }, rv_list);


        // Support footer inflated without a parent and added after clearing the adapter's footers.
        View view = View.inflate(mContext, R.layout.view_footer_bzzhichi, null);
        giftlistAdapter.removeAllFooterView();
        giftlistAdapter.addFooterView(view, 1);

    }
    /**
     * The page parameter shadows the field, so the callback adjusts
     * YaoqinghaoyouActivity.this.page; refresh picks between replacing and appending.
     */
    private void initGiftList(final boolean refresh, int page) {
        AsyncHttpClientUtil.getInstance(mContext)
                .gift_list(String.valueOf(page), "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("---------会员商品列表：" + content);
                        try {
                            // Any exception from here on, such as a non-numeric code or missing
                            // data, falls into the catch below.
                            GiftListBean bean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                            int code = Integer.parseInt(bean.getCode());
                            if (code == 200) {
                                List<GiftListBean.DataBean.ItemsBean> list = bean.getData().getItems();
                                if (refresh) {
                                    if (list != null && list.size() > 0) {
                                        giftlistAdapter.setNewData(list);
                                        // Turns load-more off when the first page doesn't fill the
                                        // grid.
                                        giftlistAdapter.disableLoadMoreIfNotFullPage(rv_list);
                                        // With fewer than 10 items on the first page, load-more is
                                        // marked complete and switched on again right after that
                                        // check.
                                        if (list.size() < 10) {
                                            giftlistAdapter.loadMoreComplete();
                                            giftlistAdapter.setEnableLoadMore(true);
                                        }
                                    } else {
                                        LogUtil.d("会员中心giftList items为空");
                                        // An empty first page shows the empty layout and leaves
                                        // load-more as it was.
                                        giftlistAdapter.setEmptyView(R.layout.view_empty, rv_list);
                                    }
                                } else {
                                    if (list == null || list.size() == 0) {
                                        // An empty later page ends load-more.
                                        giftlistAdapter.loadMoreEnd();
                                    } else {
                                        giftlistAdapter.addData(list);
                                        giftlistAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // A code other than 200 ends load-more but shows no empty layout.
                                giftlistAdapter.loadMoreEnd();
                                LogUtil.i("会员商品列表请求错误，错误码：" + code);
                            }
                        } catch (Exception e) {
                            LogUtil.i("会员商品列表加载错误" + e.getMessage());
                            // Only a load-more rolls the page back and is marked failed; a refresh
                            // error is just logged.
                            if (!refresh) {
                                YaoqinghaoyouActivity.this.page--;
                                giftlistAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String error) {
                        super.onFail(statusCode, error);
                        // Network failure: a load-more gives back its page step, and the adapter
                        // is marked failed in both cases.
                        if (!refresh) {
                            YaoqinghaoyouActivity.this.page--;
                        }
                        giftlistAdapter.loadMoreFail();
                    }
                });

    }
}

/*
 * Shows a member-centre screen. onCreateView inflates and binds the layout, then onActivityCreated
 * sizes the top card, yellow background and privileges panel from the screen width, builds a
 * two-column grid adapter, and requests the gift list. The response callback appends the received
 * items to the adapter, with the local list kept alongside. Clicks on the bound entry rows reach
 * onViewClicked, which starts an activity chosen by the clicked view's id.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiao.nicevideoplayer.NiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心fragment
 */

public class MemberFragment2 extends BaseFragment {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind and are set back to
     * null in onDestroyView.
     */
    @Bind(R.id.bg_yello)
    View bg_yello;
    @Bind(R.id.member_iv_cardBg)
    ImageView member_iv_cardBg;
    @Bind(R.id.ll_privileges)
    LinearLayout ll_privileges;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_top_card)
    LinearLayout ll_top_card;
    @Bind(R.id.rl_syyl)
    RelativeLayout rl_syyl;
    @Bind(R.id.ll_yqhy)
    LinearLayout ll_yqhy;
    @Bind(R.id.ll_wdsq)
    LinearLayout ll_wdsq;
    @Bind(R.id.ll_ddmx)
    LinearLayout ll_ddmx;
    /**
     * The adapter is created in initAdapter and receives its rows only from the gift-list success
     * callback.
     */
    private BaseRvAdapter<GiftListBean.DataBean.ItemsBean> adapter;
    /**
     * The list is created lazily on the first successful response and is kept separately from the
     * adapter's own data.
     */
    private List<GiftListBean.DataBean.ItemsBean> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflating with a null parent means the root's layout_* attributes from XML have no
        // container to apply against.
        View view = inflater.inflate(R.layout.fragment_member2, null);
        // Binding must happen here, because onActivityCreated, which runs later, reads every bound
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav(false, "会员中心2");
        initStatusBar();
        // The layout sizing in initViews depends on the views bound in onCreateView, and initDatas
        // depends on rv_list being bound too.
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        // i is the screen width in pixels, and j is that width minus 30dp, which is the width
        // given to the top card.
        int i = NiceUtil.getScreenWidth(mContext);
        int j = i - ImageUtil.dip2px(mContext, 30);

        // The cast assumes ll_top_card sits inside a LinearLayout, and bg_yello and ll_privileges
        // inside RelativeLayouts. A different parent type in the layout XML throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_top_card.getLayoutParams();
        layoutParams1.width = j;
        layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ll_top_card.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bg_yello.getLayoutParams();
        // The multiplication runs before the integer division to keep precision. Example: a 1080px
        // screen at density 3 gives j = 990, 990*548/960 = 565, plus 62dp (186px) = 751px.
        layoutParams2.height = j * 548 / 960 + ImageUtil.dip2px(mContext, 62);
        bg_yello.setLayoutParams(layoutParams2);

        LogUtil.d("控件高度:" + ScreenUtil.getHeight(ll_top_card) + ":" + ScreenUtil.getWidth(ll_top_card));

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll_privileges.getLayoutParams();
        // The privileges panel is half the screen width tall, for example 540px on a 1080px-wide
        // screen.
        layoutParams3.height = i / 2;
        ll_privileges.setLayoutParams(layoutParams3);
    }

    @Override
    protected void initDatas() {
        // The adapter must exist before the request is sent, since the success callback calls
        // adapter.addData.
        initAdapter();
        initGiftList(true);
    }

    private void initAdapter() {
        // The override fills one grid cell from an item: its image, plus the old price shown with
        // a strikethrough.
        adapter = new BaseRvAdapter<GiftListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberfragment_giftlist) {
            @Override
            protected void convertZk(BaseViewHolder helper, GiftListBean.DataBean.ItemsBean item, int position) {
                ImageView imageView = helper.getView(R.id.iv_img);
                GlideImageLoaderUtil.LoaderImgFillWhite(mContext, item.getImg(), imageView);

                TextView oldPriceTv = (TextView) helper.getView(R.id.tv_price);
                // For an old price of 99, the text becomes "¥ 99".
                String oldString = "¥ " + item.getOldPrice();
                SpannableString spannableString = new SpannableString(oldString);
                // The span runs from 0 to the full length, so the currency sign is struck through
                // together with the number.
                spannableString.setSpan(new StrikethroughSpan(), 0, oldString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                oldPriceTv.setText(spannableString);

            }
        };
        // A GridLayoutManager with span count 2 lays the items out two per row. The decoration is
        // drawn in the transparent colour.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_list.addItemDecoration(new DividerItemDecoration(mContext, 2, 15, getResources().getColor(R.color.transparent)));
        rv_list.setAdapter(adapter);
    }

    /**
     * 请求礼包列表
     */
    private void initGiftList(final boolean isrefresh) {
        // isrefresh is captured for the callback. The loading dialog is handed to
        // DefaultAsyncCallback.
        AsyncHttpClientUtil.getInstance(mContext).gift_list("0", "", new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                GiftListBean giftListBean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                List<GiftListBean.DataBean.ItemsBean> itemsBeen = giftListBean.getData().getItems();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // On refresh the local list is cleared first, and only a non-empty result is
                // added, both to list and to the adapter.
                if (isrefresh) {
                    list.clear();
                    if (itemsBeen != null && itemsBeen.size() > 0) {
                        list.addAll(itemsBeen);
                        adapter.addData(itemsBeen);
                    }
                } else {
                    // Otherwise the items are appended to list only; the adapter is not touched on
                    // this path.
                    list.addAll(itemsBeen);
                }
                LogUtil.d("会员中心" + content);
            }

            @Override
            public void onFail(int statusCode, String content) {
                super.onFail(statusCode, content);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all nine bound fields are null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_syyl, R.id.ll_yqhy, R.id.ll_wdsq, R.id.ll_ddmx})
    public void onViewClicked(View view) {
        // All four bound rows arrive here from the binder, and the view id chooses which activity,
        // if any, is started.
        switch (view.getId()) {
            case R.id.rl_syyl: //收益预览
                startActivity(new Intent(mContext,ShouyiyulanActivity.class));
                break;
            case R.id.ll_yqhy: //邀请好友
                startActivity(new Intent(mContext, YaoqinghaoyouActivity.class));
                break;
            case R.id.ll_wdsq:
                break;
            case R.id.ll_ddmx:
                break;
        }
    }
}

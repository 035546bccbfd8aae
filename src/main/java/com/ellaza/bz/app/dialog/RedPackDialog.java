/*
 * A bottom sheet covering three quarters of the screen height that lists usable and unusable
 * coupons in two tabs and reports the chosen usable one. The constructor stores both lists, finds
 * the index of the usable entry whose clogId matches the one passed in, and then builds the views.
 * ButterKnife fills the annotated fields through the generated binder. The usable adapter reports
 * each tap back into selectId and clogId, and submit passes that pair to the
 * OnSelectRedPackListener before dismissing. ll_use and ll_unuse switch which tab panel, underline
 * and submit button are shown.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Adapter.RedPackListUesAdapter;
import com.ellaza.bz.app.UI.Order.Adapter.RedPackListUnuesAdapter;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.List;

public class RedPackDialog extends Dialog {
    @Bind(R.id.use_bg)
    ImageView useBg;
    @Bind(R.id.use_ui)
    RelativeLayout useUi;
    @Bind(R.id.unuse_bg)
    ImageView unuseBg;
    @Bind(R.id.unuse_ui)
    RelativeLayout unuseUi;
    @Bind(R.id.ll_unuse)
    LinearLayout ll_unuse;
    @Bind(R.id.ll_use)
    LinearLayout ll_use;
    @Bind(R.id.tv_use_title)
    TextView tv_use_title;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_unuse_title)
    TextView tv_unuse_title;
    @Bind(R.id.v_unuse_bottom_view)
    View v_unuse_bottom_view;
    @Bind(R.id.v_use_bottom_view)
    View v_use_bottom_view;
    @Bind(R.id.use_xlistview)
    XListView use_xlistview;
    @Bind(R.id.unuse_xlistview)
    XListView unuse_xlistview;

    private RedPackListUesAdapter uesAdapter;
    private RedPackListUnuesAdapter unuesAdapter;
    private Context mContext;
    private List<OrderSubmitNewBean.DataBean.UsableListBean> usableList;
    private List<OrderSubmitNewBean.DataBean.UnusableListBean> unusableList;
    /**
     * Index in usableList of the preselected coupon, or -1 when no entry matches.
     */
    private int selectId = -1;
    /**
     * Id of the selected coupon. It starts as the id passed in, even when no usable entry has that
     * id.
     */
    private int clogId = -1;

    private OnSelectRedPackListener mListener;

    public RedPackDialog(Context context, List<OrderSubmitNewBean.DataBean.UsableListBean> mUesList, List<OrderSubmitNewBean.DataBean.UnusableListBean> mUnuesList, int clogId) {
        super(context, R.style.AlertDialog1);
        this.mContext = context;
        this.usableList = mUesList;
        this.unusableList = mUnuesList;
        this.clogId = clogId;
        // The loop does not stop at a match, so if several entries share clogId the last one wins.
        // Example: ids [7, 9, 7] with clogId 7 give selectId 2.
        for (int i = 0; i < mUesList.size(); i++) {
            if (mUesList.get(i).getClogId() == clogId) {
                selectId = i;
            }
        }
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_redpack, null));
        // This must run after setContentView so the binder can find the layout's views. The
        // annotated fields are null before it.
        ButterKnife.bind(this);//绑定黄油刀
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        // Without a window the dialog cancels itself and skips the rest of setup, so its views get
        // no text, adapters or visibility changes.
        if (window == null) {
            RedPackDialog.this.cancel();
            return;
        }
        //在底部弹出
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams wl = window.getAttributes();
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext());
        wl.width = width;
        // Width is the full screen and height is three quarters of it, e.g. 1440 px on a 1920
        // px-tall screen.
        wl.height = (int) (height * 3.0 / 4);
        window.setAttributes(wl);
        tv_unuse_title.setText("不可用优惠券(" + unusableList.size() + ")");
        tv_use_title.setText("可用优惠券(" + usableList.size() + ")");
        // The usable tab is shown first.
        useUi.setVisibility(View.VISIBLE);
        unuseUi.setVisibility(View.GONE);
        if (usableList.size() > 0 && usableList != null) {
            use_xlistview.setVisibility(View.VISIBLE);
            useBg.setVisibility(View.GONE);
            // The adapter gets the preselected index so it can mark that row. Its callback keeps
            // selectId and clogId in step with the user's taps.
            uesAdapter = new RedPackListUesAdapter(mContext, usableList, selectId);
            uesAdapter.setOnSelectRedPackListener(new RedPackListUesAdapter.OnSelectRedPackListener() {
                @Override
                public void selectRedPack(int position, int clogId) {
                    selectId = position;
                    RedPackDialog.this.clogId = clogId;
                }
            });
            // Pull-to-refresh and load-more are both off, since the dialog never reloads its
            // lists.
            use_xlistview.setPullRefreshEnable(false);
            use_xlistview.setPullLoadEnable(false);
            use_xlistview.setAdapter(uesAdapter);
        } else {
            use_xlistview.setVisibility(View.GONE);
            useBg.setVisibility(View.VISIBLE);
        }
        if (unusableList.size() > 0 && unusableList != null) {
            unuse_xlistview.setVisibility(View.VISIBLE);
            unuseBg.setVisibility(View.GONE);
            unuesAdapter = new RedPackListUnuesAdapter(mContext,unusableList);
            unuse_xlistview.setPullRefreshEnable(false);
            unuse_xlistview.setPullLoadEnable(false);
            unuse_xlistview.setAdapter(unuesAdapter);
            v_use_bottom_view.setVisibility(View.VISIBLE);
            v_unuse_bottom_view.setVisibility(View.INVISIBLE);
        } else {
            unuse_xlistview.setVisibility(View.GONE);
            unuseBg.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSelectRedPackListener(OnSelectRedPackListener mListener) {
        this.mListener = mListener;
    }

    @OnClick({R.id.ll_unuse, R.id.ll_use, R.id.tv_submit,R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching to the unusable tab also hides submit, so a choice can only be confirmed
            // from the usable tab.
            case R.id.ll_unuse:
                v_use_bottom_view.setVisibility(View.INVISIBLE);
                v_unuse_bottom_view.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);
                useUi.setVisibility(View.GONE);
                unuseUi.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_use:
                v_use_bottom_view.setVisibility(View.VISIBLE);
                v_unuse_bottom_view.setVisibility(View.INVISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                useUi.setVisibility(View.VISIBLE);
                unuseUi.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // If the user tapped nothing, this reports the preselected index and the id passed
                // in. A listener must be set before submit is tapped.
                mListener.selectRedPack(selectId, clogId);
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
    public interface OnSelectRedPackListener {
        public void selectRedPack(int position, int clogId);
    }
}

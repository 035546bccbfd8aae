/*
 * Lets the user enter an invitation code, see the membership price and pay for membership.
 * onCreate and onNewIntent both run processExtraData, which binds views, fills the code field from
 * the "inviCode" extra, sizes the status bar spacer and requests the price. The pay button sends
 * the trimmed code to buyVip_submit, whose server reply is handed to PayUtils2 for WeChat payment.
 * The payment callback raises refresh flags on four launcher fragments, navigates to the member
 * page and finishes. The rl_backdialog overlay is dismissed by tapping it or tv_noBack, while
 * tv_trueBack closes the screen.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.UI.Member.Bean.BuyVipSubmitBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.pay.util.PayUtils2;

import org.json.JSONObject;

public class JoinVipActivity extends BaseActivity {

    @Bind(R.id.et_inputInvitationCode)
    EditText et_inputInvitationCode;
    @Bind(R.id.view_statusBar)
    View view_statusBar;
    @Bind(R.id.tv_nowpay)
    TextView tv_nowpay;
    @Bind(R.id.rl_backdialog)
    RelativeLayout rl_backdialog;
    @Bind(R.id.tv_trueBack)
    TextView tv_trueBack;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_gotoYaoqinghaoyou)
    TextView tv_gotoYaoqinghaoyou;

    /**
     * Holds the "inviCode" extra of the latest intent, or null when it is absent;
     * ll_gotoYaoqinghaoyou forwards it only when it is non-empty.
     */
    String inviCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinvip);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes processExtraData read the new intent's extras instead
        // of the first one's.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        ButterKnife.bind(this);
        initNav(true, "开通团长");
        inviCode = getIntent().getStringExtra("inviCode");
        // When a new intent lacks the extra, inviCode becomes null but the field keeps whatever
        // text it already had.
        if (inviCode != null) {
            et_inputInvitationCode.setText(inviCode);
        }

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // Looks up the platform's status_bar_height dimension; an identifier of 0 means it was not
        // found, so the height lookup is skipped.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusHeight = -1;
        if (identifier > 0) {
            statusHeight = getResources().getDimensionPixelSize(identifier);
        }
        LogUtil.i("标题栏尺寸：" + statusHeight);
        // The spacer takes the full width and the status bar height in pixels, so content starts
        // below the transparent status bar set up in processExtraData.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        view_statusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initDatas() {
        initBuyVipPrice();
    }

    public void initBuyVipPrice() {
        // On code 200 this reads data.price and shows it both alone and inside the promotional
        // sentence; any other code toasts the server's msg, and parse errors are only printed.
        AsyncHttpClientUtil.getInstance(getApplicationContext()).buyVip_buyVipPrice(new DefaultAsyncCallback(getApplicationContext()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------礼包价格t：" + content);
                    JSONObject jb = new JSONObject(content);
                    int code = jb.getInt("code");
                    if (code == 200) {
                        JSONObject jdata = jb.getJSONObject("data");
                        String price = jdata.getString("price");
                        tv_price.setText(price);

                        tv_gotoYaoqinghaoyou.setText("开通星禾团长即送价值"+price+"元超值豪礼");
                    } else {
                        ToastUtil.showToast(jb.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * tv_backTitle is bound here but has no case below, so its clicks fall through to default and
     * do nothing.
     */
    @OnClick({R.id.ll_gotoYaoqinghaoyou, R.id.rl_backdialog, R.id.tv_noBack, R.id.tv_nowpay, R.id.tv_trueBack, R.id.tv_backTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gotoYaoqinghaoyou:
                // An empty or null code starts LingQuGiftActivity without the extra, so that
                // screen then reads a null inviCode.
                if (inviCode != null && inviCode.length() > 0) {
                    startActivity(new Intent(mContext, LingQuGiftActivity.class).putExtra("inviCode", inviCode));
                } else {
                    startActivity(new Intent(mContext, LingQuGiftActivity.class));
                }
                break;
            // Tapping the overlay itself or tv_noBack both just hide it.
            case R.id.rl_backdialog:
            case R.id.tv_noBack:
                rl_backdialog.setVisibility(View.GONE);
                break;
            case R.id.tv_nowpay:
                buyVip_submit();
                break;
            case R.id.tv_trueBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void leftNavBack() {
        super.leftNavBack();
    }

    public void buyVip_submit() {
        String shareCode = et_inputInvitationCode.getText().toString().trim();
        // An empty trimmed code never reaches the server and only shows a toast; otherwise the
        // code is sent with an empty second argument, and mLoadingDlg is passed to the callback.
        if (shareCode.length() > 0) {
            AsyncHttpClientUtil.getInstance(mContext).buyVip_submit(shareCode, "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    try {
                        LogUtil.i("购买会员t：" + content);
                        JSONObject jb = new JSONObject(content);
                        int code = jb.getInt("code");
                        if (code == 200) {
                            String data = jb.getString("data");
                            // The "data" value is re-parsed from its string form into DataBean,
                            // whose WeChat object is handed to the payment call.
                            BuyVipSubmitBean.DataBean dataBean = JsonUtil.parseJsonToBean(data, BuyVipSubmitBean.DataBean.class);

                            PayUtils2.getInstance(JoinVipActivity.this.mContext).invokeWxPay(dataBean.getWeChatObj(), "提交订单");
                            //设置微信回调
                            PayUtils2.getInstance(JoinVipActivity.this.mContext).setWxBack(new PayUtils2.WXBack() {
                                @Override
                                public void payBack(boolean isSuccess) {
                                    // These static flags are set before leaving, so the four
                                    // fragments find them raised the next time they check.
                                    HomeFragment.refreshDataFlag = true;
                                    ProductFragment.refreshDataFlag = true;
                                    MemberFragment.refreshDataFlag = true;
                                    CartFragment.refreshDataFlag = true;
                                    //重定向到会员页面
                                    NavMember();
                                    finish();
                                }
                            });
                        } else {
                            ToastUtil.showToast(jb.getString("msg"));
                        }
                    } catch (Exception e) {
                        // Failures here are logged and the user sees a short message.
                        LogUtil.e("购买会员错误：" + e.getMessage());
                        ToastUtil.showToast("购买会员失败，请稍后重试");
                    }
                }
            });
        } else {
            ToastUtil.showToast("邀请码不能为空");
        }
    }
}

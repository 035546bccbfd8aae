/*
 * Shows an earnings preview screen: a total, order counts, and pending and received amounts for
 * today, yesterday, this month and last month. onCreate inflates the layout, binds the thirteen
 * TextViews, sets the title and status bar, then calls initDatas. initDatas asks userVip_myMore
 * for the figures. When the reply's code is "200", each value is written into its TextView, and
 * changTVsize shrinks the currency sign and decimals of the total.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;

public class ShouyiyulanActivity extends BaseActivity {


    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.tv_todaywillmoney)
    TextView tvTodaywillmoney;
    @Bind(R.id.tv_todaymoney)
    TextView tvTodaymoney;
    @Bind(R.id.tv_yestodayordernum)
    TextView tvYestodayordernum;
    @Bind(R.id.tv_yestodaywillmoney)
    TextView tvYestodaywillmoney;
    @Bind(R.id.tv_yestodaymoney)
    TextView tvYestodaymoney;
    @Bind(R.id.tv_monthordernum)
    TextView tvMonthordernum;
    @Bind(R.id.tv_monthwillmoney)
    TextView tvMonthwillmoney;
    @Bind(R.id.tv_monthmoney)
    TextView tvMonthmoney;
    @Bind(R.id.tv_lastmonethordernum)
    TextView tvLastmonethordernum;
    @Bind(R.id.tv_lastmonthwillmoney)
    TextView tvLastmonthwillmoney;
    @Bind(R.id.tv_lastmonethmoney)
    TextView tvLastmonethmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouyiyulan);
        // The views only exist after setContentView, so binding has to come after it.
        ButterKnife.bind(this);
        initNav("收益预览");
        initStatusBar();
        initViews();
        // Runs last, so every field is bound before the request's callback writes to it.
        initDatas();
    }

    //修改TextView部分文字
    public static SpannableString changTVsize(String str) {
        // Only the first "¥" and the text from the first "." to the end shrink to 0.6 size. For
        // example, "¥12.50" shrinks index 0 and indexes 3 to 5 (".50"), leaving "12" full size. A
        // string with neither character is returned unstyled, and a null str throws
        // NullPointerException.
        SpannableString ss = new SpannableString(str);
        if (str.contains("¥")) {
            ss.setSpan(new RelativeSizeSpan(0.6f),//0.6f表示默认字体大小的0.6倍
                    str.indexOf("¥"), str.indexOf("¥") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (str.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f),//0.6f表示默认字体大小的0.6倍
                    str.indexOf("."), str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {


        AsyncHttpClientUtil.getInstance(mContext).userVip_myMore(
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String optResult) {
                        // Lets the base callback do its shared handling before this code parses
                        // the result.
                        super.onSuccess(optResult);
                        LogUtil.d("收益预览：" + optResult);
                        ShouyiyulanBean shouyiyulanBean = JsonUtil.parseJsonToBean(optResult, ShouyiyulanBean.class);
                        // The code is compared as the string "200". Any other code leaves every
                        // view as it was.
                        if (shouyiyulanBean.getCode().equals("200")) {
                            ShouyiyulanBean.DataBean.ObjBean objBean = shouyiyulanBean.getData().getObj();
                            // Concatenation turns the total into text. For example, 12.5 becomes
                            // "¥12.5", and changTVsize then shrinks "¥" and ".5".
                            String total = objBean.getTotal() + "";
                            tvTotal.setText(changTVsize("¥" + total));
                            tvOrdernum.setText(objBean.getOrderNum() + "");

                            tvTodaywillmoney.setText(objBean.getTodayWillMoney() + "");
                            tvTodaymoney.setText(objBean.getTodayMoney() + "");

                            tvYestodayordernum.setText(objBean.getYestodayOrderNum() + "");
                            tvYestodaywillmoney.setText(objBean.getYestodayWillMoney() + "");
                            tvYestodaymoney.setText(objBean.getYestodayMoney() + "");

                            tvMonthordernum.setText(objBean.getMonthOrderNum() + "");
                            tvMonthwillmoney.setText(objBean.getMonthWillMoney() + "");
                            tvMonthmoney.setText(objBean.getMonthMoney() + "");

                            tvLastmonethordernum.setText(objBean.getLastMonthOrderNum() + "");
                            tvLastmonthwillmoney.setText(objBean.getLastMonthWillMoney() + "");
                            tvLastmonethmoney.setText(objBean.getLastMonthMoney() + "");
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        // Failure is left entirely to the base callback, so the views keep their
                        // layout defaults.
                        super.onFail(errorNo, strMsg);
                    }

                });
    }

}

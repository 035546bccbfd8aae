/*
 * Shows the shipment tracking for one order. The order id arrives as an intent extra, initViews
 * prepares an empty list and adapter, and initDatas fires a single request whose success callback
 * fills the carrier header and replaces the list contents. The adapter and mData share one list
 * object, which the callback changes in place. The success path and the failure path both call
 * onComplete with the list view and state.
 */
package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.LogisticsAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.LogisticsBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the order id read in onCreate.
     */
    public static String ORDER_OID = "ORDER_OID";
    @Bind(R.id.iv_img)
    RoundedImageView iv_img;
    @Bind(R.id.tv_LogisticsName)
    TextView tv_LogisticsName;
    @Bind(R.id.tv_LogisticCode)
    TextView tv_LogisticCode;
    @Bind(R.id.tv_LogisticsTel)
    TextView tv_LogisticsTel;
    @Bind(R.id.tv_LogisticAddress)
    TextView tv_LogisticAddress;
    @Bind(R.id.view_empty)
    LinearLayout view_empty;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.xlistview)
    XListView xlistview;
    private String oid; //订单oid

    private LogisticsAdapter mAdapter;
    private List<LogisticsBean.DataBean.ObjBean.TracesBean> mData;
    private int pgnm = 0;
    /**
     * Passed to onComplete together with the list; nothing in this class changes it from 0.
     */
    private int state = 0; //上拉还是下拉

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_logistics);
        // Binding has to follow setContentView because each bound view is looked up as required in
        // the inflated layout.
        ButterKnife.bind(this);
        oid = getIntent().getStringExtra(ORDER_OID);
        initNav("物流信息");
        initStatusBar();
        // initViews must run before initDatas so that mData and mAdapter exist when the response
        // callback writes into them.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<LogisticsBean.DataBean.ObjBean.TracesBean>();
        xlistview.setEnabled(true);
        // Pull-to-refresh and pull-to-load are both off, so the list only ever shows the single
        // response.
        xlistview.setPullRefreshEnable(false); //点击刷新
        xlistview.setPullLoadEnable(false); //点击加载
        // The adapter is handed the same list instance that the response callback later clears and
        // refills.
        mAdapter = new LogisticsAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadLogistics();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    /**
     * @功能简述 加载物流信息
     */
    private void loadLogistics() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadLogistics(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("-----物流信息t：" + content);
                try {
                    LogisticsBean bean = JsonUtil.parseJsonToBean(content, LogisticsBean.class);
                    String code = bean.getCode();
                    // The code is compared as a string; a null code or null data throws here and
                    // lands in the catch below, which shows the load-failure toast.
                    if (!code.isEmpty() && code.equals("200")) {
                        LogisticsBean.DataBean.ObjBean objBean = bean.getData().getObj();
                        //物流公司信息(固定)
                        ImageLoader.getInstance().displayImage(objBean.getImg(), iv_img);
                        tv_LogisticsName.setText(objBean.getName());
                        tv_LogisticsTel.setText("官方电话 " + objBean.getTel());
                        tv_LogisticCode.setText("运单号 " + objBean.getLogisticCode());
                        tv_LogisticAddress.setText("【收货地址】" + objBean.getAddress());
                        //添加并刷新数据
                        mData.clear();
                        List<LogisticsBean.DataBean.ObjBean.TracesBean> list = objBean.getTraces();
                        // Copies the traces in reverse order, so the response's last entry is
                        // shown first: traces [A, B, C] become mData [C, B, A]. An empty trace
                        // list leaves mData empty.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            mData.add(list.get(i));
                        }
                        mAdapter.updata(mData);
                    } else {
                        // On a non-200 code the list contents are kept, and only the bottom view's
                        // visibility follows whether any rows are already shown.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true); //加载全部
                        } else {
                            xlistview.BottomVisible(false); //加载全部
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(LogisticsActivity.this, "加载物流信息失败", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs after a parsed response and after a parse error alike, so onComplete is
                    // reached whichever way the success callback ends.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int code, String content) {
                super.onFail(code, content);
                // Failure does no parsing and only makes the completion call, leaving any rows
                // already shown unchanged.
                onComplete(xlistview, state);
            }
        });
    }

}

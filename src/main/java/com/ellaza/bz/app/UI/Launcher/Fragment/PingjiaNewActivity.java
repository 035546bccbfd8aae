/*
 * Lets the user rate each goods item of one order and sends every rating in a single request.
 * onCreate reads the order id and the item list from the launching intent, then initViews creates
 * one CommBean per item and attaches the adapter. The adapter's text and rating callbacks write
 * into the CommBean at the same index, so the two lists must stay aligned. The submit button turns
 * the CommBean list into JSON and posts it. On a 200 response the screen returns result code 4
 * with the oid and closes.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.PingjiaNewAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CommBean;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PingjiaNewActivity extends BaseActivity {
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.bt_pingjia)
    Button btPingjia;
    private ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData;
    private PingjiaNewAdapter pingjiaNewAdapter;
    private String oid;
    /**
     * Holds one entry per element of mData, in the same order, so an adapter index addresses both
     * lists.
     */
    private ArrayList<CommBean> commBeans = new ArrayList<>();
    /**
     * 是否正在提交了
     */
    boolean updataing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pingjia);
        ButterKnife.bind(this);
        initNav("评价");
        initStatusBar();
        oid = getIntent().getStringExtra("oid");
        // mData must be present in the intent, because initViews iterates it without a null check.
        mData = (ArrayList) getIntent().getSerializableExtra("mData");
        initViews();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < mData.size(); i++) {
            // Each item starts with empty content and score "5", so an item the user never touches
            // is submitted as five stars with no text.
            commBeans.add(new CommBean(mData.get(i).getPid(),"","5"));
        }
        pingjiaNewAdapter = new PingjiaNewAdapter(mContext, mData);
        pingjiaNewAdapter.setOnPingjiaChangeListener(new PingjiaNewAdapter.OnPingjiaChangeListener() {
            @Override
            public void textChange(int index, String text) {
                commBeans.get(index).setContent(text);
            }

            @Override
            public void ratingChange(int index, float rating) {
                LogUtil.i("调用了星星点击事件："+index+","+rating);
                // The float rating is truncated, not rounded: a rating of 3.5 is stored as "3".
                commBeans.get(index).setScore("" + (int) rating);
            }
        });
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        xlistview.setAdapter(pingjiaNewAdapter);
    }



    @OnClick(R.id.bt_pingjia)
    public void onViewClicked() {
        // The whole list is sent, including entries the user left at their defaults.
        String comm = JsonUtil.beanToJson(commBeans);
        updataComm(oid,comm);
    }

    /**
     * @param arr - - 评价数组
     */
    private void updataComm(String oid,String arr) {
        // Guard against double submission while a request is in flight.
        if (updataing) return;
        updataing = true;
        LogUtil.i("批量评价：OID" + oid);
        AsyncHttpClientUtil.getInstance(mContext).buyOrder2_comm(oid, arr,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            LogUtil.i("---------批量评价t：" + s);
                            JSONObject o = new JSONObject(s);
                            if (o.getInt("code") == 200) {
                                ToastUtil.showToast(o.getString("msg"));
                                Intent intent = new Intent();
                                intent.putExtra("刷新评价订单列表数据","succes");
                                intent.putExtra("oid",oid);
                                // The caller receives result code 4 with the oid and a flag extra,
                                // which it can use to refresh its order list.
                                setResult(4,intent);
                                finish();
                            } else {
                                // Cleared on a non-200 response so the user can retry after
                                // reading the server message.
                                updataing = false;
                                ToastUtil.showToast(o.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable response also clears the flag, so another submit is
                            // possible.
                            updataing = false;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Network failure clears the flag as well, so a retry is allowed.
                        updataing = false;
                    }
                }
        );
    }
}

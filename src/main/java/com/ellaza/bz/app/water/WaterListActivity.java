/*
 * Shows the user's water cards in a paged pull-to-refresh list, under a header that holds the
 * delivery address and an empty-state view. onCreate builds the views and dialogs first, then
 * initDatas loads page 0. Pull-down reloads page 0 and pull-up asks for the next page; state tells
 * the response handler whether to replace or append rows. The list response can fill in the
 * address, and a pick from the address screen replaces it; call-water needs a chosen aid. Item
 * buttons store the order id in targetOid and open a confirm dialog, whose confirm button sends
 * the call-water or refund request.
 */
package com.ellaza.bz.app.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.ConfirmDialog;
import com.ellaza.bz.app.dialog.ConfirmSingleDialog;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.water.adapter.WaterList2Adapter;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterListActivity extends BaseActivity {
    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    public final static int ADDRESSREQUESTCODE = 0x0013;//选择
    private XListView xlistview;
    private LinearLayout emptyView;
    private WaterList2Adapter mAdapter;
    private List<WaterBean> mData;

    /**
     * 0 means the first load from initDatas. Any value other than 2 makes a successful response
     * replace the list.
     */
    private int state;//数据加载状态 1刷新 2加载更多
    private LoadingDialog mLoadingDialog;
    /**
     * Index of the last page received. It only advances after a load-more succeeds, so a failed
     * load-more asks for the same page again.
     */
    private int pageNum;//分页
    private RelativeLayout addrView;
    private ConfirmDialog mCallWater;
    private ConfirmDialog mRefundCash;
    private ConfirmSingleDialog mConfirmSingleRefund;
    private ConfirmSingleDialog mConfirmSingleWater;
    /**
     * Order id of the item whose button was pressed last; the confirm dialogs read it when the
     * user confirms.
     */
    private String targetOid;
    private TextView addressTxt, addr_name_txt, addr_phone_txt, addr_select_txt;
    /**
     * Selected address id. 0 means none yet, which blocks call-water. It is set from the list
     * response, from setAddress or from the picker result.
     */
    private int aid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_water_list);
        initNav("我的水卡");
        initNavHeader();
        // initViews must run before initDatas, which clears mData and uses the adapter and list
        // created there.
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        state = 0;//数据加载状态
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        loadWaterList(pageNum);
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(mContext);
        // After a successful call-water, this dialog's button returns to the main activity with
        // KEY_ACTION 2. CLEAR_TOP with SINGLE_TOP hands the intent to an existing main instance
        // instead of creating a new one.
        mConfirmSingleWater = new ConfirmSingleDialog(mContext, new ConfirmSingleDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {
                Intent intent = AppIntent.getMainActivity(mContext);
                intent.putExtra("KEY_ACTION", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        mConfirmSingleRefund = new ConfirmSingleDialog(mContext, new ConfirmSingleDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {
                // After a refund, the list reloads from page 0 so it shows the updated cards.
                initDatas();
            }
        });
        mCallWater = new ConfirmDialog(mContext, new ConfirmDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {
                // Only which 0 sends the request; other values do nothing here.
                switch (which) {
                    case 0:
                        callWater(targetOid);
                        break;
                }
            }
        });
        mRefundCash = new ConfirmDialog(mContext, new ConfirmDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {
                switch (which) {
                    case 0:
                        refundCash(targetOid);
                        break;
                }
            }
        });


        // mData is shared with the adapter, so later changes only need notifyDataSetChanged.
        mData = new ArrayList<>();
        mAdapter = new WaterList2Adapter(mContext, mData);
        mAdapter.setOnWaterActionListener(new WaterList2Adapter.OnWaterActionListener() {
            @Override
            public void onCallWater(int pos) {
                // No address has been chosen yet, so targetOid is left unchanged.
                if(aid==0){
                    Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show();
                }else{
                    targetOid = mData.get(pos).getOid();
                    mCallWater.show();
                    mCallWater.setTitle("确定叫水？");
                    mCallWater.setBtns("取消", "确定");
                }
            }

            @Override
            public void onRefund(int pos) {
                targetOid = mData.get(pos).getOid();
                mRefundCash.show();
                mRefundCash.setTitle("确定退押金？");
                mRefundCash.setBtns("取消", "确定");
            }
        });
        xlistview = (XListView) findViewById(R.id.xlistview);
        // Load-more stays off until a response shows there are more rows than those already
        // loaded.
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pageNum = 0;
                loadWaterList(pageNum);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Asks for pageNum + 1 without changing pageNum; the success handler increments it
                // once that page arrives.
                loadWaterList(pageNum + 1);
            }
        });
        xlistview.setAdapter(mAdapter);
        // The header holds the address views and the empty view that the response handlers update.
        xlistview.addHeaderView(createAddressTop());
    }

    @Override
    protected void onCloseCurrent() {
        // Back and close both return to the main activity with KEY_ACTION 4. CLEAR_TOP removes
        // this activity when the main activity sits below it in the task.
        Intent intent = AppIntent.getMainActivity(mContext);
        intent.putExtra("KEY_ACTION", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 获取数据
     *
     * @param pg
     */
    private void loadWaterList(final int pg) {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).getWaterList(pg, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // The address in obj is optional. An obj with an empty aid counts as no
                        // address, just like a missing obj. In both cases aid keeps its previous
                        // value.
                        if (data.has("obj")) {
                            JSONObject addr = data.getJSONObject("obj");
                            if (!TextUtil.isEmpty(addr.getString("aid"))) {
                                addr_name_txt.setText("送至：" + addr.getString("userName"));
                                addr_phone_txt.setText(addr.getString("cellPhone"));
                                addressTxt.setText(addr.getString("address"));
                                addr_select_txt.setText("");
                                // getInt also accepts an aid sent as a numeric string.
                                aid = addr.getInt("aid");
                            } else {
                                addr_name_txt.setText("");
                                addr_phone_txt.setText("");
                                addressTxt.setText("");
                                addr_select_txt.setText("请选择地址");
                            }
                        } else {
                            addr_name_txt.setText("");
                            addr_phone_txt.setText("");
                            addressTxt.setText("");
                            addr_select_txt.setText("请选择地址");
                        }
                        int total = data.getInt("total");
                        // items is taken as raw JSON text, and Gson parses it into WaterBean
                        // objects.
                        String items = data.getString("items");
                        Type typeOfT = new TypeToken<List<WaterBean>>() {
                        }.getType();
                        List<WaterBean> temp = new Gson().fromJson(items, typeOfT);
                        // The first load and a refresh replace the list. A load-more appends, and
                        // only then moves pageNum on to the page just received.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pageNum++;
                        }
                        mData.addAll(temp);
                        // Load-more stays on while fewer rows than total are held. With total 25,
                        // holding 20 keeps it on, and the next 5 turn it off.
                        if (mData.size() >= total) {
                            xlistview.setPullLoadEnable(false);
                        } else {
                            xlistview.setPullLoadEnable(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 200 empties the list whatever the request was, and
                        // shows msg when one is present.
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        if (!TextUtil.isEmpty(json.getString("msg"))) {
                            Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This runs on success, on an error code and on a JSON failure alike, so the
                    // list state is always closed out and the empty view matches mData.
                    onComplete(xlistview, state);
                    emptyView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String s) {
                // On a network failure the current rows are kept; only the list state and the
                // empty view are updated.
                super.onFail(code, s);
                onComplete(xlistview, state);
                emptyView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 地址栏
     *
     * @return
     */
    private View createAddressTop() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_water_list_top, null);
        addr_name_txt = (TextView) v.findViewById(R.id.userNameTxt);
        addr_phone_txt = (TextView) v.findViewById(R.id.phone);
        addressTxt = (TextView) v.findViewById(R.id.address);
        addr_select_txt = (TextView) v.findViewById(R.id.tv_pleass_address);
        addrView = (RelativeLayout) v.findViewById(R.id.addressView);
        addrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KEY_ACTION 1 opens the address screen for picking. The pick comes back in
                // onActivityResult under ADDRESSREQUESTCODE.
                Intent intent = AppIntent.getAddressActivity(mContext);
                intent.putExtra("KEY_ACTION", 1);
                startActivityForResult(intent, ADDRESSREQUESTCODE);
            }
        });
        emptyView = (LinearLayout) v.findViewById(R.id.emptyView);
        // The empty view sits inside the header and is sized to half the screen height, so it
        // fills the area below the address bar.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(mContext) / 2));
        return v;
    }

    private void loadData() {
        // Loads the first page of saved addresses and shows the first one. A code other than 200,
        // or a failed request, shows the select-address prompt instead. A JSON error leaves the
        // header unchanged.
        AsyncHttpClientUtil.getInstance(mContext).loadAddrs(0, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject res = new JSONObject(s);
                    if (res.getInt("code") == 200) {
                        String items = res.getJSONObject("data").getString("items");
                        Type typeOfT = new TypeToken<List<AddrBean>>() {
                        }.getType();
                        List<AddrBean> temp = new Gson().fromJson(items, typeOfT);
                        setAddress(temp.get(0));
                    } else {
                        setAddress(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                setAddress(null);
            }
        });
    }


    /**
     * A null bean only resets the text to the prompt and does not touch aid.
     */
    private void setAddress(AddrBean bean) {
        if (bean != null) {
            addr_name_txt.setText("送至：" + bean.getUserName());
            addr_phone_txt.setText(bean.getCellPhone());
            addressTxt.setText(bean.getAddress());
            addr_select_txt.setText("");
            aid = bean.getAid();
        } else {
            addr_name_txt.setText("");
            addr_phone_txt.setText("");
            addressTxt.setText("");
            addr_select_txt.setText("请选择地址");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current address in place. A picked address must arrive as a
        // serializable AddrBean under KEY_DATA.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESSREQUESTCODE:
                    AddrBean addrBean = (AddrBean) data.getSerializableExtra("KEY_DATA");
                    aid = addrBean.getAid();
                    setAddress(addrBean);
                    break;
            }
        }
    }

    /**
     * 确定叫水
     *
     * @param oid
     */
    private void callWater(String oid) {
        mLoadingDialog.show();
        // Sends the selected aid together with the order id. On success a dialog appears whose
        // button goes back to the main activity.
        AsyncHttpClientUtil.getInstance(mContext).callWater(aid, oid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject res = new JSONObject(s);
                    if (res.getInt("code") == 200) {
                        mConfirmSingleWater.show();
                        mConfirmSingleWater.setTitle("叫水成功");
                    } else if (!TextUtil.isEmpty(res.getString("msg"))) {
                        Toast.makeText(mContext, res.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refundCash(String oid) {
        mLoadingDialog.show();
        // On success a dialog appears whose button reloads the list; other codes show msg if one
        // is present.
        AsyncHttpClientUtil.getInstance(mContext).refundCash(oid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject res = new JSONObject(s);
                    if (res.getInt("code") == 200) {
                        mConfirmSingleRefund.show();
                        mConfirmSingleRefund.setTitle("退押金成功");
                    } else if (!TextUtil.isEmpty(res.getString("msg"))) {
                        Toast.makeText(mContext, res.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here on ACTION_DOWN and consumed, so the default finish never runs and
        // the activity leaves through onCloseCurrent instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onCloseCurrent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

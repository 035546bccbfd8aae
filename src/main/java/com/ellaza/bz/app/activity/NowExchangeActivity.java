/*
 * Confirms the redemption of one points-mall item. The item arrives as a PointMallDetailBean under
 * DATA_POINT_DETAIL; its points, title and image are shown, and its pid becomes shopId. On start
 * the address list is fetched, and the first address fills the delivery fields and aid. The user
 * can pick another address on the address screen, which returns it through onActivityResult. When
 * stock is above zero, the exchange button opens a confirm dialog whose confirm side sends aid and
 * shopId. The server's message is then shown, and success opens the exchange list.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.bean.PointMallDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.ExchangeSuccessDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class NowExchangeActivity extends BaseActivity{

    private PointMallDetailBean mData;
    private TextView tv_point;
    private TextView tv_shop_title;
    private TextView tv_now_exchange;
    private ImageView iv_shop_image;
    private String shopId;
    private int aid;
    public static final String DATA_POINT_DETAIL = "DATA_POINT_DETAIL";
    /**
     * Request code linking the address screen's result back to this activity in onActivityResult.
     */
    public static final int ADDRESSREQUESTCODE = 19;
    private ExchangeSuccessDialog dialog;
    @SuppressLint("ResourceAsColor") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_exchange);
        // The extra must be present; mData is read right away for shopId and again by initViews.
        mData = (PointMallDetailBean) getIntent().getSerializableExtra(DATA_POINT_DETAIL);
        shopId = mData.getPid();
        initNav(true,"立即兑换");
        // Views are found before initDatas starts the address request, whose callback writes into
        // them.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        tv_point = (TextView)findViewById(R.id.tv_point);
        tv_shop_title = (TextView)findViewById(R.id.tv_shop_title);
        tv_now_exchange = (TextView)findViewById(R.id.tv_now_exchange);
        iv_shop_image = (ImageView)findViewById(R.id.iv_shop_image);
        tv_point.setText(mData.getPoint());
        tv_shop_title.setText(mData.getTitle());
        ImageLoader.getInstance().displayImage(mData.getImg(),iv_shop_image);

        findViewById(R.id.addressView).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Without MyApp.u the login screen opens. Otherwise the address screen starts for
                // a result with KEY_ACTION 1 under request code 19.
                if (MyApp.u == null) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    Intent intent = AppIntent.getAddressActivity(mContext);
                    intent.putExtra(MainActivity.KEY_ACTION, 1);
                    startActivityForResult(intent, ADDRESSREQUESTCODE);
                }
            }
        });
        // Stock arrives as a string and is parsed. A value of 0 or below greys the button and
        // gives it no click listener; anything above zero makes it red and clickable.
        if(Integer.valueOf(mData.getInventory()) <= 0){
            tv_now_exchange.setBackgroundResource(R.drawable.gray_btn);
            tv_now_exchange.setClickable(false);
        }else{
            tv_now_exchange.setBackgroundResource(R.drawable.red_btn);
            tv_now_exchange.setClickable(true);
            tv_now_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = new ExchangeSuccessDialog(mContext);
                    dialog.show();
                    dialog.setTwoBtnOut();
                    dialog.setMsg("您确定要兑换吗？");
                    // The left button confirms: it sends the exchange request and closes the
                    // dialog. The right button only closes it.
                    dialog.setLeftOnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SubmitExchangeMall();
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightOnOkClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            });
        }
    }

    @Override
    protected void initDatas() {
        loadAddress();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current address and aid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESSREQUESTCODE://设置收货地址
                    AddrBean addrBean = (AddrBean) data.getSerializableExtra("KEY_DATA");
                    // aid is set before setAddress, so an address missing its name, phone or text
                    // still becomes the one submitted, while the screen shows the choose-address
                    // prompt instead.
                    aid = addrBean.getAid();
                    try {
                        setAddress(addrBean.getUserName(), addrBean.getCellPhone(), addrBean.getAddress());
                    } catch (Exception e) {
                        ((TextView)findViewById(R.id.tv_pleass_address)).setText("请选择地址");

                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setAddress(String userName, String CellPhone, String Address) throws Exception {
        // Any null field throws, and each caller catches it and shows the choose-address prompt.
        if (userName == null || CellPhone == null || Address == null) {
            throw new Exception();
        }
        TextView userNameTxt = (TextView) findViewById(R.id.userNameTxt);
        TextView phone = (TextView) findViewById(R.id.phone);
        TextView address = (TextView) findViewById(R.id.address);
        userNameTxt.setText("送至：" + userName);
        phone.setText(CellPhone);
        address.setText(Address);
    }

    private void loadAddress() {
        // Only reply code 200 fills the address, using the first item of data.items. An empty list
        // makes get(0) throw, which the catch turns into the prompt, and aid keeps its previous
        // value, 0 if nothing was picked.
        AsyncHttpClientUtil.getInstance(mContext).loadAddrs(1, new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject res = new JSONObject(response);
                    if (res.getInt("code") == 200) {
                        String items = res.getJSONObject("data").getString("items");
                        // TypeToken keeps the generic List<AddrBean> type, so Gson builds AddrBean
                        // objects rather than maps.
                        Type typeOfT = new TypeToken<List<AddrBean>>() {}.getType();
                        Gson gson = new Gson();
                        List<AddrBean> temp = gson.fromJson(items, typeOfT);

                        aid = temp.get(0).getAid();

                        setAddress(temp.get(0).getUserName(), temp.get(0).getCellPhone(), temp.get(0).getAddress());
                    }else {
                        ((TextView)findViewById(R.id.tv_pleass_address)).setText("请选择地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView)findViewById(R.id.tv_pleass_address)).setText("请选择地址");
                }
            }
        });
    }

    private void SubmitExchangeMall(){
        // Sends the current aid and shopId, so the address last loaded or picked is the one used.
        AsyncHttpClientUtil.getInstance(mContext).SubmitExchangeMall(aid, shopId,new DefaultAsyncCallback(mContext){

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject res = new JSONObject(response);
                    // Both outcomes show the server's msg in a single-button dialog that replaces
                    // the dialog field; only on code 200 does the button also open the exchange
                    // list.
                    if (res.getInt("code") == 200) {
                        dialog = new ExchangeSuccessDialog(NowExchangeActivity.this.mContext);
                        dialog.setBtns("确认");
                        dialog.setMsg(res.getString("msg"));
                        dialog.setOnOkClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                Intent intent = AppIntent.getExchangeListActivity(mContext);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else {
                        dialog = new ExchangeSuccessDialog(NowExchangeActivity.this.mContext);
                        dialog.setBtns("确认");
                        dialog.setMsg(res.getString("msg"));
                        dialog.setOnOkClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON or lacks code or msg is only logged, and no
                    // dialog appears.
                    e.printStackTrace();
                }
            }
        });
    }
}

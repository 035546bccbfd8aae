/*
 * Shows one order's details and lets the user act on it: recipient, shop, prices, payment and
 * delivery info, line items and, for delivery type "2", per-item service codes. It first renders
 * the DataBean passed in the Intent through orderDataProcessing. LoadInfo later fetches the order
 * again and reruns the same method after receipt is confirmed, after the WeChat payment callback,
 * or after the evaluation screen returns result 4. Flags on the server's order object decide which
 * action buttons are visible, and onViewClicked routes their clicks to confirm dialogs and to the
 * cancel, receive, delete and repay requests. Cancel and delete finish with result 2, and back
 * navigation finishes with result 1 carrying the latest order data.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.Dialog.NewOrderQrCodeDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.GifltDetail2_Activity;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.ellaza.bz.app.UI.Mine.LogisticsActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailNewActivity extends BaseActivity {
    @Bind(R.id.tv_item_fukuan)
    TextView tv_item_fukuan;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cellphone)
    TextView tvCellphone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_totaprice)
    TextView tvTotaprice;
    @Bind(R.id.tv_couponsprice)
    TextView tvCouponsprice;
    @Bind(R.id.tv_payprice)
    TextView tvPayprice;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.tv_createdate)
    TextView tvCreatedate;
    @Bind(R.id.tv_payalias)
    TextView tvPayalias;
    @Bind(R.id.tv_dismode)
    TextView tvDismode;
    @Bind(R.id.tv_item_tk)
    TextView tvItemTk;//退款
    @Bind(R.id.tv_item_ckwl)
    TextView tvItemCkwl;//查看物流
    @Bind(R.id.tv_item_qrsh)
    TextView tvItemQrsh;//确认收货
    @Bind(R.id.tv_item_qxdd)
    TextView tvItemQxdd;//取消订单
    @Bind(R.id.tv_item_scdd)
    TextView tvItemScdd;//删除订单
    @Bind(R.id.tv_item_pj)
    TextView tvItemPj;//评价
    @Bind(R.id.rv_list)
    RecyclerView recList;
    @Bind(R.id.tv_top_status)
    TextView tvTopStatus;
    @Bind(R.id.ll_top_status)
    LinearLayout llTopStatus;
    @Bind(R.id.tv_wuliuaddress)
    TextView tvWuliuaddress;
    @Bind(R.id.rl_yunfei)
    RelativeLayout rlYunfei;

    /**
     * Intent extras, kept alongside the order object, which is the state every render reads.
     */
    private String status;
    private String oid;
    /**
     * Refreshed on every render from the order object and read later by the store-row click, so it
     * always reflects the most recent data.
     */
    private int sid;//商家id
    LinearLayout llStore;//商家
    /**
     * Product list received from the caller and passed through unchanged to the evaluation screen.
     */
    private ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData;
    /**
     * Shared order state. It comes from the Intent at first, LoadInfo replaces it on a successful
     * fetch, and the back handlers return it to the caller.
     */
    private OrderDetailNewBean.DataBean orderDetailNewBean_data;
    /**
     * A single field reused by each confirm dialog, so its button listeners dismiss whichever
     * dialog was created last.
     */
    private MyDialog myDialog;
    private NewOrderQrCodeDialog mNewOrderQrCodeDialog;


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Initialization happens here rather than in the empty initViews and initDatas hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because each required lookup fails
        // when the view is absent.
        setContentView(R.layout.activity_order_detail_new);
        ButterKnife.bind(this);

        // The extras are read before orderDataProcessing, which needs orderDetailNewBean_data to
        // be non-null on this first render. No network request is made here.
        mData = (ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean>) getIntent().getSerializableExtra("mData");//评论用到
        orderDetailNewBean_data = (OrderDetailNewBean.DataBean) getIntent().getSerializableExtra("DataBean");
        oid = getIntent().getStringExtra("oid");
        status = getIntent().getStringExtra("status");


        initNav("订单详情");
        initStatusBar();

        llStore = (LinearLayout) findViewById(R.id.ll_store);
        // The first render uses only the data passed in. Later renders come from LoadInfo.
        orderDataProcessing();
    }


    /**
     * Fetches the order by oid with buyOrder2_view. When the code equals 200, it stores the
     * returned data and renders again; other outcomes are only logged. A non-numeric code makes
     * Integer.parseInt throw, and the catch block logs it.
     */
    private void LoadInfo() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).buyOrder2_view(oid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        LogUtil.i("---------新订单详情s：" + response);
                        try {
                            OrderDetailNewBean bean =
                                    JsonUtil.parseJsonToBean(response, OrderDetailNewBean.class);

                            // The code arrives as a string, so it is parsed before the comparison;
                            // for example "200" takes the success path.
                            if (Integer.parseInt(bean.getCode()) == 200) {

                                orderDetailNewBean_data = bean.getData();

                                orderDataProcessing();

                            } else {
                                LogUtil.e("新订单详情e1" + response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("新订单详情e2" + e);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        super.onFail(statusCode, errorMsg);
                        LogUtil.e("新订单详情e3" + errorMsg);
                    }
                });
    }

    /**
     * Renders the whole screen from orderDetailNewBean_data and can run more than once. The
     * object, its status, its delivery type and its flag strings must be non-null, because .equals
     * is called on each of them. Every visibility is set explicitly on each run, so stale states
     * from an earlier render are overwritten.
     */
    private void orderDataProcessing() {
        OrderDetailNewBean.DataBean.ObjBean objbean_obj = orderDetailNewBean_data.getObj();//数据
        // This local shadows the status field, so pay-button visibility and service-code display
        // follow the server object, not the Intent extra.
        final String status = objbean_obj.getStatus();//订单状态，1为待支付

        sid = objbean_obj.getSid();//商店id

        final String disModeType = objbean_obj.getDisModeType();//配送类型

        // Delivery type "2" hides logistics and freight. Any other value shows freight and shows
        // the logistics row only when a logistics address exists.
        if (disModeType.equals("2")) {//服务码
            llTopStatus.setVisibility(View.GONE);//隐藏物流信息
            tvTopStatus.setVisibility(View.GONE);
            rlYunfei.setVisibility(View.GONE);// 隐藏运费
        } else {
            llTopStatus.setVisibility(View.VISIBLE);//显示物流信息
            rlYunfei.setVisibility(View.VISIBLE);//显示运费
            // A null address hides the row. An empty string still shows it, with empty text.
            if (objbean_obj.getWuLiuAddress() == null) {
                llTopStatus.setVisibility(View.GONE);//无物流信息
            } else {
                llTopStatus.setVisibility(View.VISIBLE);//有物流信息
                tvWuliuaddress.setText(objbean_obj.getWuLiuAddress());//物流状态内容



            }
        }

        tvName.setText(objbean_obj.getName());//姓名
        tvTitle.setText("" + objbean_obj.getSname());//商家名
        tvCellphone.setText("" + objbean_obj.getCellPhone());//手机号

        tvAddress.setText(objbean_obj.getAddress());//地址
        tvStatus.setText(objbean_obj.getStatusTitle());//订单状态
        tvTotaprice.setText("¥" + objbean_obj.getTotalPrice());//商品金额
        tvCouponsprice.setText("- ¥" + objbean_obj.getCouponsPrice());//优惠卷
        tv_yunfei.setText("¥" + objbean_obj.getPrice());//运费
        tvPayprice.setText("¥" + objbean_obj.getPayPrice());//合计

        tvCreatedate.setText("支付时间：" + objbean_obj.getCreateDate());
        tvOrdernum.setText("订单编号：" + objbean_obj.getOrderNum());
        if (TextUtils.isEmpty(objbean_obj.getPayAlias())) {
            tvPayalias.setVisibility(View.GONE); //隐藏
        } else {
            tvPayalias.setVisibility(View.VISIBLE);
            tvPayalias.setText("支付方式：" + objbean_obj.getPayAlias());//支付方式
        }
        tvDismode.setText("收货方式：" + objbean_obj.getDisMode());//收货方式

        // Each action button is shown only when its flag is exactly "1". Any other value,
        // including "0" or "", hides it.
        if (objbean_obj.getIsCancel().equals("1")) {
            tvItemQxdd.setVisibility(View.VISIBLE);
        } else {
            tvItemQxdd.setVisibility(View.GONE);
        }
        if (objbean_obj.getIsWuliu().equals("1")) {
            tvItemCkwl.setVisibility(View.VISIBLE);
        } else {
            tvItemCkwl.setVisibility(View.GONE);
        }
        if (objbean_obj.getIsReceiving().equals("1")) {
            tvItemQrsh.setVisibility(View.VISIBLE);
        } else {
            tvItemQrsh.setVisibility(View.GONE);
        }
        if (objbean_obj.getIsComment().equals("1")) {
            tvItemPj.setVisibility(View.VISIBLE);
        } else {
            tvItemPj.setVisibility(View.GONE);
        }
        if (objbean_obj.getIsDelete().equals("1")) {
            tvItemScdd.setVisibility(View.VISIBLE);
        } else {
            tvItemScdd.setVisibility(View.GONE);
        }
        // The pay button depends on the order status, not on a flag; status "1" is the
        // pending-payment state.
        if (status.equals("1")) {
            tv_item_fukuan.setVisibility(View.VISIBLE);
        } else {
            tv_item_fukuan.setVisibility(View.GONE);
        }
        // The list is captured as final so the click listeners below can map an adapter position
        // back to a product pid.
        final List<OrderDetailNewBean.DataBean.ProductItemsBean> productItems = orderDetailNewBean_data.getProductItems();
        BaseRvAdapter<OrderDetailNewBean.DataBean.ProductItemsBean> adapter =
                new BaseRvAdapter<OrderDetailNewBean.DataBean.ProductItemsBean>(R.layout.adapter_neworder_detail, productItems) {

                    @Override
                    protected void convertZk(BaseViewHolder holder,
                                             final OrderDetailNewBean.DataBean.ProductItemsBean item,
                                             int position) {

                        List<OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean> codeArray = item.getCodeArray();

                        LinearLayout ll_erweimna = holder.getView(R.id.ll_erweimna);

                        final ImageView iv_hideimg = holder.getView(R.id.iv_hideimg);//隐藏or展开
                        LinearLayout ll_hideimg = holder.getView(R.id.ll_hideimg);//隐藏or展开


                        final RecyclerView recyclerView = holder.getView(R.id.rv_codearray);//码数组


                        // Service codes appear only when the delivery type is "2", the order is
                        // not pending payment, and the item has at least one code. For example,
                        // type "2" with status "3" and two codes shows the code section with its
                        // list collapsed.
                        if (disModeType.equals("2")) {
                            if (!status.equals("1")) {//待支付时不显示服务码
                                if (codeArray != null && codeArray.size() > 0) {
                                    ll_erweimna.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);

                                    // Each bind starts collapsed, and the toggle flips the list
                                    // and icon together, so the icon always matches the list's
                                    // visibility.
                                    iv_hideimg.setBackgroundResource(R.mipmap.ddxq_icon_yincang);//设置No图片
                                    ll_hideimg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (recyclerView.getVisibility() == View.VISIBLE) {

                                                recyclerView.setVisibility(View.GONE);
                                                iv_hideimg.setBackgroundResource(R.mipmap.ddxq_icon_yincang);//设置No图片
                                            } else {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                iv_hideimg.setBackgroundResource(R.mipmap.ddxq_icon_zk);//设置Yes图片
                                            }
                                        }
                                    });


                                    BaseRvAdapter<OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean> adapter_cdz =
                                            new BaseRvAdapter<OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean>(R.layout.adapter_neworder_detail_discode, codeArray) {
                                                @Override
                                                protected void convertZk(BaseViewHolder holder,
                                                                         final OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean codeArrayBean,
                                                                         int position) {
                                                    TextView tv_discode = holder.getView(R.id.tv_discode);
                                                    String disCode = codeArrayBean.getDisCode();


                                                    ImageView iv_erweima = holder.getView(R.id.iv_erweima);//二维码
                                                    LinearLayout ll_button = holder.getView(R.id.ll_button);//按钮

                                                    // This status belongs to the single code and shadows
                                                    // the order status captured above. Only "1" marks a
                                                    // usable code.
                                                    final String status = codeArrayBean.getStatus();//1 服务码有用，其余无用
                                                    //无用时添加删除线
                                                    if (status.equals("1")) {//有用
                                                        tv_discode.setText(disCode);
                                                        iv_erweima.setImageResource(R.mipmap.erweima);

                                                    } else {
                                                        // The strikethrough covers the whole code string; an
                                                        // empty code gives a zero-length span.
                                                        SpannableString spannableString = new SpannableString(disCode);
                                                        spannableString.setSpan(new StrikethroughSpan(), 0, disCode.length(),
                                                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        tv_discode.setText(spannableString);
                                                        iv_erweima.setImageResource(R.mipmap.erweima_no);
                                                    }

                                                    ll_button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            // Result 5 is set before the dialog opens, so it
                                                            // stays the activity's result unless a later
                                                            // setResult replaces it.
                                                            OrderDetailNewActivity.this.setResult(5, null);

                                                            mNewOrderQrCodeDialog = new NewOrderQrCodeDialog(mContext, item.getTitle(), item.getImg(),
                                                                    "", codeArrayBean, status);

                                                            //使触摸dialog其他区域dismiss
                                                            mNewOrderQrCodeDialog.setCanceledOnTouchOutside(true);
                                                            mNewOrderQrCodeDialog.show();
                                                        }
                                                    });
                                                }
                                            };
                                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                    // Rows are recycled and convertZk runs on every bind. The tag
                                    // marks this RecyclerView as already decorated, so the divider
                                    // is added only once instead of stacking another divider on
                                    // each rebind.
                                    if (recyclerView.getTag(R.id.rv_codearray) == null) {
                                        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 0, 4,
                                                getResources().getColor(R.color.transparent)));
                                        recyclerView.setTag(R.id.rv_codearray, Boolean.TRUE);
                                    }
                                    recyclerView.setAdapter(adapter_cdz);
                                } else {
                                    ll_erweimna.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ll_erweimna.setVisibility(View.GONE);
                        }


                        holder.setText(R.id.tv_shop_name, "" + item.getTitle());
                        holder.setText(R.id.tv_price1, "¥" + item.getPrice());
                        holder.setText(R.id.tv_shop_num, "X" + item.getNum());
                        GlideApp.with(mContext).load(item.getImg())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .error(R.mipmap.image_loading)
                                .placeholder(R.mipmap.image_loading)
                                .transform(new MultiTransformation(new GlideRoundTransform(5, 15)))//圆角
                                .into((RoundedImageView) holder.getView(R.id.iv_shop));
                        //添加子控件的onclick监听
                        holder.addOnClickListener(R.id.onclick_item);
                    }

                };

        // orderDataProcessing runs again after each LoadInfo, so the tag keeps the outer list from
        // gaining an extra divider on every refresh. The layout manager and adapter, by contrast,
        // are replaced each time.
        if (recList.getTag(R.id.rv_list) == null) {
            recList.addItemDecoration(new DividerItemDecoration(mContext, 0, 1,
                    getResources().getColor(R.color.gray_f2)));//分割线
            recList.setTag(R.id.rv_list, Boolean.TRUE);
        }
        recList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recList.setAdapter(adapter);

        // isGift "0" opens the store and normal product details. Any other value uses the member
        // navigation and the gift detail screen. These listeners replace the ll_store listener
        // installed by the binder.
        if (objbean_obj.getIsGift().equals("0")) {//判断是礼物还是商品。
            // The item-child listener below fires for the onclick_item view registered in
            // convertZk, and the position indexes the captured productItems list.
            llStore.setOnClickListener(new View.OnClickListener() {//商家名监听事件
                @Override
                public void onClick(View view) {
                    startActivity(AppIntent.getStoreActivityDemo(mContext)
                            .putExtra("STORE_SID", "" + sid)
                            .putExtra("STORE_NAME", "商家"));
                }
            });

            //店家内子控件监听
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,
                                             View view, int position) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext)
                            .putExtra("SHOP_PID", "" + productItems.get(position).getPid()));
                }
            });
        } else {//礼物
            llStore.setOnClickListener(new View.OnClickListener() {//商家名监听事件
                @Override
                public void onClick(View view) {
                    NavMember();
                }
            });

            //店家内子控件监听
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter,
                                             View view, int position) {
                    startActivity(new Intent(mContext, GifltDetail2_Activity.class).putExtra("pid", "" + productItems.get(position).getPid()));//商品pid
                }
            });
        }


    }

    /**
     * One handler for every bound action, dispatched by view id. The confirm, cancel-order and
     * delete actions first show a two-button MyDialog and send their request only from the OK
     * button.
     */
    @OnClick({R.id.tv_item_fukuan, R.id.tv_item_qrsh, R.id.tv_item_ckwl, R.id.tv_item_tk,
            R.id.tv_item_qxdd, R.id.tv_item_scdd, R.id.tv_item_pj,
            R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_item_fukuan://付款
                // Pay type "5" with line pay type "2" is the only combination doSubmit turns into
                // a WeChat payment call. String concatenation turns a null oid into the text
                // "null" instead of throwing.
                doSubmit("" + oid, "5", "2");//5 微信支付，2 微信

                break;
            case R.id.tv_item_ckwl://查看物流
                startActivity(AppIntent.getLogisticsActivity(mContext).putExtra(LogisticsActivity.ORDER_OID, "" + oid));
                break;
            case R.id.tv_item_qrsh://确认收货

                myDialog = new MyDialog(mContext, 2);
                myDialog.setMsg("是否确认收货？").setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.setOnOkClickListener(new View.OnClickListener() {// 确认收货
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        loadQuerenShouhuo("" + oid);
                    }
                });
                myDialog.show();
                break;
            case R.id.tv_item_qxdd://取消订单

                myDialog = new MyDialog(mContext, 2);
                myDialog.setMsg("确定要取消订单？").setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        loadCloseOrder("" + oid);
                    }
                });
                myDialog.show();
                break;
            case R.id.tv_item_scdd://删除订单
                myDialog = new MyDialog(mContext, 2);
                myDialog.setMsg("确定要删除订单？").setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        loadDeteleOrder("" + oid);
                    }
                });
                myDialog.show();
                break;
            case R.id.tv_item_pj://评价
                // Request code 200 is matched in onActivityResult, so a result of 4 from the
                // evaluation screen reloads this order.
                startActivityForResult(new Intent(mContext, PingjiaNewActivity.class)
                        .putExtra("mData", mData)
                        .putExtra("oid", "" + oid), 200);
                break;
            default:
                break;
        }
    }

    //取消订单
    private void loadCloseOrder(final String oid) {
        // Cancels the order. On code 200 it shows the server message, returns the oid with result
        // 2 and finishes. Any other code only shows the message. A malformed response is printed
        // and leaves the screen open.
        AsyncHttpClientUtil.getInstance(mContext).loadCloseOrder(oid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        try {
                            LogUtil.i("---------取消订单t：" + t);
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            // The code is read as an int here, unlike LoadInfo, which parses a
                            // string field through a bean.
                            if (code == 200) {//成功
                                ToastUtil.showToast(jsonObject.getString("msg"));

                                Intent intent = new Intent();
                                intent.putExtra("oid", oid);
                                OrderDetailNewActivity.this.setResult(2, intent);
                                OrderDetailNewActivity.this.finish();
                            } else {
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //确认收货
    private void loadQuerenShouhuo(final String oid) {
        // Confirms receipt. On success it fetches the order again instead of finishing, so the
        // updated flags hide the confirm button.
        AsyncHttpClientUtil.getInstance(mContext).buyOrder2_receiving(oid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {

                            LogUtil.i("---------确认收货：" + t);
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {//成功
                                LoadInfo();
                            } else {
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //删除订单
    private void loadDeteleOrder(final String oid) {
        // Deletes the order, with the same success and failure handling and the same result code 2
        // as cancelling.
        AsyncHttpClientUtil.getInstance(mContext).loadDeteleOrder(oid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        try {
                            LogUtil.i("---------删除订单t：" + t);
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {//成功
                                ToastUtil.showToast(jsonObject.getString("msg"));

                                Intent intent = new Intent();
                                intent.putExtra("oid", oid);
                                OrderDetailNewActivity.this.setResult(2, intent);
                                OrderDetailNewActivity.this.finish();
                            } else {
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Re-entry guard for doSubmit. It is set before the request, and every response path clears it
     * again: success, non-200, an exception while handling, or onFail.
     */
    boolean doSubmitIng = false;

    /**
     * 再次支付
     *
     * @param payType     （5微信支付）,
     * @param linePayType (1 支付宝、2微信)
     */
    private void doSubmit(String oid, final String payType, final String linePayType) {
        // Requests payment data for an existing order again and, for WeChat, launches the payment.
        // A second call while a request is pending returns at the guard without sending another
        // request.
        mLoadingDlg.show();

        if (doSubmitIng)
            return;

        doSubmitIng = true;

        AsyncHttpClientUtil.getInstance(mContext).loadAgainSubimt(oid, payType, linePayType,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            LogUtil.i("再次支付t：" + t);
                            LogUtil.i("微信支付测测二次t：" + t);
                            JSONObject object = new JSONObject(t);
                            int code = object.getInt("code");
                            if (code == 200) {//成功
                                // An empty data string skips payment and only clears the guard.
                                if (!object.getString("data").equals("")) {
                                    // The returned object is discarded, but the call throws when
                                    // data is not a JSON object; the catch block then clears the
                                    // guard.
                                    object.getJSONObject("data");
                                    OrderPayBean.DataBean data =
                                            JsonUtil.parseJsonToBean(object.getString("data"),
                                                    OrderPayBean.DataBean.class);

                                    // With payType "5" and linePayType "2", as sent by the pay
                                    // button, this branch runs. Any other pair parses data and
                                    // does nothing further.
                                    if (!"1".equals(linePayType) && "2".equals(linePayType) && "5".equals(payType)) {
                                        doSubmitIng = false;
                                        OrderPayBean.DataBean.WeChatObjBean weChatObj = data.getWeChatObj();
                                        PayUtils2.getInstance(mContext).invokeWxPay(weChatObj, "再次支付");
                                        // 微信支付回调后刷新订单
                                        PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
                                            @Override
                                            public void payBack(boolean paySuccess) {
                                                // Reloads whether or not the payment succeeded, so
                                                // the status and buttons reflect the server's view
                                                // either way.
                                                LoadInfo();
                                            }
                                        });
                                    }
                                }
                                doSubmitIng = false;
                            } else {
                                ToastUtil.showToast(object.getString("msg"));
                                doSubmitIng = false;
                            }
                        } catch (Exception e) {
                            doSubmitIng = false;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        super.onFail(statusCode, errorMsg);
                        doSubmitIng = false;
                    }
                });
    }


    /**
     * Replaces the default back behavior so the caller always receives result 1, with the oid and
     * the possibly refreshed order data.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("oid", oid);
        intent.putExtra("dataBean", orderDetailNewBean_data);
        OrderDetailNewActivity.this.setResult(1, intent);
        OrderDetailNewActivity.this.finish();
    }

    /**
     * The navigation-bar back arrow returns exactly the same result as the system back key.
     */
    @Override
    protected void leftNavBack() {
        Intent intent = new Intent();
        intent.putExtra("oid", oid);
        intent.putExtra("dataBean", orderDetailNewBean_data);
        OrderDetailNewActivity.this.setResult(1, intent);
        OrderDetailNewActivity.this.finish();
    }

    /**
     * Only the evaluation screen's request code 200 paired with result 4 triggers a reload. Any
     * other combination is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200 && resultCode == 4) {// 评价
            System.out.print("进去了没");
            LoadInfo();
        }
    }
}

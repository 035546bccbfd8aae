/*
 * Shows one order's details. It takes the order id and status from the launching Intent, fetches
 * the order from the server on every onResume, and fills the header text views plus a product list
 * whose rows each hold a collapsible nested list of codes. Each successful response builds a fresh
 * adapter for rvList, so the list reflects the latest fetch. Row taps open the store map, a call
 * dialog or the review screen. The seller phone number is passed through Hawk under the key
 * callPhoneNum, which onDestroy deletes.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Adapter.OrderDetailAdapter;
import com.ellaza.bz.app.UI.Order.Bean.OrderAgginInfoBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivityZ extends BaseActivity {
    /**
     * Intent extra keys: callers put the order id and status under these names before starting the
     * activity.
     */
    public static String ORDER_OID = "ORDER_OID";
    public static String ORDER_STATUS = "ORDER_STATUS";
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.ll_order_name)
    LinearLayout llOrderName;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.tv_order_shopNum)
    TextView tvOrderShopNum;
    @Bind(R.id.ll_paytype)
    LinearLayout ll_paytype;
    @Bind(R.id.ll_order_shopNum)
    LinearLayout ll_order_shopNum;


    /**
     * Read once in onCreate; oid is the key for both the detail request and the review screen.
     */
    private String oid;
    private String order_status;
    private String phone;
    private List<OrderDetailBean2.DataBean> mData = new ArrayList<>();
    private OrderAgginInfoBean aBean = new OrderAgginInfoBean();
    private OrderDetailAdapter mAdapter;
    /**
     * Guards the divider decoration. initOrderDet runs on every onResume, and adding the
     * decoration again each time would stack the spacing.
     */
    private boolean dividerAdded;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_zk);
        // Binding must happen after setContentView and before any fetch, since onSuccess writes
        // straight into the bound views.
        ButterKnife.bind(this);
        oid = getIntent().getStringExtra(ORDER_OID);
        order_status = getIntent().getStringExtra(ORDER_STATUS);
        initNav("订单详情");
        initStatusBar();
        // initViews and initDatas are empty here, so all content comes from initOrderDet.
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the order each time the screen returns to
        // the foreground, for example after the review screen closes, so changes made elsewhere
        // appear.
        initOrderDet();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    private void initOrderDet() {
        // 获取订单详情
        mLoadingDlg.show();
        // Only onSuccess is overridden here, so every other outcome is left to
        // DefaultAsyncCallback, which also receives the loading dialog.
        AsyncHttpClientUtil.getInstance(mContext).loadOrderDet(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("获取订单详情t：" + t);
                    final OrderDetailBean2 bean = JsonUtil.parseJsonToBean(t, OrderDetailBean2.class);
                    // Code 200 means the payload is used. Any other code shows the server's msg as
                    // a toast and leaves the views as they were.
                    if (bean.getCode() == 200) {


                        final OrderDetailBean2.DataBean data = bean.getData();
                        final List<OrderDetailBean2.DataBean.ProductItemsBean> productItems = data.getProductItems();
                        final OrderDetailBean2.DataBean.ObjBean obj = data.getObj();

                        // A new adapter over productItems is built for each response. The
                        // anonymous convertZk fills each product row and closes over obj, so every
                        // row reads the same order-level status.
                        BaseRvAdapter<OrderDetailBean2.DataBean.ProductItemsBean> dataBeanBaseRvAdapter = new BaseRvAdapter<OrderDetailBean2.DataBean.ProductItemsBean>(R.layout.adapter_mine_order_detail, productItems) {
                            @Override
                            protected void convertZk(BaseViewHolder helper, OrderDetailBean2.DataBean.ProductItemsBean mData, final int position) {
                                final ImageView iv_hideimg = helper.getView(R.id.iv_hideimg);
                                final TextView tv_gopingjia = helper.getView(R.id.tv_gopingjia);
                                // Each bound row overwrites callPhoneNum and the Hawk entry, so
                                // after binding they hold the phone of whichever row was bound
                                // last. The phone click below re-reads the tapped row's number.
                                callPhoneNum = productItems.get(position).getSellerInfo().getCellPhone();
                                Hawk.put("callPhoneNum",callPhoneNum);
                                helper.addOnClickListener(R.id.onclick_item);
                                // Registering these ids routes their taps to the child-click
                                // listener set on the adapter further down, which receives the row
                                // position.
                                helper.addOnClickListener(R.id.rl_phone,R.id.ll_centeraddress,R.id.ll_hideimg,R.id.tv_gopingjia);
                                helper.setText(R.id.tv_topprice, "¥" + mData.getPrice());
                                helper.setText(R.id.tv_topnum, "数量：" + mData.getNum());
                                helper.setText(R.id.tv_toptitle, "" + mData.getTitle());
                                GlideApp.with(mContext).load(mData.getImg())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.mipmap.image_loading).placeholder(R.mipmap.image_loading)
                                        .into((ImageView) helper.getView(R.id.iv_topimg));
                                helper.setText(R.id.tv_centertitle, mData.getSellerInfo().getTitle());
                                helper.setText(R.id.tv_centeraddress, mData.getSellerInfo().getAddress());
                                helper.setText(R.id.tv_bottomnum, mData.getNum() + "张可用");
                                LinearLayout ll_pingjia = helper.getView(R.id.ll_pingjia);
                                String status = obj.getStatus();
                                // Order status "1" or "2" always hides the review row. Any other
                                // status shows it only when this product's isComment is not "0";
                                // for example, status "3" with isComment "1" shows it.
                                if (status.equals("1")) {
                                    ll_pingjia.setVisibility(View.GONE);
                                } else if (status.equals("2")) {
                                    ll_pingjia.setVisibility(View.GONE);
                                } else {
                                    if (mData.getIsComment().equals("0")) {
                                        ll_pingjia.setVisibility(View.GONE);
                                    } else {
                                        ll_pingjia.setVisibility(View.VISIBLE);
                                    }
                                }
                                final RecyclerView rv_list2 = helper.getView(R.id.rv_list2);
                                // A plain click listener on this header toggles the nested code
                                // list and swaps the arrow icon, which is why the matching case in
                                // the child-click switch does nothing.
                                LinearLayout ll_hideimg = helper.getView(R.id.ll_hideimg);
                                // 展开或收起券码列表
                                ll_hideimg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (rv_list2.getVisibility() == View.VISIBLE) {
                                            rv_list2.setVisibility(View.GONE);
                                            iv_hideimg.setBackgroundResource(R.mipmap.ddxq_icon_zk);
                                        } else {
                                            rv_list2.setVisibility(View.VISIBLE);
                                            iv_hideimg.setBackgroundResource(R.mipmap.ddxq_icon_yincang);
                                        }
                                    }
                                });
                                final List<OrderDetailBean2.DataBean.ProductItemsBean.CodeArrayBean> codeArray = mData.getCodeArray();
                                // A product with no codes hides the nested list outright;
                                // otherwise the list gets its own vertical adapter over codeArray.
                                if (mData.getCodeArray().size() != 0) {

                                    BaseRvAdapter<OrderDetailBean2.DataBean.ProductItemsBean.CodeArrayBean> codeArrayBeanBaseRvAdapter = new BaseRvAdapter<OrderDetailBean2.DataBean.ProductItemsBean.CodeArrayBean>(R.layout.adapter_mine_order_detail_erweima,codeArray) {
                                        @Override
                                        protected void convertZk(BaseViewHolder helper1, OrderDetailBean2.DataBean.ProductItemsBean.CodeArrayBean mData, int position) {
                                            String status1 = mData.getStatus();
                                            ImageView iv_img2 = helper1.getView(R.id.iv_img2);
                                            // Code status "1" keeps the item's default background.
                                            // Statuses "2" and "3" each load a different remote
                                            // background image and show iv_img2, and any other
                                            // value changes neither.
                                            if (status1.equals("1")) {

                                            } else if (status1.equals("2")) {
                                                GlideImageLoaderUtil.LoaderImg(mContext, "https://cdn.example/images/coupon/chapter_use.png").into((ImageView) helper1.getView(R.id.iv_bg));
                                                iv_img2.setVisibility(View.VISIBLE);
                                            } else if (status1.equals("3")) {
                                                GlideImageLoaderUtil.LoaderImg(mContext, "https://cdn.example/images/coupon/icon_coupon_unuse.png").into((ImageView) helper1.getView(R.id.iv_bg));
                                                iv_img2.setVisibility(View.VISIBLE);
                                            }
                                            helper1.addOnClickListener(R.id.onclick_item);
                                            helper1.setText(R.id.tv_discode, mData.getDisCode());
                                            GlideApp.with(mContext).load(mData.getImg())
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .error(R.mipmap.image_loading).placeholder(R.mipmap.image_loading)
                                                    .into((ImageView) helper1.getView(R.id.iv_img));
                                        }
                                    };
                                    rv_list2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                    rv_list2.setAdapter(codeArrayBeanBaseRvAdapter);
                                } else {
                                    rv_list2.setVisibility(View.GONE);
                                }
                            }
                        };

                        if (!dividerAdded) {
                            rvList.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.list_divider_color)));
                            dividerAdded = true;
                        }
                        // Setting a new layout manager and adapter on each fetch replaces the
                        // previous list wholesale instead of updating it in place.
                        rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        rvList.setAdapter(dataBeanBaseRvAdapter);
                        dataBeanBaseRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.ll_centeraddress:
                                        // longAltTx is split on a comma, with the first part taken
                                        // as longitude and the second as latitude. For example,
                                        // "120.5,30.2" sends LOC_LNG 120.5 and LOC_LAT 30.2. A
                                        // null or empty value makes the tap do nothing.
                                        if (obj.getLongAltTx() != null&&obj.getLongAltTx().length()>0) {
                                            String longAltTx = obj.getLongAltTx();
                                            String[] split = longAltTx.split(",");
                                            double b = Double.parseDouble(split[1]);
                                            double a = Double.parseDouble(split[0]);
                                            startActivity(AppIntent.getStoreAddressActivity(mContext).putExtra("TITLE", obj.getSname()).putExtra("LOC_LAT", b).putExtra("LOC_LNG", a));
                                        }
                                        break;
                                    case R.id.rl_phone:
                                        // The number comes from the tapped row's seller rather
                                        // than the last bound row, and is stored in Hawk again
                                        // before the dialog message reads it back.
                                        callPhoneNum = productItems.get(position).getSellerInfo().getCellPhone();
                                        Hawk.put("callPhoneNum", callPhoneNum);
                                        // callDialog, callPhoneNum, isCall and mActivity are not
                                        // declared in this class but inherited, so the anonymous
                                        // listeners reach them directly. OK dismisses the dialog
                                        // and dials callPhoneNum through SystemUtils.
                                        callDialog = new MyDialog(mContext, 2)
                                                .setMsg("拨打电话：" + Hawk.get("callPhoneNum"))
                                                .setOnCancelClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        callDialog.dismiss();
                                                    }
                                                })
                                                .setOnOkClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        callDialog.dismiss();
                                                       SystemUtils.callPhone(mActivity, callPhoneNum);
                                                    }
                                                });

                                        // When a number is present, isCall chooses between
                                        // initCallDialog and initPermission; a null number only
                                        // shows a toast.
                                        if (callPhoneNum != null) {
                                            if (isCall) {
                                                initCallDialog(callPhoneNum);
                                                LogUtil.d("电话号码——1" + callPhoneNum);
                                            } else {
                                                initPermission();
                                            }
                                        } else {
                                            ToastUtil.showToast("无法拨打手机号码");
                                        }
                                        break;
                                    case R.id.ll_hideimg:
                                        break;
                                    case R.id.tv_gopingjia:
                                        // The review screen receives both the order id and the
                                        // tapped product's pid.
                                        startActivity(new Intent(mContext, GoPingjiaActivity.class)
                                                .putExtra("oid", oid)
                                                .putExtra("pid", productItems.get(position).getPid()));
                                        break;
                                }
                            }
                        });


                        // The header fields all come from the same order object that the rows read
                        // their status from.
                        tvOrderNo.setText(bean.getData().getObj().getOrderNum());
                        tvOrderTime.setText(bean.getData().getObj().getCreateDate());


                        // An empty pay alias hides the whole pay-type row instead of showing a
                        // blank value.
                        if (bean.getData().getObj().getPayAlias().equals("")) {
                            ll_paytype.setVisibility(View.GONE);
                        } else {
                            tvOrderType.setText(bean.getData().getObj().getPayAlias());
                        }

                        tvOrderPhone.setText(bean.getData().getObj().getCellPhone());
                        tvOrderName.setText(bean.getData().getObj().getName());
                        tvOrderAddress.setText(bean.getData().getObj().getAddress());
                        // Appending "" turns the count into text. If getNum returns an int,
                        // passing it bare would select the setText overload that expects a string
                        // resource id.
                        tvOrderShopNum.setText(bean.getData().getObj().getNum() + "");
                    }else{
                        ToastUtil.showToast(bean.getMsg());
                    }
                } catch (Exception e) {
            // Any parse or null-access failure inside the handler is only printed, so a malformed
            // response leaves the screen as it was.
            e.printStackTrace();
        }


    }
});
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the stored phone number so it does not outlive this screen in Hawk's persistent
        // storage.
        Hawk.delete("callPhoneNum");
    }
}

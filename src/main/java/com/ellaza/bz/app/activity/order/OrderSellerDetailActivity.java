/*
 * Shows one seller order fetched by the id passed under KEY_OID, and lets the user switch between
 * a details tab and a status timeline, cancel, pay, review or confirm receipt. onCreate only reads
 * the id and builds the loading dialog. Each onResume calls loadData, whose success handler parses
 * the order into mData, runs initViews to bind it, then runs initStatusChart to draw the timeline
 * into statusView. Views and listeners are bound again on every successful load, and the tab
 * labels do nothing until isInit is set after the first one. Cancel and confirm-receipt requests
 * reload the page when the server answers code 200.
 */
package com.ellaza.bz.app.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSellerDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the order id; initDatas reads it with a default of 0 when the extra is
     * absent.
     */
    public static final String KEY_OID = "KEY_OID";
    private LoadingDialog mLoadingDialog;
    /**
     * Null until the first successful loadData, so initViews and the pay and review buttons must
     * only run after that callback has filled it.
     */
    private OrderFoodDetailBean mData;
    private List<DetailStatusBean> mStatusData;
    private TextView statusTxt, detailsTxt;
    private RelativeLayout statusView;
    private LinearLayout detailsView;
    private View emptyView;
    private ImageView qr_code;
    private TextView tv_queren_shouhuo;

    /**
     * Order id sent with every request in this screen: detail load, cancel, confirm receipt and
     * status load.
     */
    private int oid;
    /**
     * Guards the two tab listeners so that taps made before the first load has bound the views are
     * ignored.
     */
    private boolean isInit = false;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are not bound here; binding waits for server data in loadData, because initViews
        // reads mData at once.
        setContentView(R.layout.activity_order_seller_order_detail);
        initNav("订单详情");
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the order is fetched and the whole page rebuilt
        // each time, including after the pay or review screens close.
        loadData();
    }

    @Override
    protected void initViews() {
        // Image options for the item thumbnails in addItem: placeholder while loading, on an empty
        // URI and on failure, cached in memory and on disk, RGB_565 to halve pixel memory, and a
        // 300 ms fade shown only for images that come from the network.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.image_loading)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();

        // Every field below comes from this inner object, while the item list comes from mData
        // itself.
        OrderFoodDetailBean.OrderEatDetailBean mOrderDetailBean = mData.getObj();

        tv_queren_shouhuo = (TextView) findViewById(R.id.tv_queren_shouhuo);

        // Inflated anew on each bind; only loadOrderStatus's failure path places it into
        // statusView.
        emptyView = createEmptyView();

        detailsView = (LinearLayout) findViewById(R.id.detailsView);
        statusView = (RelativeLayout) findViewById(R.id.statusView);

        detailsTxt = (TextView) findViewById(R.id.detailsTxt);
        // The two tab listeners mirror each other: the tapped label is marked selected and only
        // its panel stays visible.
        detailsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInit) {
                    detailsTxt.setSelected(true);
                    statusTxt.setSelected(false);
                    detailsView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                }

            }
        });

        statusTxt = (TextView) findViewById(R.id.statusTxt);
        statusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInit) {
                    detailsTxt.setSelected(false);
                    statusTxt.setSelected(true);
                    detailsView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                }

            }
        });

        // 订单状图表
        ImageView statusbar_img = (ImageView) findViewById(R.id.statusbar_img);
        // Maps the numeric status to a progress-bar drawable; see getStatuImage for which values
        // share an image.
        statusbar_img.setImageResource(getStatuImage(mOrderDetailBean.getStatus()));

        // 商品列表
        LinearLayout mConv = (LinearLayout) findViewById(R.id.conv);
        // getItems() must not be null here; an empty list hides the whole item container instead
        // of leaving it blank.
        if (mData.getItems().size() <= 0) {
            mConv.setVisibility(View.GONE);
        } else {
            addItem(mConv, mData.getItems());
        }

        // 商家名称
        TextView sellerName_txt = (TextView) findViewById(R.id.sellerName_txt);
        sellerName_txt.setText(mOrderDetailBean.getSname());

        // 付款总价
        TextView totalPrice_txt = (TextView) findViewById(R.id.totalPrice_txt);
        totalPrice_txt.setText("￥" + mOrderDetailBean.getTotalPrice());
        // 运费
        TextView freightPrice_txt = (TextView) findViewById(R.id.freightPrice_txt);
        freightPrice_txt.setText("￥" + mOrderDetailBean.getFreight());
        // 优惠
        TextView MinusPrice_txt = (TextView) findViewById(R.id.MinusPrice_txt);
        MinusPrice_txt.setText("-￥" + mOrderDetailBean.getMinusPrice());
        // 支付金额
        TextView payPrice_txt = (TextView) findViewById(R.id.payPrice_txt);
        payPrice_txt.setText("￥" + mOrderDetailBean.getPayPrice());
        // 支付方式
        TextView payType_txt = (TextView) findViewById(R.id.payType_txt);
        payType_txt.setText(mOrderDetailBean.getPayAlias());
        // 订单号码
        TextView orderNum_txt = (TextView) findViewById(R.id.orderNum_txt);
        orderNum_txt.setText("订单号码： " + mOrderDetailBean.getOrderNum());
        // 订单时间
        TextView createDate_txt = (TextView) findViewById(R.id.createDate_txt);
        createDate_txt.setText("订单时间： " + mOrderDetailBean.getCreateDate());
        // 订单状态
        TextView orderStatu_txt = (TextView) findViewById(R.id.orderStatu_txt);
        // Status is 1-based, so status 1 reads row 0 of the AppConfig state table, and column 4
        // holds the label shown. A status below 1 or beyond the table's row count would throw.
        orderStatu_txt.setText("订单状态： " + AppConfig.getEcomState()[mOrderDetailBean.getStatus() - 1][4]);
        // 支付方式
        TextView payAlias_txt = (TextView) findViewById(R.id.payAlias_txt);
        payAlias_txt.setText("支付方式： " + mOrderDetailBean.getPayAlias());
        // 订货姓名
        TextView userName_txt = (TextView) findViewById(R.id.userName_txt);
        // The null checks in this block keep the label and drop the value, because string
        // concatenation would otherwise print the word null.
        if (mOrderDetailBean.getUserName() == null) {
            userName_txt.setText("订购姓名： ");
        } else {
            userName_txt.setText("订购姓名： " + mOrderDetailBean.getUserName());
        }
        // 手机号码
        TextView cellPhone_txt = (TextView) findViewById(R.id.cellPhone_txt);
        if (mOrderDetailBean.getCellPhone() == null) {
            cellPhone_txt.setText("手机号码： ");
        } else {
            // The phone number is shown only after passing through TextUtil.PhoneSecret, never
            // raw.
            cellPhone_txt.setText("手机号码： " + TextUtil.PhoneSecret(mOrderDetailBean.getCellPhone()));
        }
        // 收货地址
        TextView address_txt = (TextView) findViewById(R.id.address_txt);
        if (mOrderDetailBean.getAddress() == null) {
            address_txt.setText("收货地址： ");
        } else {
            address_txt.setText("收货地址： " + mOrderDetailBean.getAddress());
        }
        // 送达时间
        TextView freightTime_txt = (TextView) findViewById(R.id.freightTime_txt);
        if (mOrderDetailBean.getFreightTime() == null) {
            freightTime_txt.setText("送达时间： ");
        } else {
            freightTime_txt.setText("送达时间： " + mOrderDetailBean.getFreightTime());
        }
        // 订单备注
        TextView remarks_txt = (TextView) findViewById(R.id.remarks_txt);
        if (mOrderDetailBean.getRemarks() == null) {
            remarks_txt.setText("订单备注： ");
        } else {
            remarks_txt.setText("订单备注： " + mOrderDetailBean.getRemarks());
        }
        // 二维码
        qr_code = (ImageView) findViewById(R.id.qr_code);
        // The QR code loads with the image loader's default options, not the thumbnail options
        // built above.
        ImageLoader.getInstance().displayImage(mOrderDetailBean.getQRCode(), qr_code);

        // 评论按钮
        findViewById(R.id.commentView).setVisibility(mOrderDetailBean.getIsComment() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.OrderView).setVisibility(mOrderDetailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_queren_shouhuo).setVisibility(mOrderDetailBean.getIsShouHuo().equals("1") ? View.VISIBLE : View.GONE);

        // Listeners are attached again on each load; setOnClickListener replaces the previous one,
        // so taps do not pile up.
        tv_queren_shouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQueRenShouHuo();
            }
        });
        //取消订单
        findViewById(R.id.cancel_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs confirmation in a dialog; only the positive button sends the
                // request, and the negative button just closes it.
                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
        // 立即支付
        findViewById(R.id.pay_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getEPayAgainActivity(mContext);
                // The whole loaded order bean is handed to the repay screen, so the bean type must
                // be storable in an Intent extra.
                intent.putExtra("CART_DATA_KEY", mData);
                startActivity(intent);
            }
        });
        // 评论按钮
        findViewById(R.id.comment_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getEvaluateNewActivity(mContext);
                intent.putExtra("KEY_DATA", mData);
                // Type 2 is passed to the review screen together with the order bean.
                intent.putExtra("KEY_TYPE", 2);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initDatas() {
        // A missing extra leaves oid at 0, and the requests are still sent with that value.
        oid = getIntent().getIntExtra(KEY_OID, 0);
        mLoadingDialog = new LoadingDialog(mContext);
    }

    /**
     * Clears the container first, so a reload replaces the item rows rather than adding a second
     * set. Each row is inflated with no parent and added in list order, with the price prefixed by
     * ￥ and the quantity by x.
     */
    private void addItem(LinearLayout mLayout, List<OrderFoodDetailBean.OrderItemsBean> mData) {
        mLayout.removeAllViews();

        for (OrderFoodDetailBean.OrderItemsBean orderItemsBean : mData) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.view_order_seller_item, null);

            ImageView icon_img = (ImageView) v.findViewById(R.id.icon_img);
            ImageLoader.getInstance().displayImage(orderItemsBean.getImg(), icon_img, options);

            TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
            title_txt.setText(orderItemsBean.getTitle());

            TextView num_txt = (TextView) v.findViewById(R.id.num_txt);
            num_txt.setText("x" + orderItemsBean.getNum());

            TextView code_txt = (TextView) v.findViewById(R.id.code_txt);
            code_txt.setText(orderItemsBean.getBarCode());

            TextView seller_price = (TextView) v.findViewById(R.id.seller_price);
            seller_price.setText("￥" + orderItemsBean.getPrice());

            mLayout.addView(v);
        }
    }

    /**
     * Status 1, 2 and 3 map to statusbar_1, statusbar_2 and statusbar_3, and status 5 maps to
     * statusbar_4. Any other value, for example 4 or 0, falls back to statusbar_5.
     */
    private int getStatuImage(int statu) {
        int img = R.drawable.statusbar_5;
        if (statu == 1) {
            img = R.drawable.statusbar_1;
        } else if (statu == 2) {
            img = R.drawable.statusbar_2;
        } else if (statu == 3) {
            img = R.drawable.statusbar_3;
        } else if (statu == 5) {
            img = R.drawable.statusbar_4;
        }
        return img;
    }

    private void loadData() {
        // The dialog is handed to the callback as well as shown here; cancelOrder and
        // loadOrderStatus pass no dialog.
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSellerDetail(oid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("code") == 200) {

                        // The same data object is read twice: Gson maps it onto the order bean,
                        // and it is read again below as a JSONObject for the nested statusObj.
                        String data = jsonObject.getString("data");
                        mData = new Gson().fromJson(data, OrderFoodDetailBean.class);

                        // Must run before the chart code below, because initViews assigns
                        // statusView, detailsTxt and statusTxt.
                        initViews();

                        // Clearing first stops each reload from stacking a second timeline on top
                        // of the old one.
                        statusView.removeAllViews();
                        JSONObject datas = jsonObject.getJSONObject("data");
                        String itmes = datas.getJSONObject("statusObj").getString("statusArr");
                        Type type = new TypeToken<List<DetailStatusBean>>() {
                        }.getType();
                        List<DetailStatusBean> mStatusData = new Gson().fromJson(itmes, type);
                        // songDate becomes the estimated-delivery text under the last step. A
                        // missing statusObj, statusArr or songDate throws JSONException, and the
                        // catch below then skips the tab reset.
                        initStatusChart(mStatusData, datas.getJSONObject("statusObj").getString("songDate"));

                        // Every successful load ends on the details tab, whichever tab was open
                        // before.
                        isInit = true;
                        detailsTxt.setSelected(true);
                        statusTxt.setSelected(false);
                        detailsView.setVisibility(View.VISIBLE);
                        statusView.setVisibility(View.GONE);

                    } else {
                        // A non-200 code shows the server's msg and leaves the screen as it was,
                        // so nothing is bound on a first load that fails.
                        Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void cancelOrder() {
        // Sent without the loading dialog; a 200 answer triggers loadData so the new status,
        // buttons and timeline appear.
        AsyncHttpClientUtil.getInstance(mContext).closeOrderSeller(oid, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("code") == 200) {
                        loadData();
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadQueRenShouHuo() {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).loadConfirmShouHuo(oid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("code") == 200) {
                        // Calling onResume reruns loadData, so a confirmed receipt redraws the
                        // page with fresh server data.
                        onResume();
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches only the status timeline, with the id sent as a string, and redraws it in
     * statusView. A non-200 answer changes nothing, while onFail replaces the timeline with the
     * empty view.
     */
    private void loadOrderStatus() {
        AsyncHttpClientUtil.getInstance(mContext).loadOrderStatus(String.valueOf(oid), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject response = new JSONObject(content);
                    if (response.getInt("code") == 200) {

                        statusView.removeAllViews();
                        JSONObject data = response.getJSONObject("data");
                        String itmes = data.getJSONObject("statusObj").getString("statusArr");
                        Type type = new TypeToken<List<DetailStatusBean>>() {
                        }.getType();
                        List<DetailStatusBean> mStatusData = new Gson().fromJson(itmes, type);
                        initStatusChart(mStatusData, data.getJSONObject("statusObj").getString("songDate"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String content) {
                // statusView must already be bound by initViews, or this line throws.
                statusView.removeAllViews();
                statusView.addView(emptyView);
            }
        });
    }

    /**
     * Draws the timeline by hand. Each step gets a dot-and-line view in a 120-unit-wide left
     * column and a text row beside it, both placed by absolute Y offsets, and after the last step
     * come a clock icon and the estimated-delivery text. The whole bar is then added to
     * statusView.
     */
    private void initStatusChart(List<DetailStatusBean> mData, String tips) {
        int activeIdex = 0;
        // The active step is the last entry whose isCurrent is "1" or "2", and 0 if none matches.
        // With four entries where only index 2 is "1", activeIdex is 2. isCurrent must not be
        // null.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsCurrent().equals("2") || mData.get(i).getIsCurrent().equals("1")) {
                activeIdex = i;
            }
        }

        // All spacing is measured from this one unit: the left column's margin is 15 units and its
        // top padding is 10 units.
        int padding = ScreenUtil.getPixel(mContext, 2);
        RelativeLayout wholeBar = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams wholelayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wholeBar.setLayoutParams(wholelayoutParams);
        wholeBar.setPadding(padding, padding, padding, padding);
        wholeBar.setBackgroundColor(Color.WHITE);

        RelativeLayout leftBar = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtil.getPixel(mContext, 120),
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftLayoutParams.setMargins(padding * 15, 0, 0, 0);
        leftBar.setLayoutParams(leftLayoutParams);
        leftBar.setPadding(0, padding * 10, 0, 0);
        wholeBar.addView(leftBar);

        // One LayoutParams object is shared by every right-hand row: screen width minus
        // getPixel(50), full height.
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 50),
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < mData.size(); i++) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_status_item_left, null);
            ImageView Normal = (ImageView) v.findViewById(R.id.Point);
            ImageView line = (ImageView) v.findViewById(R.id.line);
            ImageView BigPoint = (ImageView) v.findViewById(R.id.BigPoint);

            // With activeIdex 2, only step 2 shows the big marker, steps 0 to 2 get red dots, and
            // only steps 0 and 1 get red connecting lines, because a line leads on to the next
            // step.
            if (i == activeIdex) {
                BigPoint.setVisibility(View.VISIBLE);
            } else {
                BigPoint.setVisibility(View.GONE);
            }
            if (i <= activeIdex) {
                Normal.setImageResource(R.drawable.red_icon);
            } else {
                Normal.setImageResource(R.drawable.gray_icon);
            }

            if (i < activeIdex) {
                line.setImageResource(R.drawable.red_bg_icon);
            } else {
                line.setImageResource(R.drawable.gray_bg_icon);
            }

            leftBar.addView(v);
            // Left views step down by getPixel(55) per index, while the text rows below step by
            // getPixel(54).
            v.setY(ScreenUtil.getPixel(mContext, 55) * i);

            View rv = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_status_item_right, null);
            TextView tipsTxt = (TextView) rv.findViewById(R.id.tipsTxt);
            TextView tipssubTxt = (TextView) rv.findViewById(R.id.tipssubTxt);
            TextView timesTxt = (TextView) rv.findViewById(R.id.timesTxt);
            rv.findViewById(R.id.lineView);
            tipsTxt.setText(mData.get(i).getTitle());
            timesTxt.setText(mData.get(i).getTime());

            // When a phone is present it is appended after the subtitle. The red span starts at
            // s1.length() - 1, which is the added space. For example, a subtitle of "abc" gives s1
            // "abc " of length 4, so characters 3 to the end, the space and the phone, turn red.
            if (!TextUtil.isEmpty(mData.get(i).getPhone())) {
                String s1 = mData.get(i).getSubtitle() + " ";
                String t3 = s1 + mData.get(i).getPhone();
                SpannableString ss = new SpannableString(t3);

                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F81A00")), s1.length() - 1, t3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipssubTxt.setText(ss);
            } else {
                // Without a phone, an empty subtitle hides the second line entirely instead of
                // leaving a blank gap.
                if (TextUtil.isEmpty(mData.get(i).getSubtitle())) {
                    tipssubTxt.setVisibility(View.GONE);
                } else {
                    tipssubTxt.setVisibility(View.VISIBLE);
                    tipssubTxt.setText(mData.get(i).getSubtitle());

                }
            }


            rv.setX(ScreenUtil.getPixel(mContext, 42));
            rv.setY(ScreenUtil.getPixel(mContext, 54) * i);
            rv.setLayoutParams(rightLayoutParams);
            wholeBar.addView(rv);

            // The closing clock icon and estimate text are added only once, on the last pass, and
            // sit below all steps. With 3 steps the icon's Y is getPixel(56) * 3 + getPixel(28),
            // and the text sits slightly higher at getPixel(56) * 3 + getPixel(25).
            if (i == (mData.size() - 1)) {
                ImageView timeIcon = new ImageView(mContext);
                timeIcon.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getPixel(mContext, 15), ScreenUtil.getPixel(mContext, 15)));
                timeIcon.setImageResource(R.drawable.time_icon);
                timeIcon.setX(ScreenUtil.getPixel(mContext, 17));
                timeIcon.setY(ScreenUtil.getPixel(mContext, 56) * mData.size() + ScreenUtil.getPixel(mContext, 28));
                wholeBar.addView(timeIcon);

                TextView finalTxt = new TextView(mContext);
                finalTxt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getPixel(mContext, 20)));
                finalTxt.setTextColor(Color.parseColor("#646464"));
                finalTxt.setTextSize(14);

                // The prefix is four characters plus two spaces, length 6. The red span therefore
                // starts at index 5, the second space, and covers the tips text.
                String s1 = "预计送达  ";
                String t3 = s1 + tips;
                SpannableString ss = new SpannableString(t3);

                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F81A00")), s1.length() - 1, t3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalTxt.setText(ss);
                finalTxt.setX(ScreenUtil.getPixel(mContext, 43));
                finalTxt.setY(ScreenUtil.getPixel(mContext, 56) * mData.size() + ScreenUtil.getPixel(mContext, 25));
                wholeBar.addView(finalTxt);
            }
        }
        statusView.addView(wholeBar);

    }


    private View createEmptyView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_empty2, null);
        // Inflating with a null parent drops the root's layout params, so MATCH_PARENT params are
        // set here to make the view fill statusView.
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * One timeline step. Gson fills its fields by name from each element of statusObj.statusArr,
     * and every value, including isCurrent, is a string.
     */
    class DetailStatusBean {

        private String title;
        private String subtitle;
        private String time;
        private String isCurrent;
        private String phone;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(String isCurrent) {
            this.isCurrent = isCurrent;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    //判断json对象还是数组
    public enum JSON_TYPE {
        JSON_TYPE_OBJECT, //JSONObject
        JSON_TYPE_ARRAY, //JSONArray
        JSON_TYPE_ERROR //不是json
    }

    /**
     * Classifies text only by its first character: '{' gives OBJECT, '[' gives ARRAY, and anything
     * else, including leading whitespace, gives ERROR. Text that TextUtil.isEmpty reports as empty
     * returns ERROR before the first character is read.
     */
    private JSON_TYPE getJSONType(String str) {

        if (TextUtil.isEmpty(str)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }

        final char[] strChar = str.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];

        return (firstChar == '{') ? JSON_TYPE.JSON_TYPE_OBJECT
                : (firstChar == '[') ? JSON_TYPE.JSON_TYPE_ARRAY
                : JSON_TYPE.JSON_TYPE_ERROR;
    }
}

/*
 * Shows an order confirmation screen for the gift package named by the pid intent extra and
 * submits the claim for it. onCreate binds the views and selects the first delivery mode, then
 * asks the server for a pre-submit summary whose callback fills the address panel, product row and
 * price totals. Choosing or clearing an address goes through an address screen started for result
 * with request code 101, and onActivityResult rewrites the address panel from its reply.
 * Submission reads the address back out of the text views, tvAid included, and sends it with pid
 * and disMode.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import org.json.JSONObject;

public class MemberAdressActivity extends BaseActivity {

    @Bind(R.id.ll_buyTypeBg)
    LinearLayout ll_buyTypeBg;
    @Bind(R.id.ll_yjdj)
    LinearLayout ll_yjdj;
    @Bind(R.id.ll_ddzq)
    LinearLayout ll_ddzq;
    @Bind(R.id.ll_yunfei)
    LinearLayout ll_yunfei;
    @Bind(R.id.v_redBottom_yjdj)
    View v_redBottom_yjdj;
    @Bind(R.id.v_redBottom_ddzq)
    View v_redBottom_ddzq;
    @Bind(R.id.iv_address_management)
    ImageView iv_address_management;

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy, through which
     * public methods such as upateAddress can be reached.
     */
    public static MemberAdressActivity intanse;
    @Bind(R.id.tv_moren)
    TextView tv_moren;
    @Bind(R.id.bt_address)
    TextView bt_address;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_spec)
    TextView tvSpec;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_deliverye)
    TextView tvDeliverye;
    @Bind(R.id.tv_favorprice)
    TextView tvFavorprice;
    @Bind(R.id.tv_beizhu)
    EditText tvBeizhu;
    @Bind(R.id.tv_oldprice)
    TextView tvOldprice;
    @Bind(R.id.tv_favorprice2)
    TextView tvFavorprice2;
    @Bind(R.id.tv_payprice)
    TextView tvPayprice;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ll_address_no)
    LinearLayout llAddressNo;
    @Bind(R.id.ll_address_yes)
    LinearLayout llAddressYes;
    @Bind(R.id.tv_usename)
    TextView tvUsename;
    @Bind(R.id.tv_cellphone)
    TextView tvCellphone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_Aid)
    TextView tvAid;

    /**
     * Starts at "1", the same value changeBuyType(BUYYJDJ) sets during initViews; it is sent
     * unchanged as the mode in gift2_receive.
     */
    private String disMode = "1";

    /**
     * Read once in onCreate; it is null if the extra is absent and is passed unchecked to both
     * server calls.
     */
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_adress);
        ButterKnife.bind(this);
        // Published before initDatas starts the request, so the handle exists while the summary is
        // loading.
        intanse = this;

        initStatusBar();
        pid = getIntent().getStringExtra("pid");

        initNav("确认订单");
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only clears the handle if it still points here, so destroying an older instance cannot
        // wipe the reference to a newer one.
        if (intanse == this) {
            intanse = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        changeBuyType(BUYYJDJ);
    }

    @Override
    protected void initDatas() {
        initPost();
    }

    private void initPost() {
        // The callback is built with the loading dialog; only the success path is overridden, and
        // it starts by calling the default handling.
        AsyncHttpClientUtil.getInstance(mContext).gift_vipSubmit(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("礼包预提交 t：" + t);
                    // If getData or getObj returns null, the next line throws and the catch below
                    // skips the whole display.
                    GiftlYudingdanBean bean = JsonUtil.parseJsonToBean(t, GiftlYudingdanBean.class);
                    GiftlYudingdanBean.DataBean.ObjBean data = bean.getData().getObj();

                    // 如果收货地址为空，显示无收货地址控件
                    String aid = data.getAid();
                    String isDef = data.getIsDef();

                    // An empty aid means no saved address, so the empty-address panel is shown. A
                    // null aid throws here instead, leaving the product and price rows blank.
                    if (aid.equals("")) {
                        llAddressNo.setVisibility(View.VISIBLE);
                        llAddressYes.setVisibility(View.GONE);
                    } else {
                        if (isDef.equals("1")) {
                            tv_moren.setVisibility(View.VISIBLE);
                        } else {
                            tv_moren.setVisibility(View.GONE);
                        }

                        llAddressYes.setVisibility(View.VISIBLE);
                        llAddressNo.setVisibility(View.GONE);
                        tvUsename.setText(data.getUserName());
                        tvCellphone.setText(data.getCellPhone());
                        tvAddress.setText(data.getAddress());
                        // tvAid carries the address id as text; it is the only copy that the
                        // submit check and the address screen launch read back.
                        tvAid.setText(data.getAid());
                    }

                    //商品信息
                    LogUtil.i("礼包预提交的图片：" + data.getImg());
                    // The same image is used as placeholder and on error, and the cross-fade runs
                    // when the real image arrives.
                    GlideApp.with(mContext).load(data.getImg())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.mipmap.image_loading)
                            .placeholder(R.mipmap.image_loading)
                            .transform(new MultiTransformation(
                                    new GlideRoundTransform(5, 15)
                            ))
                            .into(ivImg);
                    tvTitle.setText(data.getTitle());
                    tvSpec.setText(data.getSpec());
                    tvNum.setText("X " + data.getNum());
                    // The item row shows oldPrice, the same value as the tvOldprice total below;
                    // payPrice is what the pay total displays.
                    tvPrice.setText(PriceDaxiaoUtils.changTVsize("¥ " + (data.getOldPrice())));
                    tvDeliverye.setText((data.getDelivery()));
                    tvFavorprice.setText(("-¥ " + (data.getFavorPrice())));

                    //结算信息
                    tvOldprice.setText(("¥ " + data.getOldPrice()));
                    tvFavorprice2.setText(("-¥ " + (data.getFavorPrice())));
                    tvPayprice.setText(PriceDaxiaoUtils.changTVsize("¥ " + (data.getPayPrice())));


                } catch (Exception e) {
                    // Any failure after parsing starts only prints; views already set before the
                    // failure keep their new values.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request 101, RESULT_OK means the address screen reports no address to use, so the
        // panel is cleared and the submit button greyed. Any other result code with a data Intent
        // carries the chosen address under "ADD". A non-OK result with no Intent, as when the user
        // backs out, changes nothing.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                llAddressNo.setVisibility(View.VISIBLE);
                llAddressYes.setVisibility(View.GONE);

                tv_moren.setVisibility(View.GONE);
                tvUsename.setText("");
                tvCellphone.setText("");
                tvAddress.setText("");
                tvAid.setText("");

                // Only the background changes; submission is gated by the panel's visibility, not
                // by this colour.
                tvSubmit.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);

            } else if (data == null) {
                return;
            } else {
                llAddressYes.setVisibility(View.VISIBLE);
                llAddressNo.setVisibility(View.GONE);

                tvSubmit.setBackgroundResource(R.drawable.bg_btn_circular_90_red);

                // The "ADD" extra must be this bean type, or the cast fails.
                MemberAddressListBean.DataBean.ItemsBean add = (MemberAddressListBean.DataBean.ItemsBean) data.getSerializableExtra("ADD");
                tvUsename.setText(add.getUserName());
                tvCellphone.setText(add.getCellPhone());
                tvAddress.setText(add.getAddress());
                // String.valueOf turns the picker's aid into text whatever its declared type, so
                // tvAid holds "12" for an id of 12.
                tvAid.setText(String.valueOf(add.getAid()));

                String isDef = add.getIsDef();
                if (isDef.equals("1")) {
                    tv_moren.setVisibility(View.VISIBLE);
                } else {
                    tv_moren.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears the address the same way as the RESULT_OK branch, but leaves tv_moren and the submit
     * background as they were.
     */
    public void upateAddress() {
        llAddressNo.setVisibility(View.VISIBLE);
        llAddressYes.setVisibility(View.GONE);

        tvUsename.setText("");
        tvCellphone.setText("");
        tvAddress.setText("");
        tvAid.setText("");
    }

    //改变购买方式的显示：对应值为0、1
    private static final int BUYYJDJ = 0;
    private static final int BUYDDZQ = 1;

    /**
     * BUYYJDJ selects mode "1", and any other value selects "2". Each branch shows its own tab's
     * underline and hides the other with INVISIBLE, which keeps its layout space. The freight row
     * is shown only in mode "1", while the address icon is visible in both modes.
     */
    private void changeBuyType(int type) {
        if (type == BUYYJDJ) {
            disMode = "1";

            v_redBottom_yjdj.setVisibility(View.VISIBLE);
            v_redBottom_ddzq.setVisibility(View.INVISIBLE);
            ll_buyTypeBg.setBackgroundResource(R.mipmap.qrdd_icon_yjdj);
            ll_yunfei.setVisibility(View.VISIBLE);
            iv_address_management.setVisibility(View.VISIBLE);
        } else  {
            disMode = "2";

            v_redBottom_ddzq.setVisibility(View.VISIBLE);
            v_redBottom_yjdj.setVisibility(View.INVISIBLE);
            ll_buyTypeBg.setBackgroundResource(R.mipmap.qrdd_icon_ddzq);
            ll_yunfei.setVisibility(View.GONE);
            iv_address_management.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the six ids listed here reach this method, and they match the listeners the binder
     * registers.
     */
    @OnClick({R.id.bt_address, R.id.tv_submit, R.id.ll_yjdj, R.id.ll_ddzq,  R.id.iv_address_management, R.id.ll_address_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_address:
                // bt_address passes "-1" as the current selection. The other two address entries
                // pass tvAid's text, which is empty if no address was ever loaded.
                startActivityForResult(AppIntent.getMemberAddressActivity(mContext).putExtra("THIS_SELECT_AID", "-1"), 101);
                break;
            case R.id.iv_address_management:
            case R.id.ll_address_yes:
                String aid = tvAid.getText().toString();
                startActivityForResult(AppIntent.getMemberAddressActivity(mContext).putExtra("THIS_SELECT_AID", aid), 101);
                break;

            case R.id.ll_yjdj:
                changeBuyType(BUYYJDJ);
                break;
            case R.id.ll_ddzq:
                changeBuyType(BUYDDZQ);
                break;

            case R.id.tv_submit:
                // The address panel must be visible before anything is checked, so after a cleared
                // or empty address only this toast appears.
                if (llAddressYes.getVisibility() != View.VISIBLE) {
                    ToastUtil.showToast("请添加收货地址");
                } else {
                    //判断地址是否存在
                    String userName = tvUsename.getText().toString().trim();
                    String cellPhone = tvCellphone.getText().toString().trim();
                    String address = tvAddress.getText().toString().trim();
                    String addressId = tvAid.getText().toString().trim();


                    // Checks stop at the first empty value: with userName "  " trimmed to "" only
                    // the first toast shows, even if every other field is also empty.
                    if (userName.length() <= 0) {
                        ToastUtil.showToast("收件人不能为空");
                    } else if (cellPhone.length() <= 0) {
                        ToastUtil.showToast("联系电话不能为空");
                    } else if (address.length() <= 0) {
                        ToastUtil.showToast("详细地址不能为空");
                    } else if (addressId.length() <= 0) {
                        ToastUtil.showToast("地址不合法，请检查地址");
                    } else {
                        //领取礼包
                        AsyncHttpClientUtil.getInstance(mContext).gift2_receive(pid, userName, cellPhone, addressId, disMode,
                                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        try {
                                            LogUtil.i("领取礼包 t：" + t);

                                            JSONObject js = new JSONObject(t);
                                            // Code 200 opens the gift receive screen before
                                            // finishing. The server's msg is shown on either path,
                                            // and both paths close this screen.
                                            if (js.getInt("code") == 200) {
                                                ToastUtil.showToast(js.getString("msg"));
                                                startActivity(AppIntent.getGiftReceiveActivity(mContext));
                                                finish();
                                            } else{
                                                // A non-200 reply also finishes, so the user must
                                                // reopen the screen to try again.
                                                ToastUtil.showToast(js.getString("msg"));
                                                finish();
                                            }

                                        } catch (Exception e) {
                                            // A reply with no code or msg throws before either
                                            // finish, so the screen stays open.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
                break;
        }

    }
}

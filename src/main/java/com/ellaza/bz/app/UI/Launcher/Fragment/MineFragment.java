/*
 * Shows the account ("mine") tab: the user's background, avatar, name and masked phone, a grid of
 * menu icons loaded from URLs, and rows that open orders, funds, coupons, addresses, recharge,
 * withdrawal, support call, version check and logout. onCreateView inflates and binds the views
 * and scales the padding of the info block. onActivityCreated registers the WeChat API and loads
 * the icons through initViews. onResume paints the view from cached AppConfig values through
 * initDatas, then, when a user is signed in, refreshes them from the server. A non-empty
 * AppConfig.name is what every branch treats as signed in; without it, most taps in onViewClicked
 * open the login screen instead.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Mine.CouponNewActivity;
import com.ellaza.bz.app.UI.Mine.DiscountCouponActivity;
import com.ellaza.bz.app.UI.Mine.MyBenifitListActivity;
import com.ellaza.bz.app.UI.Mine.OrderListNewActivity;
import com.ellaza.bz.app.UI.Mine.ZiJinMingXiActivity;
import com.ellaza.bz.app.UI.User.Bean.UserBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageViewGai;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiao.nicevideoplayer.NiceUtil;

import org.json.JSONObject;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.ll_mineInfo)
    LinearLayout ll_mineInfo;
    @Bind(R.id.rl_me_background)
    RelativeLayout rlMeBackground;
    @Bind(R.id.iv_head_image)
    RoundImageViewGai ivHeadImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @Bind(R.id.ll_my_zjmx)
    LinearLayout llMyZjmx;
    @Bind(R.id.ll_my_coupons)
    LinearLayout llMyCoupons;
    @Bind(R.id.ll_my_logut)
    LinearLayout llMyLogut;
    @Bind(R.id.ll_my_service)
    LinearLayout llMyService;
    @Bind(R.id.iv_bg_top)
    ImageView ivBgTop;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.ll_showAllOrder)
    LinearLayout ll_showAllOrder;
    @Bind(R.id.ll_four)
    LinearLayout ll_four;
    @Bind(R.id.iv_my_zjmx)
    ImageView iv_my_zjmx;
    @Bind(R.id.iv_my_order)
    ImageView iv_my_order;
    @Bind(R.id.iv_my_coupons)
    ImageView iv_my_coupons;
    @Bind(R.id.iv_my_coupon_new)
    ImageView iv_my_coupon_new;
    @Bind(R.id.iv_my_benifit)
    ImageView iv_my_benifit;
    @Bind(R.id.iv_my_withdraw)
    ImageView iv_my_withdraw;
    @Bind(R.id.iv_my_mdjl)
    ImageView iv_my_mdjl;
    @Bind(R.id.iv_address)
    ImageView iv_address;
    @Bind(R.id.iv_my_service)
    ImageView iv_my_service;
    @Bind(R.id.iv_my_more)
    ImageView iv_my_more;
    @Bind(R.id.iv_my_logut)
    ImageView iv_my_logut;
    @Bind(R.id.iv_my_version)
    ImageView iv_my_version;
    @Bind(R.id.tv_my_version)
    TextView tv_my_version;
    protected DisplayImageOptions options;
    /**
     * Static handle to the most recent instance to reach onActivityCreated. It is null until an
     * instance gets there, each later instance replaces it, and it is cleared when that instance
     * is destroyed.
     */
    public static MineFragment intanse;
    /**
     * Confirmation dialog for dialing AppConfig.PHONE. initDatas rebuilds it on each call, and a
     * tap on ll_my_service shows it when isCall is set.
     */
    private MyDialog callDialog;
    /**
     * Holds the non-cancelable dialog that loadNewInfo shows for response code 402.
     */
    protected MyDialog myDialog;
    /**
     * Created and registered in onActivityCreated; the bind prompt in myTiXian sends its auth
     * request through it, so it is null until that callback has run.
     */
    private IWXAPI api;//微信授权

    /**
     * mContext is set here first because the scaling below and every later method read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this,view);
        int screenWidth = NiceUtil.getScreenWidth(mContext);
        // Scales design units from a 750-wide reference to the real screen width in px. For
        // example, at 1080 px the scale is 1.44, so padding_left is (int)(69.5 * 1.44) = 100.
        double scale = screenWidth * 1.0 / 750;
        LogUtil.i("25DP："+ImageUtil.dip2px(mContext,25.0f));
        double dip25 = ImageUtil.dip2px(mContext,25.0f)*1.0;
        int padding_left = (int) (139/2.0*scale);
        int padding_top = 0;
        // The bottom padding is the scaled 95 units minus 25dp in px. At scale 1.44, with dip25
        // equal to 75, this gives (int)(136.8 - 75) = 61. The right padding reuses padding_left,
        // so the block stays horizontally centred.
        int padding_bottom = (int) (190/2.0*scale-dip25);
        ll_mineInfo.setPadding(padding_left,padding_top,padding_left,padding_bottom);
        LogUtil.i("onCreateView，执行了");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("onActivityCreated，执行了");
        initNav(false, "我的");

        intanse = this;

        // Creates the API with a null app id, then registers AppConfig.appId. This must happen
        // before the withdrawal bind prompt can call api.sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(AppConfig.appId);

        // Runs initViews before onResume, so optionsBase already exists when initDatas first uses
        // it for the avatar.
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Fragment    Mine：onResume，执行了");
        // Status bar styling is reapplied here only when MainActivity.getmPrevious() returns 4.
        // onHiddenChanged covers the case where the fragment is shown again without being resumed.
        if (MainActivity.getmPrevious()==4){
            initStatusBar();
        }
        // initDatas first paints from cached AppConfig values so the screen fills at once. When a
        // user is signed in, loadNewInfo then fetches fresh data and on success calls initDatas
        // again.
        initDatas();
        if (AppConfig.name != null && !AppConfig.name.equals("")) {
            loadNewInfo();
        }
    }

    /**
     * Runs when a hide/show transaction changes visibility without a resume. Becoming visible
     * reapplies the status bar; being hidden does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Mine：onHiddenChanged："+hidden);
        if (!hidden){
            initStatusBar();
        }
    }

    @Override
    protected void initViews() {
        tv_my_version.setText("版本:v"+SystemUtils.getAppVersionName(mContext));
        // Avatar options: icon_head is shown while loading, for an empty uri and on failure. The
        // image is decoded as RGB_565 and cached in memory and on disk. It fades in over 300 ms
        // only when it comes from the network, not from disk or memory. The result is stored in
        // optionsBase, which initDatas passes to displayImage for ulogo.
        optionsBase = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.icon_head).showImageOnLoading(R.mipmap.icon_head)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .cacheInMemory(true).// 设置下载的图片是否缓存在内存中
                showImageOnFail(R.mipmap.icon_head).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        int toolbar_ImageHeight = ScreenUtil.getPixel(mContext, 0);
        // Multiplying before dividing keeps integer precision, since 264 / 375 alone would be 0.
        // With screenWidth 1080 and a getPixel result of 0, 1080 * 264 = 285120 and 285120 / 375 =
        // 760 px, which gives the header a 375:264 shape.
        int height = (screenWidth - toolbar_ImageHeight) * 264 / 375;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rlMeBackground.setLayoutParams(params);

        // Each menu icon comes from a URL held in AppConfig. iv_my_logut is absent here because
        // initDatas loads it only for a signed-in user and sizes it to match iv_my_service.
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_order_URL,iv_my_order,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_zjmx_URL,iv_my_zjmx,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_coupons_URL,iv_my_coupons,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_xiaofei_URL,iv_my_coupon_new,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_commission_URL,iv_my_benifit,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_withdraw_URL,iv_my_withdraw,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_PayList_URL,iv_my_mdjl,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_address_URL,iv_address,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_service_URL,iv_my_service,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_version_URL,iv_my_version,1.0);
        GlideImageLoaderUtil.LoaderImgAuto(mContext, AppConfig.my_more_URL,iv_my_more,1.0);

    }


    /**
     * Paints one of two states, chosen by AppConfig.name. Both states pick the background the same
     * way and both end with the phone text and a fresh callDialog. This method is safe to call
     * repeatedly: onResume, the logout confirmation and a successful loadNewInfo all call it.
     */
    @Override
    protected void initDatas() {
        if (AppConfig.name != null && !AppConfig.name.equals("")) {
            // Uses the bundled mybg when AppConfig.MY_BG is empty; otherwise loads that URL with
            // ImageLoader's default options.
            if (TextUtil.isEmpty(AppConfig.MY_BG)){
                ivBgTop.setImageResource(R.mipmap.mybg);
            }else {
                ImageLoader.getInstance().displayImage(AppConfig.MY_BG, ivBgTop);
            }
            LogUtil.i("图片地址："+AppConfig.MY_BG);
            tvName.setText(AppConfig.name);
            tvPhone.setText(TextUtil.iphoneReplaceWithStar(AppConfig.phone));

            // The avatar is replaced only when ulogo is non-empty; otherwise ivHeadImage keeps
            // whatever it showed before, such as the icon_head set by an earlier signed-out pass.
            if (AppConfig.ulogo != null && AppConfig.ulogo.length() > 0) {
                ImageLoader.getInstance().displayImage(AppConfig.ulogo, ivHeadImage, optionsBase);
            }

            llMyLogut.setVisibility(View.VISIBLE);
            ll_four.setVisibility(View.VISIBLE);
            //退出登录图标是根据服务图标宽高的
            GlideImageLoaderUtil.downloadBitmap(mContext, AppConfig.my_exit_URL, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                @Override
                public void ondownloaded(Bitmap bitmap) {
                    iv_my_logut.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    // Both sides take iv_my_service's width, so the icon becomes a square. The
                    // width is read when the download finishes, and getWidth returns 0 if that
                    // view has not been laid out yet.
                    ViewGroup.LayoutParams layoutParams = iv_my_logut.getLayoutParams();
                    layoutParams.height = iv_my_service.getWidth();
                    layoutParams.width = iv_my_service.getWidth();
                    iv_my_logut.setLayoutParams(layoutParams);
                }
            });


            callDialog = new MyDialog(mContext, 2)
                    .setMsg("拨打电话：" + AppConfig.PHONE)
                    .setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    }).setOnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            SystemUtils.callPhone(getActivity(), AppConfig.PHONE);
                        }
                    });
        } else {
            if (TextUtil.isEmpty(AppConfig.MY_BG)){
                ivBgTop.setImageResource(R.mipmap.mybg);
            }else {
                ImageLoader.getInstance().displayImage(AppConfig.MY_BG, ivBgTop);
            }
            LogUtil.i("图片地址："+AppConfig.MY_BG);
            // Set explicitly because nothing else in this branch clears a picture left over from a
            // previous user.
            ivHeadImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_head));
            tvName.setText("登录/注册");
            tvTel.setText(AppConfig.PHONE);
            // INVISIBLE keeps the logout row's space in the layout, while GONE removes ll_four
            // from it entirely.
            llMyLogut.setVisibility(View.INVISIBLE);
            ll_four.setVisibility(View.GONE);
        }
        tvTel.setText(AppConfig.PHONE);
        // Built after the branch, so callDialog always uses the current AppConfig.PHONE whether or
        // not a user is signed in.
        callDialog = new MyDialog(mContext, 2)
                .setMsg("拨打电话：" + AppConfig.PHONE)
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                }).setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        SystemUtils.callPhone(getActivity(), AppConfig.PHONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, nulling every bound view field; until the next onCreateView
        // these fields read as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's handle in place when an older instance is
        // destroyed after it.
        if (intanse == this) {
            intanse = null;
        }
    }

    /**
     * The binder wires every id in this list to this method, and each id has a case below. Most
     * cases follow one rule: with a non-empty AppConfig.name they open their screen, otherwise
     * they open login.
     */
    @OnClick({R.id.ll_wddd_dzf, R.id.ll_my_order, R.id.tv_name, R.id.ll_my_zjmx,
            R.id.ll_my_coupons, R.id.ll_my_logut, R.id.ll_my_service,
            R.id.rl_me_background, R.id.ll_wddd_dfh, R.id.iv_head_image,
            R.id.ll_my_coupon_new, R.id.ll_my_withdraw,
            R.id.ll_my_benifit, R.id.ll_showAllOrder,
            R.id.ll_my_more, R.id.ll_wddd_dsh, R.id.ll_my_version,
            R.id.ll_wddd_dpj, R.id.ll_address, R.id.ll_my_recharge, R.id.ll_mdjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Avatar and name share one case. For a signed-in user a tap reaches break without
            // doing anything.
            case R.id.iv_head_image:
            case R.id.tv_name:
                if (AppConfig.name == null || AppConfig.name.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            // The listener makes the background clickable, but a tap returns without any action.
            case R.id.rl_me_background:
                return;
            case R.id.ll_showAllOrder://全部订单
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, OrderListNewActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_my_zjmx://资金明细
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, ZiJinMingXiActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }

                break;
            case R.id.ll_my_coupons://我的优惠券
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, DiscountCouponActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;

            // No login check is made because the row is visible only when signed in, and an
            // INVISIBLE view receives no taps.
            case R.id.ll_my_logut:
                DialogUtil.getIntanse().showReturnTips(mContext,"","是否退出账号","确认","取消",new DialogUtil.DialogSureCancelListenter(){

                    @Override
                    public void onSureListenter() {
                        // The user is cleared from preferences and re-read, so the following
                        // initDatas paints the signed-out state. The cart count is then refreshed
                        // through MainActivity, which requires the host activity to be a
                        // MainActivity, and the four flags mark the other tabs for reload.
                        SharedPreferencesUtil.clearUser(mContext);
                        SharedPreferencesUtil.readUser(mContext);
                        initDatas();
                        ((MainActivity)getActivity()).upCarnum();
                        HomeFragment.refreshDataFlag = true;
                        ProductFragment.refreshDataFlag = true;
                        MemberFragment.refreshDataFlag = true;
                        CartFragment.refreshDataFlag = true;
                        llMyLogut.setVisibility(View.INVISIBLE);
                        ll_four.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancelListenter() {

                    }
                },false);
              break;
            case R.id.ll_my_service:
                // isCall comes from the base class; when it is false the tap runs initPermission
                // and no dialog is shown.
                if (isCall) {
                    if (callDialog != null) {
                        callDialog.show();
                    }
                } else {
                    initPermission();
                }

                break;
            // The four order-status tiles open OrderListNewActivity with the extra "跳转": "1" for
            // ll_wddd_dzf, "2" for dfh, "3" for dsh and "4" for dpj. ll_showAllOrder opens the
            // same activity without the extra.
            case R.id.ll_wddd_dzf:
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, OrderListNewActivity.class);
                    intent.putExtra("跳转", "1");
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_wddd_dfh:
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, OrderListNewActivity.class);
                    intent.putExtra("跳转", "2");
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_wddd_dsh:
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, OrderListNewActivity.class);
                    intent.putExtra("跳转", "3");
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_wddd_dpj:
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, OrderListNewActivity.class);
                    intent.putExtra("跳转", "4");
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_address://收货地址

                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    startActivity(new Intent(mContext, MemberAddress_MineActivity.class));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_my_recharge://充值
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    startActivity(AppIntent.getRechargeActivity(mContext));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_my_order://我的订单
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    startActivity(AppIntent.getOrderListActivity(mContext));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            // ll_my_more and ll_my_version work without a login check.
            case R.id.ll_my_more:
                startActivity(AppIntent.getMyMoreActivity(mContext));
                break;
            case R.id.ll_mdjl://买单记录
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    startActivity(new Intent(mContext,MaidanJiluActivity.class));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.ll_my_version:

                // Passes the installed version name, the same value initViews shows in
                // tv_my_version.
                checkVersion_My(SystemUtils.getAppVersionName(mContext));
                break;
            case R.id.ll_my_coupon_new://我的消费券
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, CouponNewActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }

                break;
            case R.id.ll_my_benifit://我的分成
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    Intent intent = new Intent(mContext, MyBenifitListActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }

                break;
            case R.id.ll_my_withdraw://我的提现
                // myTiXian performs its own login check before any network request.
                myTiXian();
                break;
        }
    }

    //提现，需先绑定微信
    private void myTiXian() {
        // Checks login first so that no request is sent for a signed-out user. The callback is
        // given a new Dialog, and super.onSuccess runs before the body is parsed.
        if (AppConfig.name == null || AppConfig.name.equals("")){
            startActivity(AppIntent.getLoginActivity(mContext));
            return;
        }
        AsyncHttpClientUtil.getInstance(mContext).user_isBinding(new DefaultAsyncCallback(mContext, new Dialog(mContext)){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------APP是否绑定了微信："+content);
                try{
                    // Expects a top-level code and, for code 200, a data object holding the
                    // boolean isbind. For example, {"code":200,"data":{"isbind":false}} leads to
                    // the bind prompt. A missing key or invalid JSON throws and ends in the
                    // generic toast below.
                    JSONObject jo_content = new JSONObject(content);
                    int code = jo_content.getInt("code");//状态码
                    if (code == 200){
                        JSONObject jo_data = jo_content.getJSONObject("data");
                        boolean isBind = jo_data.getBoolean("isbind");
                        if (isBind){
                            startActivity(new Intent(mContext, MyTixianActivity.class));
                        }else{
                            //未绑定微信，提示去绑定
                            DialogUtil.getIntanse().showReturnTips(mContext,"微信绑定","绑定微信才能正常提现","去绑定","取消",new DialogUtil.DialogSureCancelListenter(){

                                @Override
                                public void onSureListenter() {

                                    //发送微信授权请求
                                    SendAuth.Req req = new SendAuth.Req();
                                    // Sent through the api registered in onActivityCreated; the
                                    // scope snsapi_userinfo asks WeChat for user-info
                                    // authorization.
                                    req.scope = "snsapi_userinfo";
                                    req.state = "1";//发送微信登录,标记为1
                                    api.sendReq(req);
                                }

                                @Override
                                public void onCancelListenter() {

                                }
                            },false);
                        }
                    }else{
                        // Any code other than 200 shows the server's msg as a toast; if msg is
                        // missing, getString throws and the generic toast appears instead.
                        ToastUtil.showToast(""+jo_content.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast("数据异常，请稍后重试");

                }
            }
        });
    }


    private void loadNewInfo() {
        // Fetches the current user. On code 200 it stores the user and calls initDatas, not
        // loadNewInfo, so no request loop forms. Code 402 forces a sign-out, and any other code is
        // ignored.
        AsyncHttpClientUtil.getInstance(mContext).loadNewInfo(new DefaultAsyncCallback(mContext, new Dialog(mContext)) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------用户信息t：" + content);
                // If parseJsonToBean yields null, getCode throws; the catch below only prints the
                // stack trace, so the screen keeps its cached data.
                UserBean userBean = JsonUtil.parseJsonToBean(content, UserBean.class);
                try {
                    int statusCode = userBean.getCode();
                    switch (statusCode) {

                        case 200://成功
                            // The user is written to preferences and read back before initDatas,
                            // so the repaint uses the stored values.
                            SharedPreferencesUtil.writeUser(mContext, userBean.getData().getObj());
                            SharedPreferencesUtil.readUser(getContext());
                            initDatas();
                            break;
                        case 402://账号在其他地方登录
                            myDialog = new MyDialog(mContext, 1)
                                    .setMsg(userBean.getMsg())
                                    .setOnOkClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SharedPreferencesUtil.clearUser(mContext);
                                            ActivityManager.getInstance().clearAllActivity();
                                            startActivity(AppIntent.getLoginActivity(mContext));
                                        }
                                    });
                            // Not cancelable, so the only way out is OK, which clears the stored
                            // user, clears every activity tracked by ActivityManager and opens
                            // login.
                            myDialog.setCancelable(false);
                            myDialog.show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Builds the user's profile page: a header with avatar and masked login name, point, balance and
 * coupon counters, and a list of rows that open other screens. onActivityCreated builds the avatar
 * image options and wires every view through initViews. onResume then refills the header from the
 * stored user with initDatas and fetches counters with loadData, so both depend on initViews
 * having run first. All clicks go through onClick, which sends most actions to the login screen
 * while MyApp.uid is null. Scrolling fades a status-bar overlay and the system bar tint in
 * together, and the friends row toggles three sub-rows through the shared isShow flag.
 */
package com.ellaza.bz.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MyCodeBean;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemBarTintManager;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.KeyValueRow;
import com.ellaza.bz.app.widget.PullToZoomScrollView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * numTxt holds the total friend count and num1Txt to num3Txt the per-level counts; they stay
     * hidden until setLeaguerNum fills them.
     */
    private TextView userTxt, headName, loginBtn, numTxt, num1Txt, num2Txt, num3Txt;
    private ImageView headImg, rightImg, qcodeImg, settingImg, arrowImg, imgArrow;
    private LinearLayout ll_recharge,ll_stateBar;
    /**
     * Point keeps the last points string from loadData for the points screen, and stays null until
     * a load succeeds. tel is the customer-service number set in initViews.
     */
    private String Point,tel;
    private PullToZoomScrollView scrollView;
    private SystemBarTintManager tintManager;
    private DisplayImageOptions options;
    /**
     * Whether the three friend-level rows are expanded. onClick flips it and initViews applies it
     * again when the views are rebuilt.
     */
    private Boolean isShow = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root layout's params; the fragment framework
        // attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_user, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Avatar display options: the head_icon placeholder shows for an empty URI, while loading
        // and on failure. RGB_565 uses 2 bytes per pixel instead of 4 but drops transparency. The
        // image is cached in memory and on disk and drawn with corner radius 200 and no margin.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.head_icon)
                .showImageOnLoading(R.drawable.head_icon)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.head_icon)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(200, 0))
                .build();
        // Runs after options is built and before onResume, which reads both the views and options.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the header reflects a login or logout done on another screen.
        initDatas();
        loadData();// 加载数据
    }

    @Override
    protected void initDatas() {
        // A non-null MyApp.uid means logged in. The stored UserBean fills the name, masked login
        // name and avatar, and the login button is hidden.
        if(MyApp.uid != null){
            userTxt.setVisibility(View.VISIBLE);
            headName.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
            UserBean user = SharedPreferencesUtil.getUser(mContext);
            userTxt.setText(user.getUserName());
            if(!TextUtil.isEmpty(user.getLoginName())){
                String loginName = user.getLoginName();
                // Keeps the first 3 characters and everything from index 7 on, so "abcdefghijk"
                // becomes "abc****hijk". A login name shorter than 7 characters is shown as it is.
                if(loginName.length() >= 7){
                    loginName = loginName.substring(0, 3) + "****" + loginName.substring(7);
                }
                headName.setText(loginName);
            }
            // A null or empty logo URI falls back to the head_icon placeholder through options.
            ImageLoader.getInstance().displayImage(user.getLogo(), headImg, options);
            loginBtn.setVisibility(View.GONE);
        }else{
            userTxt.setVisibility(View.GONE);
            headName.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
            headImg.setImageResource(R.drawable.head_icon);
            loginBtn.setVisibility(View.VISIBLE);
            numTxt.setVisibility(View.GONE);
            setLeaguerVisible(false);
        }
    }

    // 初始化控件
    @Override
    protected void initViews() {
        ll_stateBar=(LinearLayout)findViewById(R.id.stateBar);
        // The overlay starts fully transparent and onScroll raises its alpha.
        ll_stateBar.setAlpha(0);
        // An empty listener makes the overlay clickable, so touches on it are consumed instead of
        // reaching the scroll content beneath.
        ll_stateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        RelativeLayout lp_header = (RelativeLayout)findViewById(R.id.navhead);
        tintManager = new SystemBarTintManager(getActivity());
        // From KitKat on, the status bar is made translucent and the content is drawn under it.
        // The header therefore gets a top margin equal to the status bar height, and the tint
        // starts at alpha 0 so it matches the hidden overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenUtil.getStatusBarHeight(getActivity()); //状态栏高度
            setTranslucentStatus(true);
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) lp_header
                    .getLayoutParams();
            llp.setMargins(0, statusHeight, 0, 0);
            lp_header.setLayoutParams(llp);
            tintManager.setStatusBarAlpha(0);
            //设置状态栏颜色
            tintManager.setStatusBarTintEnabled(true);
        }
        ll_recharge=(LinearLayout)findViewById(R.id.ll_recharge);
        LinearLayout layout=(LinearLayout)findViewById(R.id.ll_telephone);
        headName = (TextView) findViewById(R.id.headName);
        userTxt = (TextView) findViewById(R.id.userTxt);
        headImg = (ImageView) findViewById(R.id.headImg);
        rightImg = (ImageView) findViewById(R.id.rightImg);
        findViewById(R.id.headImg).setOnClickListener(this);
        findViewById(R.id.headName).setOnClickListener(this);
        findViewById(R.id.settingImg).setOnClickListener(this);
        findViewById(R.id.qcodeImg).setOnClickListener(this);
        findViewById(R.id.arrowImg).setOnClickListener(this);

        // 登录
        loginBtn = (TextView) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        userTxt.setOnClickListener(this);
        scrollView = (PullToZoomScrollView) findViewById(R.id.MagnifyScrollView);
        // The headView is the part the pull-to-zoom scroll view enlarges when pulled down.
        scrollView.setZoomView(findViewById(R.id.headView));
        scrollView.setOnScrollListener(new PullToZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int scrollY, int oldl, int oldScrollY) {
                // Overlay and tint alpha grow linearly over the first 100 pixels of scroll. For
                // example, scrollY 40 gives 0.4, and any scrollY of 100 or more gives 1.
                float s = 0;
                if(scrollY < 100){
                    s = ((float)scrollY) / 100;
                }else if(scrollY == 0){
                    s = 0;
                }else if(scrollY >= 100){
                    s = 1;
                }
                ll_stateBar.setAlpha(s);
                // The window flag, tint and colour are set again on each scroll event before the
                // new alpha is applied.
                setTranslucentStatus(true);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(R.color.background_navcolor);
                tintManager.setStatusBarAlpha(s);
            }
        });
        // 今日手气
        KeyValueRow mRow_todayGame = (KeyValueRow) findViewById(R.id.Row_today_game);
        mRow_todayGame.setImg(R.drawable.icon_my_luck);
        mRow_todayGame.setKey("今日手气");
        mRow_todayGame.setOnClickListener(this);
        // 开店
        KeyValueRow mRow_openStore = (KeyValueRow) findViewById(R.id.Row_openStore);
        mRow_openStore.setImg(R.drawable.openstore_icon);
        mRow_openStore.setKey("申请开店");
        mRow_openStore.setOnClickListener(this);

        // 积分商城
        KeyValueRow mRow_myPointMall = (KeyValueRow) findViewById(R.id.Row_myPointMall);
        mRow_myPointMall.setImg(R.drawable.icon_user_point);
        mRow_myPointMall.setKey("积分商城");
        mRow_myPointMall.setOnClickListener(this);

        // 我的地址
        KeyValueRow myAddress = (KeyValueRow) getView().findViewById(R.id.Row_myAddress);
        myAddress.setImg(R.drawable.myaddress);
        myAddress.setKey("我的地址");
        myAddress.setOnClickListener(this);

        // 我的收藏
        KeyValueRow myCollect = (KeyValueRow) getView().findViewById(R.id.Row_myCollect);
        myCollect.setImg(R.drawable.mycollect);
        myCollect.setKey("我的收藏");
        myCollect.setOnClickListener(this);

        // 我的兑换
        KeyValueRow myExchange = (KeyValueRow) getView().findViewById(R.id.Row_myExchange);
        myExchange.setImg(R.drawable.user_my_exchange_icon);
        myExchange.setKey("我的兑换");
        myExchange.setOnClickListener(this);

        // 充值
        KeyValueRow mRow_rechar = (KeyValueRow) getView().findViewById(R.id.Row_rechar);
        mRow_rechar.setImg(R.drawable.rechar_icon);
        mRow_rechar.setKey("充值");
        mRow_rechar.setOnClickListener(this);
        // VIP
        KeyValueRow mRow_vip = (KeyValueRow) getView().findViewById(R.id.Row_vip);
        mRow_vip.setImg(R.drawable.vip_icon);
        mRow_vip.setKey("绑定会员卡");
        mRow_vip.setOnClickListener(this);

        // 我的礼品卡
        KeyValueRow myGiftCard = (KeyValueRow) getView().findViewById(R.id.Row_myGiftCard);
        myGiftCard.setImg(R.drawable.giftcard);
        myGiftCard.setKey("我的礼品卡");
        myGiftCard.setOnClickListener(this);

        // 我的水卡
        KeyValueRow myWaterCard = (KeyValueRow) getView().findViewById(R.id.Row_myWaterCard);
        myWaterCard.setImg(R.drawable.watercard);
        myWaterCard.setKey("我的水卡");
        myWaterCard.setOnClickListener(this);

        // 联系客服
        tel = SharedPreferencesUtil.getUser(mContext).getTelephone();
        KeyValueRow telephone = (KeyValueRow) getView().findViewById(R.id.Row_telephone);
        telephone.setImg(R.drawable.icon_my_phone);
        telephone.setKey("联系客服");
        // An empty or missing stored number falls back to a fixed default. submitCall receives the
        // same value, so the dialog matches the row text.
        if(tel!= null && !tel.equals("")) {
            telephone.setValue(tel);
        }else{
            tel = "4000000000";
            telephone.setValue(tel);
        }
        telephone.setOnClickListener(this);
        // 更多
        KeyValueRow more = (KeyValueRow) getView().findViewById(R.id.Row_more);
        more.setImg(R.drawable.more);
        more.setKey("更多");
        more.setOnClickListener(this);

        //推荐好友下载
        KeyValueRow CodeRow = (KeyValueRow) findViewById(R.id.Row_Code);
        CodeRow.setImg(R.drawable.code_icon);
        CodeRow.setKey("推荐好友下载");
        CodeRow.setOnClickListener(this);
        findViewById(R.id.pointBtn).setOnClickListener(this);
        findViewById(R.id.balanceBtn).setOnClickListener(this);
        findViewById(R.id.couponBtn).setOnClickListener(this);
        findViewById(R.id.Row_leaguer).setOnClickListener(this);
        findViewById(R.id.Row_leaguer1).setOnClickListener(this);
        findViewById(R.id.Row_leaguer2).setOnClickListener(this);
        findViewById(R.id.Row_leaguer3).setOnClickListener(this);
        numTxt = (TextView)findViewById(R.id.TextView_value);
        imgArrow = (ImageView)findViewById(R.id.ImageView_arrow);
        num1Txt = (TextView)findViewById(R.id.TextView_row_value1);
        num2Txt = (TextView)findViewById(R.id.TextView_row_value2);
        num3Txt = (TextView)findViewById(R.id.TextView_row_value3);
        // Restores the expanded or collapsed friend rows from isShow, which outlives the
        // fragment's view.
        setLeaguerVisible(isShow);
    }

    @Override
    public void onClick(View view) {
        // More, settings, open store and customer service work without a login. This check comes
        // before the uid test so those items skip the login screen.
        if(view.getId() == R.id.Row_more||view.getId() == R.id.settingImg){
            // 更多
            startActivity(AppIntent.getMoreActivity(mContext));
        }else if(view.getId() == R.id.Row_openStore){
            // 申请开店
            startActivity(AppIntent.getOpenStoreActivity(mContext));
        }else if(view.getId() == R.id.Row_telephone){
            // 客服电话
            submitCall(tel);
        }else if(MyApp.uid == null){
            // 登录
            startActivity(AppIntent.getLoginActivity(mContext));
        }else{
            switch(view.getId()){
                case R.id.rightImg:
                case R.id.headImg:
                case R.id.userTxt:
                case R.id.headName:
                    // 个人资料
                    startActivity(AppIntent.getAccountActivity(mContext));
                    break;
                case R.id.qcodeImg:
                    loadUserQRCode();//我的二维码
                    break;
                case R.id.pointBtn:
                    // 我的积分
                    Intent intent = AppIntent.getPointActivity(mContext);
                    // Point may still be null if loadData has not finished yet.
                    intent.putExtra("POINT_KEY", Point);
                    startActivity(intent);
                    break;
                case R.id.balanceBtn:
                    // 我的余额
                    startActivity(AppIntent.getReChangeActivity(mContext));
                    break;
                case R.id.couponBtn:
                    // 我的优惠券
                    startActivity(AppIntent.getCouponActivity(mContext));
                    break;
                case R.id.Row_today_game:
                    // 今日手气
                    startActivity(AppIntent.getEnjoyListActivity(mContext));
                    break;
                case R.id.Row_myAddress:
                    // 我的地址
                    startActivity(AppIntent.getAddressActivity(mContext));
                    break;
                case R.id.Row_myCollect:
                    // 我的收藏
                    startActivity(AppIntent.getCollectActivity(mContext));
                    break;
                case R.id.Row_myPointMall:
                    // 积分商城
                    startActivity(AppIntent.getPointMallActivity(mContext));
                    break;
                case R.id.Row_myExchange:
                    // 我的兑换
                    startActivity(AppIntent.getExchangeListActivity(mContext));
                    break;
                case R.id.Row_rechar:
                    // 我的充值
                    startActivity(AppIntent.getReChangeActivity(mContext));
                    break;
                case R.id.Row_vip:
                    // 绑定我的VIP
                    loadVIP();
                    break;
                case R.id.Row_Code:
                    // 推荐好友下载
                    loadUserQRCode();
                    break;
                case R.id.Row_myGiftCard:
                    // 我的礼品卡
                    startActivity(AppIntent.getMyGiftCardActivity(mContext));
                    break;
                case R.id.Row_myWaterCard:
                    //我的水卡
                    startActivity(AppIntent.getWaterListActivity(mContext));
                    break;
                case R.id.Row_leaguer:
                    //我的好友
                    isShow = isShow?false:true;
                    setLeaguerVisible(isShow);
                    break;
                case R.id.Row_leaguer1:
                    // 一级好友
                    intent = AppIntent.getMyLeaguerActivity(mContext);
                    intent.putExtra("KEY_NAV_TITLE", "一级好友名单");
                    intent.putExtra("KEY_TYPE", 1);
                    startActivity(intent);
                    break;
                case R.id.Row_leaguer2:
                    // 二级好友
                    intent = AppIntent.getMyLeaguerActivity(mContext);
                    intent.putExtra("KEY_NAV_TITLE", "二级好友名单");
                    intent.putExtra("KEY_TYPE", 2);
                    startActivity(intent);
                    break;
                case R.id.Row_leaguer3:
                    // 三级好友
                    intent = AppIntent.getMyLeaguerActivity(mContext);
                    intent.putExtra("KEY_NAV_TITLE", "三级好友名单");
                    intent.putExtra("KEY_TYPE", 3);
                    startActivity(intent);
                    break;
                default: break;
            }
        }
    }

    public void loadData(){
        // Asks the server for the user's counters. The callback expects a data object holding
        // points, coupons, money, four friend counts and thirdCharge.
        AsyncHttpClientUtil.getInstance(mContext).loadBalance(new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Looked up inside the callback, which assumes the fragment's view still exists
                // when the response arrives.
                TextView pointTxt = (TextView) findViewById(R.id.pointTxt);
                TextView balanceTxt = (TextView) findViewById(R.id.balanceTxt);
                TextView couponTxt = (TextView) findViewById(R.id.couponTxt);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    JSONObject data = jObj.getJSONObject("data");
                    Point=data.getString("points");
                    pointTxt.setText(Point);
                    couponTxt.setText(data.getString("coupons"));
                    balanceTxt.setText(data.getString("money"));
                    // getInt throws JSONException on a missing count, so any absent field drops
                    // into the catch below.
                    setLeaguerNum(data.getInt("totalLevelNum"),data.getInt("oneLevelNum"),data.getInt("twoLevelNum"),data.getInt("threeLevelNum"));
                    // The recharge block is shown only when thirdCharge is the string "1"; any
                    // other value hides it.
                    if(data.getString("thirdCharge")!=null && data.getString("thirdCharge").equals("1")){
                        ll_recharge.setVisibility(View.VISIBLE);
                    }else{
                        ll_recharge.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On malformed data all three counters are blanked, even values set earlier in
                    // the same response.
                    pointTxt.setText(null);
                    couponTxt.setText(null);
                    balanceTxt.setText(null);
                }
            }
        });
    }


    /**
     * 获取用户个人二维码
     */
    private void loadUserQRCode(){
        // On code 200 the data field is parsed by Gson into MyCodeBean and handed to the code
        // screen. Because it travels as an intent extra, the bean must be Serializable or
        // Parcelable.
        AsyncHttpClientUtil.getInstance(mContext).UserQRCode(new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if(code == 200){
                        String data = jObj.getString("data");
                        MyCodeBean bean = new Gson().fromJson(data,MyCodeBean.class);
                        Intent intent = AppIntent.getMyCodeActivity(UserFragment.this.mContext);
                        intent.putExtra("KEY_DATA",bean);
                        startActivity(intent);
                    }else{
                        // Any other code shows the server's msg text as a toast.
                        Toast.makeText(UserFragment.this.mContext, jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable responses are only logged, so the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取并判断用户VIP卡
     */
    private void loadVIP(){
        // Code 200 means a card is bound, and its number and money from data.obj go to the VIP
        // screen. Any other code opens the add-card screen instead.
        AsyncHttpClientUtil.getInstance(mContext).loadVIP(new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    int code = jObj.getInt("code");
                    if(code == 200){
                        // A missing data, obj or field throws JSONException, and no screen opens.
                        String vipCardNum = jObj.getJSONObject("data").getJSONObject("obj").getString("vipCardNum");
                        String vipBalance = jObj.getJSONObject("data").getJSONObject("obj").getString("money");
                        Intent intent = AppIntent.getUserVipActivity(UserFragment.this.mContext);
                        intent.putExtra("KEY_VIPCARDNUM", vipCardNum);
                        intent.putExtra("KEY_VIPBALANCE", vipBalance);
                        startActivity(intent);
                    }else{
                        //如果没有绑定会员卡
                        Intent intent = AppIntent.getAddVipActivity(UserFragment.this.mContext);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //拨打客服电话
    private void submitCall(final String tel) {
        // 确认拨打
        new AlertDialog.Builder(mContext).setMessage("是否拨打 " + tel + " ？")
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                    // Only the positive button starts the call. Cancel has a null listener and
                    // just dismisses the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(AppIntent.toTel(tel));
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void setLeaguerNum(int totalNum,int num1,int num2,int num3){
        // Concatenating with an empty string turns the ints into text, so setText gets a string
        // rather than a resource id.
        numTxt.setText(""+totalNum);
        numTxt.setVisibility(View.VISIBLE);
        num1Txt.setText(""+num1);
        num2Txt.setText(""+num2);
        num3Txt.setText(""+num3);
        num1Txt.setVisibility(View.VISIBLE);
        num2Txt.setVisibility(View.VISIBLE);
        num3Txt.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the three level rows together and swaps the arrow to point down while they
     * are expanded.
     */
    private void setLeaguerVisible(Boolean isShow){
        findViewById(R.id.Row_leaguer1).setVisibility(isShow?View.VISIBLE:View.GONE);
        findViewById(R.id.Row_leaguer2).setVisibility(isShow?View.VISIBLE:View.GONE);
        findViewById(R.id.Row_leaguer3).setVisibility(isShow?View.VISIBLE:View.GONE);
        imgArrow.setImageResource(isShow?R.drawable.arrow_down:R.drawable.arrow_icon);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the host activity's window. Changes take effect
     * only once setAttributes writes the params back.
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}

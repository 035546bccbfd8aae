/*
 * Shows one product's detail page, loaded by the product id passed in the intent, and lets the
 * user add this product or its recommended items to the locally stored cart. onCreate builds the
 * adapter around an empty ProductOrderDetailBean and then requests the data. doRes copies the
 * response into that shared bean and calls initViews, which reads the current seller's cart rows
 * and wires every listener. Count and TotalPrice track the seller's cart total against a
 * minimum-order price, and that decides the submit button's state. Tapping a video moves its
 * player into a full-screen container and rotates to landscape; rotation callbacks and the back
 * key move it back.
 */
package com.ellaza.bz.app.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.bean.ProductOrderDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.ecommerce.adapter.EcomProDetailAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcomProDetailActivity extends BaseActivity {

    public static final String PID_KEY = "PID_KEY";

    /**
     * Product id read from the intent; it stays 0 when the extra is absent.
     */
    private int pid;
    private LoadingDialog mLoadingDialog;
    private EcomProDetailAdapter mAdapter;

    private ProductOrderDetailBean mData;

    /**
     * Passed to onComplete so the list can end its refresh. It is set only to 0 here.
     */
    private int state;

    private XListView xlistview;

    private RelativeLayout wholeView;
    private RelativeLayout parentView;
    /**
     * Non-null only while a player has been moved into wholeView for full screen.
     * onConfigurationChanged and onKeyDown use it to tell whether a player is expanded.
     */
    private SuperVideoPlayer targetVideo;

    private ProductOrderDetailBean.objBean mObjBean;

    private CartHandler mCartHandler;

    private TextView CartCount;
    private TextView TextView_sum;
    private TextView Btn_submit;
    private ImageView cartImg;

    /**
     * Item count and price sum of the cart rows for the current product's seller. SendPrice is
     * that seller's minimum order amount, which the total is compared against.
     */
    private int Count;
    private float TotalPrice;
    private float SendPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecom_pro_detail);
        pid = getIntent().getIntExtra(PID_KEY,0);
        initNav("商品详情");
        initNavHeader();
        initDatas();
        // firstLoad uses xlistview, so it must run after initDatas has found the list view.
        firstLoad();
    }

    /**
     * Runs from doRes after each successful load, not directly from onCreate, because it reads
     * mObjBean and mData. Count and TotalPrice are rebuilt from the database each time, so a
     * pull-to-refresh cannot double-count them.
     */
    @Override
    protected void initViews() {
        wholeView = (RelativeLayout) findViewById(R.id.globarView);

        cartImg = (ImageView) findViewById(R.id.cartImg);


        CartCount = (TextView)findViewById(R.id.TextView_cart_count);
        TextView_sum=(TextView)findViewById(R.id.TextView_sum);

        Btn_submit=(TextView)findViewById(R.id.Btn_submit);

        List<CartItemBean> mCartData=mCartHandler.getCartItemSeller(mObjBean.getSid());
        Count=0;
        TotalPrice=0;
        SendPrice=mObjBean.getSendUpPrices();
        // Example: rows with price "3.5" × 2 and "10" × 1 give Count 3 and TotalPrice 17.
        for(CartItemBean bean: mCartData)
        {
            int num = bean.getNum();
            TotalPrice += Float.valueOf(bean.getPrice()) * num;
            Count += num;
        }

        // Copies the cart quantity onto each recommended item whose pid matches a cart row id, so
        // the adapter can show how many are already in the cart.
        for(int i=0;i<mData.getRecomList().size();i++)
        {
            HotSellerBean.SellerItemBean Itembean=mData.getRecomList().get(i);
            for(CartItemBean bean: mCartData)
            {
                if(bean.getId()==Itembean.getPid())
                    Itembean.setNum(bean.getNum());
            }
        }
        RefreshStatus(null, false);


        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Clears the adapter's init flag before reloading. The adapter can then redo any
                // setup that depends on it once the new data arrives.
                mAdapter.setIsInit(false);
                firstLoad();
            }

            @Override
            public void onLoadMore() {
            }
        });

        mAdapter.setOnEcomProDetaillListener(new EcomProDetailAdapter.EcomProDetaillListener() {
            @Override
            public void onAdd(View view){
                // Passing null means "the main product": onCartOption and RefreshStatus then read
                // the id and price from pid and mObjBean.
                onCartOption(null);
                RefreshStatus(null, true);
                ImageView TrakView = new ImageView(mContext);
                TrakView.setImageResource(R.drawable.red_round);
                // Plays a red dot flying from the tapped view to the cart icon over 400 ms. This
                // is visual only; the cart has already been updated.
                AnimationUtil.setDisplacementAnim((Activity) mContext, view, cartImg,
                        TrakView, 400, AnimationUtil.DisplacementDirection.lEFT);
            }

            @Override
            public void onSellerItem(HotSellerBean.SellerItemBean ItemBean) {
                Intent intent = AppIntent.getEcomProDetailActivity(mContext);
                intent.putExtra(EcomProDetailActivity.PID_KEY, ItemBean.getPid());
                startActivity(intent);
            }

            @Override
            public void onSellerAdd(HotSellerBean.SellerItemBean ItemBean,ImageView Img) {

                onCartOption(ItemBean);
                RefreshStatus(ItemBean,true);
                ImageView TrakView = new ImageView(mContext);
                TrakView.setImageResource(R.drawable.red_round);
                AnimationUtil.setDisplacementAnim((Activity) mContext, Img, cartImg,
                        TrakView, 400, AnimationUtil.DisplacementDirection.lEFT);

            }

            // Template 1 opens the product list with the seller id converted to an Integer under
            // "KEY_SID". Template 2 passes the raw sid under "SID_KEY". Any other template value
            // does nothing.
            @Override
            public void onSellerEcom(ProductOrderDetailBean.objBean Bean) {
                if (Bean.getTemplate() == 1) {
                    Intent intent =  AppIntent.getEcomProListActivity(mContext);
                    intent.putExtra("KEY_SID", Integer.valueOf(Bean.getSid()));
                    startActivity(intent);
                } else if (Bean.getTemplate() == 2) {

                    Intent intent =  AppIntent.getTSellerHotActivity(mContext);
                    intent.putExtra("SID_KEY", Bean.getSid());
                    startActivity(intent);
                }

            }
        });

        mAdapter.setVideoHandleListener(new EcomProDetailAdapter.VideoHandleListener() {
            @Override
            public void onVideoClick(SuperVideoPlayer mPlayer) {
                // A tap while in landscape only rotates back to portrait. The portrait branch of
                // onConfigurationChanged then restores the player.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                targetVideo = mPlayer;
                // Remembers the list row the player came from so it can be put back there later. A
                // view must be detached from its parent before it can be added to wholeView.
                if (mPlayer.getParent() != null) {
                    parentView = (RelativeLayout) mPlayer.getParent();
                    parentView.removeView(mPlayer);
                }

                wholeView.addView(targetVideo);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                targetVideo.setPageType(MediaController.PageType.EXPAND);
                targetVideo.resumePlay();
            }

            @Override
            public void onVideoClick(int position) {
            }

            @Override
            public void onPlayFinish() {
                if (targetVideo != null) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });


        cartImg = (ImageView) findViewById(R.id.cartImg);

        cartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppIntent.getCartActivity(mContext));
            }
        });

        // Users who are not logged in are sent to login and nothing is submitted. Otherwise, only
        // cart rows for this product's seller are sent, as {pid, num} objects. A row whose JSON
        // put fails is left out, and an empty array shows a prompt instead of a request.
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApp.uid)) {
                    Intent intent = AppIntent.getLoginActivity(mContext);
                    startActivity(intent);
                    return;
                }
                else{
                    JSONArray pitems=new JSONArray();
                    List<CartItemBean> mCartData=mCartHandler.getCartItemSeller(mObjBean.getSid());
                    for (CartItemBean bean : mCartData) {
                        JSONObject object=new JSONObject();
                        try {
                            object.put("pid",bean.getId());
                            object.put("num",bean.getNum());
                            pitems.put(object);
                        } catch (JSONException e) {

                        }
                    }

                    if(pitems.length()==0)
                        Toast.makeText(mContext,"请选择商品",Toast.LENGTH_SHORT).show();
                    else
                        loadOrderCart(pitems);


                }

            }
        });
    }

    /**
     * Adds one unit of either the main product (ItemBean null) or a recommended item. The row is
     * always tagged with the current product's seller id, name, minimum price and title. If a row
     * with the same id exists, its quantity is raised by one through updateCartItem; otherwise a
     * new row with num 1 is inserted.
     */
    private void onCartOption(HotSellerBean.SellerItemBean ItemBean)
    {
        CartItemBean bean=new CartItemBean();
        if(ItemBean==null){
            bean.setId(pid);
            bean.setImg(mObjBean.getImg());
            bean.setPrice(mObjBean.getPrice());
        }else{
            bean.setId(ItemBean.getPid());
            bean.setImg(ItemBean.getImg());
            bean.setPrice(String.valueOf(ItemBean.getPrice()));
        }

        bean.setNum(1);
        bean.setSellerId(Integer.valueOf(mObjBean.getSid()));
        bean.setSellerName(mObjBean.getSname());
        bean.setSendUpPrices(String.valueOf(mObjBean.getSendUpPrices()));
        bean.setTitle(mObjBean.getTitle());


        if (mCartHandler.isExist(bean.getId()))
        {
            CartItemBean CartBean=mCartHandler.getCartItem(bean.getId());
            bean.setNum(CartBean.getNum()+1);
            mCartHandler.updateCartItem(bean);
        }
        else
            mCartHandler.addCartItem(bean);
    }

    /**
     * Updates the counters only when added is true; otherwise it just redraws from the current
     * Count and TotalPrice. Each add counts one unit at the item's unit price, which matches the
     * single unit onCartOption just stored.
     */
    private void RefreshStatus(HotSellerBean.SellerItemBean ItemBean,boolean added) {

        if (added) {
            if (ItemBean == null)
            {
                Count++;
                TotalPrice += Float.valueOf(mObjBean.getPrice());
            }
            else
            {
                Count++;
                TotalPrice += Float.valueOf(ItemBean.getPrice());
            }
        }

        // Rounds the total through TextUtil.fomat so repeated float additions don't show stray
        // digits.
        TotalPrice= Float.valueOf(TextUtil.fomat(TotalPrice));
        // Example with SendPrice 20: a total of 15.5 shows the shortfall of 4.5, with a grey,
        // disabled button. A total of 20 or more turns the button red and enables it. A total of 0
        // shows the empty prompt and stays disabled, unless SendPrice is 0 or less.
        if(TotalPrice==0){Btn_submit.setText("请选择商品");}else
            Btn_submit.setText(TotalPrice>=SendPrice?"选好了":"还差 ￥"+ TextUtil.fomat(SendPrice-TotalPrice)+"起");
        Btn_submit.setBackgroundColor(TotalPrice>=SendPrice?Color.parseColor("#D3112F"):Color.parseColor("#8D8B8C"));
        Btn_submit.setEnabled(TotalPrice>=SendPrice);
        int IsOpen=mData.getObj().getIsOpen();
        // A shop that is closed (IsOpen 0) overrides all of the above and always leaves the button
        // disabled and grey.
        if (IsOpen == 0) {
            Btn_submit.setText("不在营业时间");
            Btn_submit.setEnabled(false);
            Btn_submit.setBackgroundColor(Color.parseColor("#8D8B8C"));
        }

        CartCount.setText(String.valueOf(Count));
        TextView_sum.setText(TotalPrice>0?"合计￥"+TotalPrice+"元":"购物车是空的");
        CartCount.setVisibility(Count>0?View.VISIBLE:View.GONE);

    }

    @Override
    protected void initDatas() {
        mLoadingDialog = new LoadingDialog(mContext);
        // The adapter keeps this instance, so later loads fill it in place instead of replacing
        // it.
        mData = new ProductOrderDetailBean();

        mAdapter = new EcomProDetailAdapter(mData,mContext);
        xlistview = (XListView) findViewById(R.id.xlistview);
        xlistview.setAdapter(mAdapter);

        mCartHandler = DBManager.getInstance(mContext).getCartHandler();
        findViewById(R.id.Nav_Fav).setVisibility(View.INVISIBLE);

        findViewById(R.id.Nav_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is ignored until a load has filled in the product object, because
                // onShare reads its fields.
                if (mData.getObj() != null) {
                    onShare();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A full-screen player resumes directly. Otherwise the adapter is asked to check the
        // player state for position 0.
        if (targetVideo != null) {
            targetVideo.resumePlay();
        } else {
            mAdapter.checkPlayerStatus(0);
        }
    }


    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returning true means the player handled the key, so the activity
        // stays open.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player whenever the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


    private void firstLoad() {
        // Resets state to 0, which both the start delay and onComplete read.
        state = 0;
        xlistview.fisrtRefresh();
        initData();
    }

    private void initData() {
        AsyncHttpClientUtil.getInstance(mContext).loadMarcketProductsDetail(pid, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String res) {
                super.onSuccess(res);
                doRes(res);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                onComplete(xlistview, state);
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // When state is 0, the start callback is held back by one second before returning.
                if (state == 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void doRes(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            int code = obj.getInt("code");
            // The fields are copied into mData, not replaced, because the adapter holds this
            // object. mObjBean must be set before initViews, which reads it.
            if (code == 200) {
                JSONObject data = obj.getJSONObject("data");
                ProductOrderDetailBean temp = new Gson().fromJson(data.toString(), ProductOrderDetailBean.class);
                mData.setImgList(temp.getImgList());
                mData.setObj(temp.getObj());
                mData.setRecomList(temp.getRecomList());
                mObjBean=mData.getObj();
                initViews();
                mAdapter.notifyDataSetChanged();
            } else {
                // A non-200 reply shows the server's msg only when it is not empty.
                String msg = obj.getString("msg");
                if (msg.length() != 0) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on success, on an error code and on a parse failure, so the list's refresh
            // always ends.
            onComplete(xlistview, state);
        }
    }

    /**
     * 预提交订单
     */
    private void loadOrderCart( JSONArray pitems) {

        // The dialog is handed to the callback along with the request.
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(pitems,1, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String res) {
                super.onSuccess(res);
                try {
                    JSONObject obj = new JSONObject(res);
                    int code = obj.getInt("code");
                    // On success, the returned data is parsed into an EcomCartBean and passed to
                    // the pay screen under "CART_DATA_KEY". Any other code shows the server
                    // message.
                    if (code == 200) {
                        String data = obj.getString("data");
                        EcomCartBean EcomCartBean = new Gson().fromJson(data, EcomCartBean.class);
                        Intent intent=AppIntent.getEcomPayActivity(mContext);
                        intent.putExtra("CART_DATA_KEY",EcomCartBean);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void onShare() {
        OnekeyShare oks = new OnekeyShare(mContext);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        ProductOrderDetailBean.objBean mBean = mData.getObj();
        // The seller name is the title, and the product link is used for the title link, the share
        // URL and the site URL.
        oks.setTitle(mBean.getSname());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(mBean.getLink());
        // text是分享文本
        oks.setText(mBean.getContent());
        // url是分享链接
        oks.setUrl(mBean.getLink());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        oks.setImageUrl(mBean.getImg());
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(mBean.getLink());

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏， 在此处添加额外的处理代码
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // After entering full screen, the list is scrolled back to its first row on the next
            // frame.
            getWindow().getDecorView().invalidate();
            xlistview.post(new Runnable() {
                @Override
                public void run() {
                    xlistview.requestFocusFromTouch();
                    xlistview.setSelection(0);
                }
            });
            // Hides the header and sizes wholeView to the full screen. The empty click listener
            // makes wholeView clickable, so taps on it are consumed rather than reaching the list.
            findViewById(R.id.navHeader).setVisibility(View.GONE);
            wholeView.setVisibility(View.VISIBLE);
            wholeView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext)));
            wholeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏， 在此处添加额外的处理代码
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS brings back the status bar for
            // portrait.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            findViewById(R.id.navHeader).setVisibility(View.VISIBLE);
            if (targetVideo != null) {
                // True when the current position is within 50 of the duration, meaning playback
                // has reached its end. In that case the player is not resumed after it is put
                // back.
                Boolean isResumePlay = Math.abs(targetVideo.getSuperVideoView().getCurrentPosition() - targetVideo.getSuperVideoView().getDuration()) < 50;
                wholeView.removeView(targetVideo);
                // Puts the player back into the row it was taken from in onVideoClick.
                parentView.addView(targetVideo);
                wholeView.setOnClickListener(null);
                wholeView.setVisibility(View.GONE);
                if (!isResumePlay) {
                    targetVideo.resumePlay();
                }

                // Cleared so onKeyDown and onResume stop treating the player as full screen.
                targetVideo = null;
                xlistview.post(new Runnable() {
                    @Override
                    public void run() {
                        xlistview.requestFocusFromTouch();
                        xlistview.setSelection(0);
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a player is full screen, back only rotates to portrait, which collapses the video,
        // and the event is consumed so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && targetVideo != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

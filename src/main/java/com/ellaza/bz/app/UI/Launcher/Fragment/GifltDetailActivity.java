/*
 * Shows a gift package detail screen. onCreate and onNewIntent both go through processExtraData,
 * which binds the views, reads pid and inviCode from the current intent, rebuilds the top carousel
 * holder in initViews and then requests the package in initDatas. The success callback fills the
 * views from the response. It also chooses what the bottom button does, based on whether the
 * package was already received and whether the user is a member. The share path,
 * loadShopShareInfo, fetches share data, downloads the share image and only then sends the mini
 * program share. topholder is shared with onPause and onDestroy.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团长大礼包Activity类
 */
public class GifltDetailActivity extends BaseActivity  {

    /**
     * Read from the "pid" intent extra. It is sent with both the detail request and the share
     * request, and it is forwarded to the address screen when the user claims.
     */
    private String pid;
    /**
     * Optional invite code from the intent. It is forwarded to the join screen only when it is
     * non-null and non-empty.
     */
    String inviCode;
    /**
     * Entries for the top carousel. initViews recreates the list, and each successful response
     * clears and refills it before handing it to topholder.updateData.
     */
    private List<FocusAdBean> mFocusAdData; //视频或轮播图数据

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_oldprice)
    TextView tvOldprice;
    @Bind(R.id.tv_salesNum)
    TextView tvSalesNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.ll_imgarray)
    LinearLayout ll_imgarray;
    @Bind(R.id.ll_topimgarray)
    LinearLayout ll_topimgarray;
    /**
     * Its label and click listener are replaced on every successful detail response, so the last
     * response decides what a tap does.
     */
    @Bind(R.id.ll_giflt_buy)
    Button ll_giflt_buy;
    @Bind(R.id.ll_customerService)
    LinearLayout ll_customerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giflt_detail);
        LogUtil.i("礼包详情：onCreate");

        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent matters because processExtraData reads its extras through
        // getIntent(); without it, a relaunch would reuse the pid of the first launch.
        setIntent(intent);
        LogUtil.i("礼包详情：onNewIntent");

        processExtraData();
    }

    private void processExtraData() {
        // Binding runs on every call, so a new intent rebinds the same views before they are
        // filled again.
        ButterKnife.bind(this);
        initStatusBar();
        pid = getIntent().getStringExtra("pid");
        inviCode = getIntent().getStringExtra("inviCode");
        initNav("团长大礼包");

        initViews();
        initDatas();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on topholder already existing, which holds because onCreate runs initViews before
        // any pause.
        topholder.mypause(1);
        topholder.pauseVieo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        topholder.myClose();
    }


    //顶部区域
    private GiftDetailAdapter topholder;

    @Override
    protected void initViews() {
        mFocusAdData = new ArrayList<>();
        // The top layout is inflated with no parent and handed to the new holder together with
        // ll_topimgarray.
        View topview = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top, null);
        // Clears the container and closes any earlier holder before the new one is made, so a
        // repeated onNewIntent does not leave the previous holder's views or state attached.
        ll_topimgarray.removeAllViews();
        if (topholder != null) topholder.myClose();
        topholder = new GiftDetailAdapter(topview, ll_topimgarray);
        // Every callback only logs, and onAd ignores the position it receives.
        topholder.setOnShopTopListener(new GiftDetailAdapter.OnShopTopListener() {
            @Override
            public void onVideoBtn() {
                LogUtil.i("视频模式");
            }

            @Override
            public void onImgBtn() {
                LogUtil.i("图片模式");
            }

            @Override
            public void onStartVideo() {
                LogUtil.i("开始播放哈");
            }

            @Override
            public void onCloseVideo() {
                LogUtil.i("关闭哈");
            }

            @Override
            public void onAd(int pos) {

            }
        });
    }
    @Override
    protected void initDatas() {
        // mLoadingDlg goes to the callback base class. Both onSuccess and onFail call super first
        // before doing their own work.
        AsyncHttpClientUtil.getInstance(mContext).gift_view(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------礼包详情：" + content);
                try {
                    GiftDetailBean giftDetailBean = JsonUtil.parseJsonToBean(content, GiftDetailBean.class);
                    // The code arrives as a string. Anything other than 200 leaves the views as
                    // they were. A non-numeric code throws NumberFormatException, which the catch
                    // below absorbs.
                    if (!(Integer.parseInt(giftDetailBean.getCode()) == 200)) return;

                    GiftDetailBean.DataBean data = giftDetailBean.getData();
                    final GiftDetailBean.DataBean.ObjBean obj = data.getObj();

                    //按钮显示
                    if (data.getIsReceive()==1) {
                        //已领取
                        ll_giflt_buy.setText("分享");
                        // Already received: a tap asks for share data, using the package's share
                        // image as the picture.
                        ll_giflt_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadShopShareInfo(obj.getShareImg());
                            }
                        });
                    }else{
                        // A member flag of 0 sends the user to the join screen. Any other value
                        // lets them claim through the address screen.
                        if (data.getIsMember() == 0) {
                            //非会员
                            ll_giflt_buy.setText("去开通示例团长，可免费领取");
                            ll_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转开通会员
                                    if(inviCode!=null && inviCode.length()>0){
                                        startActivity(AppIntent.getJoinVipActivity(mContext).putExtra("inviCode",inviCode));
                                    }else{
                                        startActivity(AppIntent.getJoinVipActivity(mContext));
                                    }
                                }
                            });
                        } else {
                            //会员
                            ll_giflt_buy.setText("领取");
                            ll_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //领取
                                    startActivity(AppIntent.getMemberAdressActivity(mContext).putExtra("pid", pid));
                                    // Closing this screen after starting the address screen takes
                                    // it off the back stack, so going back skips the detail page.
                                    finish();
                                }
                            });
                        }
                    }

                    String url = obj.getImg();
                    GlideImageLoaderUtil.LoaderImgAuto(mContext, url, ivImg, 0.912);

                    //视频和轮播图
                    mFocusAdData.clear();
                    // A video entry is added first, using the cover image, only when both the
                    // video and the cover URL are non-empty. For example, a video plus three main
                    // images gives four entries with the cover at index 0.
                    if (obj.getVideo()!=null && obj.getVideo().length()>0 &&
                            obj.getVideoImg()!=null && obj.getVideoImg().length()>0) {
                        FocusAdBean videobean = new FocusAdBean();
                        videobean.setImg(obj.getVideoImg());
                        videobean.setType("1");
                        mFocusAdData.add(videobean);
                    }

                    // Each main image becomes one carousel entry after the optional video entry. A
                    // null image array throws inside the try, so the price and title are never
                    // set.
                    for (int i = 0; i < obj.getMainImgArray().size(); i++) {
                        FocusAdBean bean = new FocusAdBean();
                        bean.setImg(obj.getMainImgArray().get(i));
                        bean.setType("1");
                        mFocusAdData.add(bean);
                    }
                    LogUtil.i("---------礼包信息轮播图："+mFocusAdData.size());

                    //视频：尺寸变成视频的
                    String videoWidth = obj.getVideoWidth();
                    String videoHeight = obj.getVideoHeight();
                    // The width-to-height ratio defaults to 1. For example, a width of 1280 and a
                    // height of 720 gives 1280.0/720 ≈ 1.78. If either value is 0, the ratio stays
                    // 1. Non-numeric strings make Integer.valueOf throw, which skips the rest of
                    // the fill.
                    double Double_imgscale = 1;
                    if (videoWidth!=null && !videoWidth.isEmpty() && videoHeight!=null && !videoHeight.isEmpty()) {
                        int W = Integer.valueOf(videoWidth);
                        int H = Integer.valueOf(videoHeight);

                        if (H != 0 && W != 0) Double_imgscale = (W * 1.0 / H);
                    }
                    LogUtil.i("---------商品信息视频图比例："+Double_imgscale);
                    // The empty string is passed as the third argument unchanged.
                    topholder.updateData(mContext,
                            mFocusAdData,"",
                            obj.getVideo(), obj.getVideoImg(), Double_imgscale);

                    //商品信息
                    tvPrice.setText("¥"+obj.getPrice());

                    String oldprice = "¥"+obj.getOldPrice();
                    // The strikethrough spans index 0 to the full length, so the currency sign is
                    // struck out along with the number.
                    SpannableString spannableString = new SpannableString(oldprice);
                    spannableString.setSpan(new StrikethroughSpan(), 0, oldprice.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvOldprice.setText(spannableString);

                    // The sales count shown is always 1, whatever the response contains.
                    tvSalesNum.setText(1+"件");

                    tvTitle.setText(obj.getTitle());

                    //相关图片
                    List<String> imgs = data.getImgArray();
                    // The old images are removed before new ones are added, so repeated responses
                    // do not stack duplicates.
                    ll_imgarray.removeAllViews();
                    if(imgs.size()>0){
                        for (int i = 0; i < imgs.size(); i++) {
                            final String imgurl = imgs.get(i);
                            final ImageView imageView = new ImageView(mContext);

                            imageView.setAdjustViewBounds(true);
                            // FIT_XY with match-parent width, wrap-content height and adjusted
                            // view bounds makes each image fill the row width.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(layoutParams4);

                            LogUtil.e("新的Glide图片工具，图片宽:"+imgurl);
                            GlideImageLoaderUtil.LoaderImg(mContext, imgurl).into(imageView);

                            // Inserting at index i keeps the images in the same order as the
                            // response array.
                            ll_imgarray.addView(imageView,i);
                        }

                    }

                } catch (Exception e) {
                    // Any exception thrown during parsing or filling is only logged. Views set
                    // before the failure keep their new values.
                    LogUtil.i("礼包详情" + e.getMessage());
                }
            }
            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
            }
        });
    }


    /**
     * 加载大礼包的微信小程序信息
     * @param url 分享图片地址
     */
    private void loadShopShareInfo(final String url) {
        // Asks for this package's share data by pid. The share image URL is captured so the
        // download can start once the response arrives.
        AsyncHttpClientUtil.getInstance(mContext).setMeal_setMeal_gift_share(pid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.d("礼包分享信息" + content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // The response is parsed twice: as a JSONObject to read the code, and
                            // as WxShareBean to supply the share payload.
                            final WxShareBean bean = JsonUtil.parseJsonToBean(content, WxShareBean.class);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                //分享信息
                                GlideImageLoaderUtil.downloadBitmap(mContext, url, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener(){

                                    @Override
                                    public void ondownloaded(Bitmap resource) {
                                        // The share object is read only after the download
                                        // finishes, and only when the response code was 200.
                                        WxShareBean.DataBean.ObjBean obj = bean.getData().getObj();
                                        WXShareManager.get().shareMiniProgram(obj, resource, new WXShareManager.ShareResultListener() {
                                            @Override
                                            public void onShareResult(boolean result) {
                                                LogUtil.i("微信，返回码：" + result);
                                            }
                                        });
                                    }
                                });

                            } else {
                                LogUtil.i("-------- 分享到微信,请求失败，返回码" + code);
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here; it is logged and nothing is
                            // shared.
                            LogUtil.i("-------- 分享到微信,错误：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        super.onFail(errorNo, strMsg);
                        // Network or server failures are logged after the base class has handled
                        // them.
                        LogUtil.d("商品分享信息有错误:" + strMsg);
                    }
                });
    }
}

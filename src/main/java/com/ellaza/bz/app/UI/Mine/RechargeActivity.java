/*
 * Runs three independent flows on one screen: the payee account text, the paged record list driven
 * by mPager, and a submit that needs a positive amount and an uploaded proof. Picking an image
 * decodes it to a Bitmap and starts UpdataThread with uploadHandler, which sets imgUrl on success.
 * submitRecharge refuses until imgUrl is set, and a successful submit clears the form and reloads
 * the records from page 1.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Net.AppInterface;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.RechargeListAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.RechargeListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.download_util.UpdataThread;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 充值（大额转账充值）：显示收款账户（recharge_account），填写金额并上传转账凭证（file_upload），
 * 提交审核（recharge_submitDae）；下方是充值记录（recharge_daeList，分页，页码从 1 开始）。
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Used only to recognise the image picker's answer in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 301;

    private TextView tvAccount;
    private EditText etMoney;
    private ImageView ivImg;
    private TextView tvImgTip;
    private TextView tvEmpty;
    private ListView lvList;

    private RechargeListAdapter mAdapter;
    private List<RechargeListBean.DataBean.ItemsBean> mData = new ArrayList<RechargeListBean.DataBean.ItemsBean>();
    private PageLoader mPager;

    /** 已上传的凭证地址 */
    private String imgUrl;
    /**
     * True from the start of an upload until uploadHandler gets its message. While it is set, taps
     * on the image do not open the picker, so only one upload runs at a time.
     */
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initNav("充值");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        tvAccount = (TextView) findViewById(R.id.tv_recharge_account);
        etMoney = (EditText) findViewById(R.id.et_recharge_money);
        ivImg = (ImageView) findViewById(R.id.iv_recharge_img);
        tvImgTip = (TextView) findViewById(R.id.tv_recharge_img_tip);
        tvEmpty = (TextView) findViewById(R.id.tv_recharge_empty);
        lvList = (ListView) findViewById(R.id.lv_recharge_list);

        mAdapter = new RechargeListAdapter(mContext, mData);
        lvList.setAdapter(mAdapter);
        // Each request from the loader goes to loadRechargeList, whose callbacks call done or fail
        // so paging can continue.
        mPager = new PageLoader(mData, mAdapter, tvEmpty) {
            @Override
            protected void request(int pgnm) {
                loadRechargeList(pgnm);
            }
        };
        lvList.setOnScrollListener(mPager);

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploading) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.tv_recharge_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecharge();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The account and the first record page are requested independently; neither waits for the
        // other.
        loadRechargeInfo();
        mPager.reload();
    }

    /** 收款账户 */
    private void loadRechargeInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadRechargeInfo(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("充值账户t：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("code") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        // optString returns an empty string for a missing key, so an absent field
                        // leaves its line blank instead of throwing.
                        tvAccount.setText("请转账至以下账户后上传转账凭证\n"
                                + "户名：" + data.optString("accountName") + "\n"
                                + "开户行：" + data.optString("bankName") + "\n"
                                + "账号：" + data.optString("bankNo"));
                    } else {
                        // A code other than 200 shows the server's msg in place of the account; a
                        // parse error leaves the text unchanged.
                        tvAccount.setText(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 充值记录，一次一页 */
    private void loadRechargeList(int pgnm) {
        AsyncHttpClientUtil.getInstance(mContext).loadRechargeList(pgnm, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("充值记录t：" + t);
                try {
                    RechargeListBean bean = JsonUtil.parseJsonToBean(t, RechargeListBean.class);
                    // A failing code or missing data ends paging by setting total to the rows
                    // held; for example, 20 rows give total 20, so onScroll stops asking.
                    if ("200".equals(bean.getCode()) && bean.getData() != null) {
                        mPager.total = bean.getData().getTotal();
                        if (bean.getData().getItems() != null) {
                            mData.addAll(bean.getData().getItems());
                        }
                        // pgnm rises only after a page is accepted, so the next request asks for
                        // the following page.
                        mPager.pgnm++;
                    } else {
                        // 没有更多
                        mPager.total = mData.size();
                    }
                    mAdapter.updata(mData);
                    mPager.showEmpty();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so done runs even when parsing throws; otherwise
                    // loadingFlag would stay set and no page could load again.
                    mPager.done();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                // Stops further paging and shows the empty tip if nothing is loaded, unless a
                // reload was waiting, in which case that reload starts instead.
                mPager.fail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer without a Uri, is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadImage(data.getData());
        }
    }

    /** 上传转账凭证，成功后记下图片地址 */
    private void uploadImage(Uri uri) {
        Bitmap photo = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // decodeStream gives null for data it cannot decode, and the null check below turns
            // that into a toast.
            photo = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photo == null) {
            ToastUtil.showToast("无法读取图片");
            return;
        }
        ivImg.setImageBitmap(photo);
        // The old address is dropped first, so a submit during or after a failed upload is
        // refused.
        imgUrl = null;
        uploading = true;
        tvImgTip.setText("凭证上传中…");
        mLoadingDlg.show();
        // uploadHandler was created on the main thread, so its handleMessage runs there and can
        // touch views.
        new UpdataThread(mContext, photo, AppInterface.uploadRechargeImg, uploadHandler).start();
    }

    private final Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // These two resets run for every message, whether the upload succeeded or not.
            uploading = false;
            mLoadingDlg.dismiss();
            // Only what 200 with body code "200" and a data.url counts as uploaded; every other
            // outcome falls through to the failure tip with imgUrl still null.
            if (msg.what == 200) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if ("200".equals(object.optString("code"))) {
                        imgUrl = object.getJSONObject("data").getString("url");
                        tvImgTip.setText("凭证已上传");
                        return;
                    }
                    ToastUtil.showToast(object.optString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvImgTip.setText("凭证上传失败，请点击重新上传");
        }
    };

    /** 提交充值审核 */
    private void submitRecharge() {
        // The trimmed text is what gets sent; parsing only checks it. "", "abc" or "0" give value
        // <= 0 and stop here, while "100.5" passes and is sent as "100.5".
        String money = etMoney.getText().toString().trim();
        double value = 0;
        try {
            value = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtil.showToast("请上传转账凭证");
            return;
        }
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadSumbitRecharge(money, imgUrl, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("提交充值t：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    ToastUtil.showToast(object.optString("msg"));
                    // The form is reset and the record list reloaded from page 1 only on success;
                    // if a page request is still pending, PageLoader defers the reload.
                    if (object.getInt("code") == 200) {
                        etMoney.setText("");
                        imgUrl = null;
                        ivImg.setImageDrawable(null);
                        tvImgTip.setText("点击左侧上传转账凭证");
                        mPager.reload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

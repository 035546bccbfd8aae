/*
 * Shows the face-to-face invitation page. onCreate binds the four views and then requests the
 * user's invitation data. On a response with code 200, the callback fills in the user name and the
 * invitation-code text and loads the two images with Glide. Any other code leaves the views as the
 * layout defines them.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;

public class MianduimianActivity extends BaseActivity {
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mianduimian);
        // Binding runs before initDatas, because the success callback writes to the bound views.
        ButterKnife.bind(this);
        initNav("面对面邀请");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        AsyncHttpClientUtil.getInstance(mContext).userVip_faceInvite(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------面对面邀请：" + content);
                // Any failure, such as bad JSON, a non-numeric code or a null data or obj, is logged
                // and reported to the user. The views then keep their layout defaults.
                try {
                    MianduimianBean mianduimianBean = JsonUtil.parseJsonToBean(content, MianduimianBean.class);
                    // The bean holds the code as a string, so it is parsed here. A non-numeric
                    // value throws and is caught below.
                    int code = Integer.parseInt(mianduimianBean.getCode());
                    // Any code other than 200 is ignored silently, with no toast shown.
                    if (code == 200) {
                        MianduimianBean.DataBean data = mianduimianBean.getData();
                        String headIcon = data.getObj().getImg();
                        // The invitation code is an int, so 123456 is shown as "复制邀请码:123456".
                        int invitationCode = data.getObj().getInvitationCode();
                        String invitationImg = data.getObj().getInvitationImg();
                        String userName = data.getObj().getUserName();

                        // Appending "" turns a null user name into the text "null" rather than
                        // throwing.
                        tvName.setText(userName + "");
                        tvCode.setText("复制邀请码:" + invitationCode);

                        GlideImageLoaderUtil.LoaderImgFillWhite(mContext, headIcon, ivImg);
                        GlideImageLoaderUtil.LoaderImgFillWhite(mContext, invitationImg, ivErweima);
                    }
                } catch (Exception e) {
                    LogUtil.i("---------面对面邀请解析失败：" + e);
                    // The toast uses the activity as its context.
                    Toast.makeText(MianduimianActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int statusCode, String content) {
                super.onFail(statusCode, content);
            }
        });

    }
}

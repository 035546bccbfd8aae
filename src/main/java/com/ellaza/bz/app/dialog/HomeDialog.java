/*
 * Shows a centred dialog with one image, loaded from the URL passed to the constructor, plus a
 * cancel control; callers attach listeners for tapping the image and for cancelling. The views are
 * sized and the image loaded in the constructor, so the URL cannot change afterwards.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;

public class HomeDialog extends Dialog {

    private Context mContext;

    private TextView tv_cancel;
    private ImageView iv_bg;// 图片
    private String imgUrl;

    public HomeDialog(Context context, String str) {
        super(context, R.style.AlertDialog1);
        this.mContext =context;
        this.imgUrl=str;
        initViews();
    }

    private void initViews() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_home, null);
        setContentView(view);

        Window window =getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params=window.getAttributes();
        // Three quarters of the screen width, e.g. 810 px on a 1080 px screen; the same value
        // sizes the window, the loader call and the image.
        int width = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
        params.width=width;
        window.setAttributes(params);

        LogUtil.i("窗体的宽："+imgUrl);
        iv_bg=(ImageView) findViewById(R.id.iv_bg);
        GlideImageLoaderUtil.LoaderImgAuto(mContext,imgUrl, iv_bg,width,0.7);

        tv_cancel=(TextView) findViewById(R.id.tv_cancel);

        // Height is 7/5 of the width: 810 px wide gives 7 * 810 / 5 = 1134 px. These params assume
        // iv_bg sits directly inside a RelativeLayout.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(width, 7* width/5);
        mParams.setMargins(0, 0, 0, 0);
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_bg.setLayoutParams(mParams);
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        tv_cancel.setOnClickListener(onCancelClickListener);
    }

    /**
     * The whole image acts as the "go" control, and each call replaces the previous listener.
     */
    public void setOnGoClickListener(View.OnClickListener onGoClickListener) {
        iv_bg.setOnClickListener(onGoClickListener);
    }

}

/*
 * Shows a dialog at the bottom of the screen with camera, album and cancel choices; callers attach
 * a click listener to each choice and may set the title text. It only wires up views, so the
 * actions and dismissing the dialog are left to those listeners.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;

/*
弹出摄像头相册选择对话框*/
public class CameraAlbumDialog extends Dialog {

    private TextView tv_camera;
    private TextView tv_album;
    private TextView tv_cancle;
    private TextView title;
    private LinearLayout camera;

    public CameraAlbumDialog(Context context) {
        super(context, R.style.AlertDialog1);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_camera_album, null);
        setContentView(view);
        // Unlike the consent dialog, this one can be closed with the back key or an outside tap.
        setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置对话框显示在底部
        WindowManager.LayoutParams params = window.getAttributes();


        // Full screen width with height fitted to the content, so the panel spans the bottom edge
        // from side to side.
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        tv_camera=(TextView) findViewById(R.id.tv_camera);
        tv_album=(TextView) findViewById(R.id.tv_album);
        tv_cancle=(TextView) findViewById(R.id.tv_cancle);
        title=(TextView) findViewById(R.id.tv_title);
        camera=(LinearLayout) findViewById(R.id.ll_camera);
    }

    /**
     * Works once the constructor has returned, since initViews finds the title view there.
     */
    public void setMyTitle(String text){
        title.setText(text);
    }

    /**
     * Looks the view up again rather than using the cached field; both refer to the same view, and
     * each call replaces the previous listener.
     */
    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        findViewById(R.id.tv_camera).setOnClickListener(onCameraClickListener);
    }

    public void setOnAlbumClickListener(View.OnClickListener onAlbumClickListener) {
        findViewById(R.id.tv_album).setOnClickListener(onAlbumClickListener);
    }


    public void setOnCancleClickListener(View.OnClickListener onAlbumClickListener) {
        findViewById(R.id.tv_cancle).setOnClickListener(onAlbumClickListener);
    }
}

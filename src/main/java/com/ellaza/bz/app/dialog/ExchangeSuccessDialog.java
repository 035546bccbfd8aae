/*
 * Centered alert at three quarters of the screen width, showing a message, an optional title image
 * and either one OK button or a row of two buttons. Views are bound in the constructor, so every
 * setter can be called before show(). setBtns shows the single button and setTwoBtnOut swaps it
 * for the two-button row; the caller attaches the click handlers.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

public class ExchangeSuccessDialog extends Dialog {
    private TextView tv_ok;
    private TextView tv_msg;
    private TextView tv_true;
    private TextView tv_false;
    private ImageView imageview_title;
    private LinearLayout ll_two_Btn;
    public ExchangeSuccessDialog(Context context) {
        super(context, R.style.AlertDialog1);
        initViews();
    }
    private void initViews(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_point_excahnge, null);
        setContentView(v);
        this.setCancelable(true);
        Window dlgWin = getWindow();
        dlgWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWin.getAttributes();
        // For example, a 1080 px screen gives an 810 px wide dialog whose height wraps the
        // content.
        int w = ScreenUtil.getScreenWidth(getContext())*3/4;
        lp.width = w;
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWin.setAttributes(lp);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_msg = (TextView)findViewById(R.id.tv_msg);
        tv_true = (TextView)findViewById(R.id.tv_true);
        tv_false = (TextView)findViewById(R.id.tv_false);
        ll_two_Btn = (LinearLayout) findViewById(R.id.ll_two_Btn);
        imageview_title = (ImageView)findViewById(R.id.imageview_title);
    }



    /**
     * The view is looked up again by id, and it is the same view as tv_ok.
     */
    public void setOnOkClickListener(View.OnClickListener listener){
        findViewById(R.id.tv_ok).setOnClickListener(listener);
    }

    public void setMsg(String msg){
        tv_msg.setText(msg);
    }

    public void setBtns(String submit){
         tv_ok.setVisibility(View.VISIBLE);
         tv_ok.setText(submit);
    }
    /**
     * The single OK button is hidden so that only the left and right buttons show.
     */
    public void setTwoBtnOut(){
        ll_two_Btn.setVisibility(View.VISIBLE);
        tv_ok.setVisibility(View.GONE);
    }
    public  void setLeftOnOkClickListener(View.OnClickListener listener){
        tv_true.setOnClickListener(listener);
    }
    public void setRightOnOkClickListener(View.OnClickListener listener){
        tv_false.setOnClickListener(listener);
    }
    public void setImage(int id){
        // Passing 0 hides the image instead of setting an empty resource.
        if(id!=0){
            imageview_title.setVisibility(View.VISIBLE);
            imageview_title.setImageResource(id);
        }else{
            imageview_title.setVisibility(View.GONE);
        }
    }
    public void setMylogCancelable(boolean cancelable){
         this.setCancelable(cancelable);
    }


}

/*
 * Centered message dialog with one confirm button that reports its result through
 * OnCustomDialogListener. Its views are bound in onCreate, so setTitle and setTextStyle need the
 * dialog to have been shown once. The confirm button and a programmatic cancel() both report 0, so
 * a caller cannot tell them apart.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

public class ConfirmSingleDialog extends Dialog {
    private TextView phoneTxt;
    private TextView confirmBtn;
    public interface OnCustomDialogListener{
        void back(int result);
    }
    private OnCustomDialogListener customDialogListener;
    public ConfirmSingleDialog(Context mContext, OnCustomDialogListener listener) {

        super(mContext, R.style.ConfirmDialog);
        customDialogListener=listener;

        // The back key cannot cancel the dialog, so this listener runs only when cancel() is
        // called from code.
        setCancelable(false);
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                customDialogListener.back(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_single);

        Window dlgWin = getWindow();
        dlgWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWin.getAttributes();
        // The width is 70% of the screen with the fraction truncated, for example 756 px on a 1080
        // px screen, and the height wraps the content.
        int w = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.7);
        lp.width = w;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWin.setAttributes(lp);

        initViews();
    }
    private void initViews(){
        phoneTxt = (TextView)this.getWindow().findViewById(R.id.dialog_phone);
        confirmBtn = (TextView)this.getWindow().findViewById(R.id.dialog_phone_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogListener.back(0);
                dismiss();
            }
        });
    }
    public void setTitle(String resId){
        phoneTxt.setText(resId);
    }

    /**
     * The flag is applied to the paints of both the message and the button.
     */
    public void setTextStyle(Boolean isBold){
        TextPaint tpa = phoneTxt.getPaint();
        tpa.setFakeBoldText(isBold);
        TextPaint tp = confirmBtn.getPaint();
        tp.setFakeBoldText(isBold);
    }
}

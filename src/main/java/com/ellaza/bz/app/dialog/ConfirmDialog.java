/*
 * Centered yes/no dialog that reports the user's choice as an integer through
 * OnCustomDialogListener. Its views are looked up in onCreate, which runs on the first show().
 * setTitle, setBtns and setTextStyle therefore work only after the dialog has been shown.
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

public class ConfirmDialog extends Dialog {
    private TextView phoneTxt;
    private TextView cancelBtn;
    private TextView confirmBtn;
    /**
     * Result codes: 1 for confirm, 0 for the cancel button, -1 when the dialog is cancelled.
     */
    public interface OnCustomDialogListener{
        void back(int result);
    }
    private OnCustomDialogListener customDialogListener;
    public ConfirmDialog(Context mContext,OnCustomDialogListener listener) {

        super(mContext, R.style.ConfirmDialog);
        customDialogListener=listener;

        // Since the back key cannot cancel this dialog, the -1 result arrives only when cancel()
        // is called from code.
        setCancelable(false);
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                customDialogListener.back(-1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirmcall);

        Window dlgWin = getWindow();
        dlgWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWin.getAttributes();
        // The width is 70% of the screen with the fraction truncated, so a 1080 px screen gives
        // 756 px; the height follows the content.
        int w = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.7);
        lp.width = w;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWin.setAttributes(lp);

        initViews();
    }
    private void initViews(){
        phoneTxt = (TextView)this.getWindow().findViewById(R.id.dialog_phone);
        cancelBtn = (TextView)this.getWindow().findViewById(R.id.dialog_phone_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is called before dismiss(), so it runs while the dialog is still
                // showing.
                customDialogListener.back(0);
                dismiss();
            }
        });
        confirmBtn = (TextView)this.getWindow().findViewById(R.id.dialog_phone_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogListener.back(1);
                dismiss();
            }
        });
    }
    public void setTitle(String resId){
        phoneTxt.setText(resId);
    }
    public void setBtns(String confirm,String cancel){
    	confirmBtn.setText(confirm);
    	cancelBtn.setText(cancel);
    }
    /**
     * Fake bold is applied on each text's paint instead of a bold typeface, and the same flag goes
     * to the message and both buttons.
     */
    public void setTextStyle(Boolean isBold){
    	TextPaint tpa = phoneTxt.getPaint();
    	tpa.setFakeBoldText(isBold);
    	TextPaint tp = confirmBtn.getPaint();
    	tp.setFakeBoldText(isBold);
    	TextPaint tpc = cancelBtn.getPaint();
    	tpc.setFakeBoldText(isBold);
    }
}

/*
 * Prompts for an amount to convert, with a width of the screen width minus twice getPixel(context,
 * 40) and a fixed 163:100 width-to-height ratio. Pressing the convert button trims the input and
 * checks it is not empty. It then dismisses the dialog and hands the text to the listener
 * registered through setOnPointDialogListener.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

public class PointDialog extends Dialog{

    public interface PointDialogListener{
        public void onConvert(String Num);
    }
    
    private PointDialogListener onPointDialogListener;
    
    public void setOnPointDialogListener(PointDialogListener onPointDialogListener) {
        this.onPointDialogListener = onPointDialogListener;
    }

    public PointDialog(final Context context) {
        super(context,R.style.LoadingDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.view_pop_item, null);
        int w = ScreenUtil.getScreenWidth(context)-ScreenUtil.getPixel(context, 40)*2;
        // Height is w*100/163, truncated, so a width of 1000 gives a height of 613.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(w,w*100/163);
        this.setContentView(v, params);
        final EditText NumEdit=(EditText)findViewById(R.id.EditTxt);
       (findViewById(R.id.convertBtn)).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String Num=NumEdit.getText().toString().trim();
               // Whitespace-only input trims to empty; a toast asks for the amount and the dialog
               // stays open.
               if(TextUtil.isEmpty(Num)){
                   Toast.makeText(context,"请输入兑换积分的金额",Toast.LENGTH_SHORT).show();
               }else{
                   // The dialog is dismissed first, then the listener receives the trimmed text as
                   // is, with no numeric check.
                   dismiss();
                   onPointDialogListener.onConvert(Num);
               }
           }
       });
        
    }

    
}

/*
 * Exit prompt with one button. It cannot be cancelled with the back key, so the button is the way
 * out. setMessageTxt also resizes the root view to suit whether a message is present, and
 * setBtnClick either installs the caller's handler or falls back to a plain dismiss.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

public class ExitDialog extends Dialog {
	
	private Context mContext;
	private TextView MessageTxt;
	private View ExitBtn;
	private View v;

	public ExitDialog(Context context) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		v= LayoutInflater.from(mContext). inflate(R.layout.view_dialog_exit, null);
		setContentView(v);
		
		MessageTxt = (TextView)findViewById(R.id.MessageTxt);
        ExitBtn = (View)findViewById(R.id.ExitBtn);
        setCancelable(false);
	}

	public void setMessageTxt(String message) {
        MessageTxt.setText(message);
        // The width is the screen minus ScreenUtil.getPixel(mContext, 50) on each side; an empty
        // message gives a short box of w/3, and otherwise the box is slightly taller than wide.
        // For w = 980 that is 326 or 1010.
        int w=ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 50)*2;
        int h;
        if (TextUtil.isEmpty(message)) {
        	h=w/3;
		}else {
			h=w*100/97;
		}
        v.setLayoutParams(new FrameLayout.LayoutParams(w, h));
	}
	
	public void setBtnClick(android.view.View.OnClickListener listener) {
    	// A null listener means the button just dismisses the dialog; a given listener replaces
    	// that behavior and must dismiss the dialog itself.
    	if (listener==null) {
    		ExitBtn.setOnClickListener(new View.OnClickListener() {	
    			@Override
    			public void onClick(View v) {
    				dismiss();
    			}
    		});
		}else {
			ExitBtn.setOnClickListener(listener);
		}
	}

}

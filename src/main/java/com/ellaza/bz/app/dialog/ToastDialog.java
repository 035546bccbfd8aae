/*
 * Shows a message dialog that the back key cannot cancel, with one button that dismisses it unless
 * the caller installs another listener. Width is the screen width minus getPixel(context, 120),
 * and height keeps a 1675:1000 width-to-height ratio; for example, 960 wide gives 573 high.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

public class ToastDialog extends Dialog{
	
	private TextView msgTextView;
	private int w;
	public ToastDialog(Context context) {
		super(context,R.style.LoadingDialog);
		View v = LayoutInflater.from(context).inflate(R.layout.view_toast_view, null);
		msgTextView=(TextView)v.findViewById(R.id.msgTxt);
        w=ScreenUtil.getScreenWidth(context)-ScreenUtil.getPixel(context,120);
        this.setContentView(v, new LinearLayout.LayoutParams(w,w*1000/1675));
        this.setCancelable(false);
        // Installs the default dismiss handler, so the button closes the dialog even if the caller
        // never sets a listener.
        setBntClicklistener(null);
	}

	public void setMsg(String msg){
		msgTextView.setText(msg);
	}
   public void setBntClicklistener(View.OnClickListener listener){
	   TextView  btn=(TextView)findViewById(R.id.subBtn);
	   // A null listener is swapped for plain dismissal; a caller's listener must dismiss the
	   // dialog itself if that is wanted.
	   if(listener==null){
		   listener=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			};
	   }
	   btn.setOnClickListener(listener);
   }
}

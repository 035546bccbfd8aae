/*
 * Shows an update prompt with a message and two buttons, both of which only dismiss the dialog
 * unless replaced through setBtnClick. isConstraint(true) hides the later button so only the other
 * one remains. setMessageTxt both fills the text and sizes the dialog, so the size depends on
 * whether a message is given.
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

public class UpdateDialog extends Dialog {

	private Context mContext;
	private View v;
	private TextView MessageTxt;
	private View ViewLine;
	private View LaterBtn,PromptlyBtn;

	public UpdateDialog(Context context) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		v = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_update, null);
		this.setContentView(v);
		MessageTxt = (TextView) this.findViewById(R.id.MessageTxt);
		LaterBtn = (View) this.findViewById(R.id.LaterBtn);
		PromptlyBtn = (View) this.findViewById(R.id.PromptlyBtn);
		this.setCancelable(false);
	}

	public void isConstraint(boolean isFlag) {
		// True gives GONE, so the later button takes no layout space; false restores VISIBLE.
		int flag=isFlag?View.GONE:View.VISIBLE;
		LaterBtn.setVisibility(flag);
	}

	public void setMessageTxt(String message) {
		MessageTxt.setText(message);
		// Width is the screen width minus twice getPixel(mContext, 60). The default height is
		// w*100/70, so 700 wide gives 1000 high; an empty message shrinks the height to a third of
		// the width, 233.
		int w = ScreenUtil.getScreenWidth(mContext)- ScreenUtil.getPixel(mContext, 60) * 2;
		int h=w*100/70;
		if(TextUtil.isEmpty(message)){
			 h = w / 3;
		}
		v.setLayoutParams(new FrameLayout.LayoutParams(w,h));
	}

	public void setBtnClick(View.OnClickListener listener1, View.OnClickListener listener2) {
		// Either listener may be null and then falls back to dismissing the dialog; the first goes
		// to the later button, the second to the other.
		if (listener1 == null) {
			listener1 = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			};
		}
		if (listener2 == null) {
			listener2 = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			};
		}
		LaterBtn.setOnClickListener(listener1);
		PromptlyBtn.setOnClickListener(listener2);
	}
}

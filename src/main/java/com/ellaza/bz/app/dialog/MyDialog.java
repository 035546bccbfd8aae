/*
 * Builds a centred message dialog from the dialog_my layout with an OK button and, for the confirm
 * type, a cancel button and divider. The constructor inflates and wires the views, so setMsg,
 * setLeftTxt, setRightTxt and the listener setters can be chained on the instance before or after
 * show. Each button looks up its listener at click time. With a listener set, only the listener
 * runs; without one, the dialog dismisses itself.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 通用提示框
 * type 1：只有"确定"按钮的提示；type 2：带"取消""确定"的确认框
 * 设置了监听的按钮只回调监听（由调用方决定是否dismiss），没有设置监听的按钮点击后关闭对话框
 */
public class MyDialog extends Dialog {

    public static final int TYPE_ALERT = 1;
    public static final int TYPE_CONFIRM = 2;

    private TextView tv_msg;
    private TextView tv_cancel;
    private TextView tv_ok;
    private View v_line;
    private View.OnClickListener onOkClickListener;
    private View.OnClickListener onCancelClickListener;

    public MyDialog(Context context, int type) {
        super(context, R.style.AlertDialog1);
        initViews(type);
    }

    private void initViews(int type) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_my, null));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is three quarters of what ScreenUtil reports; a width of 1080 gives 810.
            lp.width = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
            window.setAttributes(lp);
        }

        tv_msg = (TextView) findViewById(R.id.tv_my_dialog_msg);
        tv_cancel = (TextView) findViewById(R.id.tv_my_dialog_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_my_dialog_ok);
        v_line = findViewById(R.id.v_my_dialog_line);

        // Only TYPE_ALERT hides the cancel button and divider; any other type value shows both.
        if (type == TYPE_ALERT) {
            tv_cancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set the dialog stays open, so the listener must call dismiss
                // itself if the dialog should close.
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public MyDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    /**
     * 左边按钮（取消）的文字
     */
    public MyDialog setLeftTxt(String txt) {
        tv_cancel.setText(txt);
        return this;
    }

    /**
     * 右边按钮（确定）的文字
     */
    public MyDialog setRightTxt(String txt) {
        tv_ok.setText(txt);
        return this;
    }

    /**
     * Passing null restores the default of dismissing on click.
     */
    public MyDialog setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
        return this;
    }

    public MyDialog setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }
}

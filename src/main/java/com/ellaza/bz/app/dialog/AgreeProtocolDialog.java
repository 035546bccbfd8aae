/*
 * Shows a privacy-policy consent dialog that only its two buttons can answer, and reports the
 * result to one OnAgreeProtocolListener. The constructor builds every view at once. In the header
 * and footer lines, the bracketed policy title becomes a link that calls goShowProtocol. The agree
 * and decline buttons call cancel with true or false. The listener must be set before the dialog
 * is shown, because every click path calls it without a null check.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

public class AgreeProtocolDialog extends Dialog  implements View.OnClickListener {
    /**
     * Receives both the consent result and link taps, and stays null until
     * setOnAgreeProtocolListener is called.
     */
    private OnAgreeProtocolListener onAgreeProtocolListener;

    Context mContext;
    TextView tv_true,tv_no,tv_center,tv_line_1,tv_line_2;

    public AgreeProtocolDialog(Context context) {
        super(context, R.style.AlertDialog1);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_agree_protocol, null));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//设置对话框显示在中间
        WindowManager.LayoutParams params = window.getAttributes();

        // Integer arithmetic: on a 1080 px wide screen this gives 3 * 1080 / 4 = 810 px.
        int width = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
        params.width = width;
        window.setAttributes(params);
        // Neither outside taps nor the back key close the dialog, so the user must answer with one
        // of the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tv_true=(TextView) findViewById(R.id.tv_true);
        tv_no=(TextView) findViewById(R.id.tv_no);
        tv_center=(TextView) findViewById(R.id.tv_center);
        tv_line_1=(TextView) findViewById(R.id.tv_line_1);
        tv_line_2=(TextView) findViewById(R.id.tv_line_2);
        tv_line_1.setText(getSpannableString("本《隐私权政策》着重提醒您关注以下内容："));
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        tv_line_1.setMovementMethod(LinkMovementMethod.getInstance());//移动的方法

        String str1="1.为向您提供服务及保障您的交易安全，我们会申请相关权限并收集必要的信息；\n";

        String str2="2.基于您的授权，我们可能会获取您的相册等信息（可选），您有权拒绝或取消授权；\n";
        // Items 1 and 2 stay plain; item 3 gets its own builder so that only it is bold.
        SpannableStringBuilder builder=new SpannableStringBuilder(str1 + str2);

        String str3="3.基于您的授权，我们可能会获取您的设备信息（必要），用于识别账号异常状态等；\n";
        SpannableStringBuilder builder2=new SpannableStringBuilder(str3);
        // The bold span covers all of item 3, including its trailing newline, and it survives when
        // builder2 is appended to builder.
        builder2.setSpan(new StyleSpan(Typeface.BOLD), //粗体显示
                0, //起始位置
                str3.length(), //结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String str4="4.您可以查询、更正、删除您的个人信息，我们同时提供账户注销的渠道。";
        SpannableStringBuilder builder4=new SpannableStringBuilder(str4);

        builder.append(builder2);
        builder.append(builder4);

        tv_center.setText(builder);




        tv_line_2.setText(getSpannableString("您可以查看完整版《隐私权政策》"));
        tv_line_2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_true.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    /**
     * Colours the part of str from the first 《 through the first 》, brackets included, and makes
     * it a link; for the header line that is 《隐私权政策》. str must contain both marks in that order,
     * or setSpan throws.
     */
    private SpannableString getSpannableString(String str) {
        SpannableString spannableString=new SpannableString(str);
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {//字体的点击事件
                onAgreeProtocolListener.goShowProtocol();
            }

            @Override
            public void updateDrawState(TextPaint ds) {//设置字体样式（是否有下划线）
                ds.setUnderlineText(false);//去除下划线
            }
        };
        spannableString.setSpan(clickableSpan, str.indexOf("《"), str.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3a70c6"));//设置指定字体颜色

        spannableString.setSpan(colorSpan,
                str.indexOf("《"), str.indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }




    /**
     * Only the two buttons use this class as their listener. The dialog does not dismiss itself,
     * so closing it is up to the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_true:
                onAgreeProtocolListener.cancel(true);
                break;
            case R.id.tv_no:
                onAgreeProtocolListener.cancel(false);
                break;
        }
    }

    public void setOnAgreeProtocolListener(OnAgreeProtocolListener onAgreeProtocolListener) {
        this.onAgreeProtocolListener = onAgreeProtocolListener;
    }

    public interface OnAgreeProtocolListener {
        void cancel(boolean agree);
        void goShowProtocol();
    }

}

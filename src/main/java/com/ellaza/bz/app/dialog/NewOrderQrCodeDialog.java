/*
 * Shows one service code of an ordered product in a centred dialog: the product title, an optional
 * product image, an optional QR image, and the code text with a status line. The constructor
 * captures all values and initViews applies them once. Status "1" shows the code as usable; any
 * other value, null included, strikes the code through in grey with a used-or-expired message. The
 * close button only dismisses the dialog.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailNewBean;
import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 订单详情：商品的一个服务码（到店出示核销）
 * status "1" 为可用，其余为已使用/不可用（服务码加删除线）
 */
public class NewOrderQrCodeDialog extends Dialog {

    private Context mContext;
    private String title;
    private String img;
    private String qrCodeUrl;
    private OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean codeArrayBean;
    private String status;

    /**
     * @param title         商品名称
     * @param img           商品图片
     * @param qrCodeUrl     服务码二维码图片地址（为空时只显示服务码）
     * @param codeArrayBean 服务码
     * @param status        服务码状态，"1" 可用
     */
    public NewOrderQrCodeDialog(Context context, String title, String img, String qrCodeUrl,
                                OrderDetailNewBean.DataBean.ProductItemsBean.CodeArrayBean codeArrayBean, String status) {
        super(context, R.style.AlertDialog1);
        this.mContext = context;
        this.title = title;
        this.img = img;
        this.qrCodeUrl = qrCodeUrl;
        this.codeArrayBean = codeArrayBean;
        this.status = status;
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_order_qrcode, null));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is four fifths of what ScreenUtil reports; a width of 1080 gives 864.
            lp.width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;
            window.setAttributes(lp);
        }

        ((TextView) findViewById(R.id.tv_qrcode_title)).setText(title);
        ImageView iv_goods = (ImageView) findViewById(R.id.iv_qrcode_goods_img);
        // With no image URL the product image view is set to GONE, so it takes no space in the
        // layout.
        if (img != null && img.length() > 0) {
            Glide.with(mContext).load(img).into(iv_goods);
        } else {
            iv_goods.setVisibility(View.GONE);
        }

        ImageView iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode_img);
        // The QR view is made visible and loaded only when a URL is given; otherwise it keeps the
        // visibility the layout sets.
        if (qrCodeUrl != null && qrCodeUrl.length() > 0) {
            iv_qrcode.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(qrCodeUrl).into(iv_qrcode);
        }

        // A missing bean or code falls back to "", so neither the text nor the span below ever
        // sees null.
        String disCode = codeArrayBean == null || codeArrayBean.getDisCode() == null ? "" : codeArrayBean.getDisCode();
        TextView tv_discode = (TextView) findViewById(R.id.tv_qrcode_discode);
        TextView tv_status = (TextView) findViewById(R.id.tv_qrcode_status);
        // Comparing with "1".equals keeps a null status from throwing and sends it to the unusable
        // branch.
        if ("1".equals(status)) {
            tv_discode.setText(disCode);
            tv_status.setText("请到店出示服务码");
        } else {
            SpannableString spannableString = new SpannableString(disCode);
            // The strikethrough covers the whole code, from 0 to its length; an empty code gets an
            // empty span.
            spannableString.setSpan(new StrikethroughSpan(), 0, disCode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_discode.setText(spannableString);
            tv_discode.setTextColor(Color.parseColor("#999999"));
            tv_status.setText("服务码已使用或已失效");
        }

        findViewById(R.id.tv_qrcode_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

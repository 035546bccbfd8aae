/*
 * Centered coupon popup with two layouts, one for each constructor. The first shows a list of
 * MallCouponBean rows through DailyAdapter, with an OK button and a clickable whole-view area. The
 * second fills in one CouponNewBean's fields and loads its image with Glide. wholeView and list
 * are assigned only by the first constructor, so setOnClickHandler and setCouponData expect that
 * one.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.CouponNewBean;
import com.ellaza.bz.app.bean.MallCouponBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

public class CouponDialog extends Dialog {
	
	private Context mContext;
	private RelativeLayout wholeView;
	private ListView list;
	private TextView okTxt;

	public CouponDialog(Context context) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		setContentView(R.layout.dialog_coupon);
		
		Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int w = ScreenUtil.getScreenWidth(mContext);
        // The width is five sixths of the screen, and the height is w*5*85/336 with integer steps,
        // so w = 1080 gives 900 x 1366.
        lp.width = w*5/6;
        lp.height = w*5*85/336;
        window.setAttributes(lp);
        
        wholeView = (RelativeLayout)findViewById(R.id.wholeView);
        list = (ListView)findViewById(R.id.listview);
        okTxt = (TextView)findViewById(R.id.okBtn);
        okTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 我的卡券详情：一张代金券/消费码（图片、码、剩余数量、有效期、门店）
	 */
	public CouponDialog(Context context, CouponNewBean bean) {
		super(context, R.style.UpdateDialog);
		mContext = context;
		setContentView(R.layout.dialog_coupon_new);

		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Only the width is set here, so the height comes from the layout.
		lp.width = ScreenUtil.getScreenWidth(mContext) * 5 / 6;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(true);

		((TextView) findViewById(R.id.tv_coupon_title)).setText(bean.getTitle());
		((TextView) findViewById(R.id.tv_coupon_sname)).setText(bean.getSname());
		TextView codeTxt = (TextView) findViewById(R.id.tv_coupon_code);
		// The code and address rows are hidden rather than left blank when their values are empty.
		if (!TextUtil.isEmpty(bean.getCheck())) {
			codeTxt.setText(bean.getCheck());
		} else {
			codeTxt.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.tv_coupon_num)).setText("剩余：" + (bean.getShengyuNum() == null ? "0" : bean.getShengyuNum()));
		((TextView) findViewById(R.id.tv_coupon_date)).setText("有效期：" + (bean.getValidityDate() == null ? "" : bean.getValidityDate()));
		TextView addressTxt = (TextView) findViewById(R.id.tv_coupon_address);
		if (!TextUtil.isEmpty(bean.getAddress())) {
			addressTxt.setText(bean.getAddress());
		} else {
			addressTxt.setVisibility(View.GONE);
		}
		ImageView img = (ImageView) findViewById(R.id.iv_coupon_img);
		// The bean's img is preferred, and pimg is used only when img is empty.
		String imgUrl = !TextUtil.isEmpty(bean.getImg()) ? bean.getImg() : bean.getPimg();
		Glide.with(mContext).load(imgUrl).into(img);

		okTxt = (TextView) findViewById(R.id.tv_coupon_ok);
		okTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setOnClickHandler(View.OnClickListener callback) {
		wholeView.setOnClickListener(callback);
	}
	
	/**
	 * Each call builds a new adapter over the given list.
	 */
	public void setCouponData(List<MallCouponBean> data){
		DailyAdapter mAdapter = new DailyAdapter(mContext, data);
		list.setAdapter(mAdapter);
	}

}

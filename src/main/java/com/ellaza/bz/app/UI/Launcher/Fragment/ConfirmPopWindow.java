/*
 * Shows a small popup with the referrer's name, picture and level badge, anchored under a view and
 * right-aligned to it, while dimming the host activity. The constructor fills the layout from the
 * bean. showAtBottom sizes and sets up the window, measures the content and shows it as a
 * drop-down. The context must be an Activity, because it is cast for dimming both on showing and
 * on dismiss.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiao.nicevideoplayer.NiceUtil;

public class ConfirmPopWindow extends PopupWindow {

	private Context context;
	private UserVipmyvipBean.DataBean.ObjBean bean;



	public ConfirmPopWindow(Context context, UserVipmyvipBean.DataBean.ObjBean bean) {
		super(context);
		this.context = context;
		this.bean = bean;
		initalize();
	}
	private TextView tv_tjr;
	private RoundImageView  iv_img;
	private ImageView iv_dengji;
	private void initalize() {
		View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
		tv_tjr = (TextView) view.findViewById(R.id.tv_tjr);
		iv_img = (RoundImageView) view.findViewById(R.id.iv_img);
		iv_dengji = (ImageView) view.findViewById(R.id.iv_dengji);
		tv_tjr.setText(bean.getTuiJian());
		// The image is loaded only for a non-empty address; otherwise the layout's default image
		// stays.
		if (bean.getTuiImg() != null && bean.getTuiImg().length() > 0 && !bean.getTuiImg().equals("")){
			ImageLoader.getInstance().displayImage(bean.getTuiImg(), iv_img);
		}

		LogUtil.i("---------会员中心主页：邀请人会员等级是"+bean.getTuiLevel());
		// Levels "1" to "3" each pick a badge; any other value keeps the layout's default.
		if (bean.getTuiLevel().equals("1")){
			iv_dengji.setImageResource(R.mipmap.hyzx_icon_tuanzhang);
		}else if (bean.getTuiLevel().equals("2")){
			iv_dengji.setImageResource(R.mipmap.hyzx_icon_dianzhu);
		}else if (bean.getTuiLevel().equals("3")){
			iv_dengji.setImageResource(R.mipmap.hyzx_icon_fws);
		}

		setContentView(view);

	}


	private void initWindow() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width is 40% of the screen width, e.g. 432 px on a 1080 px screen, and height is fixed
		// at 86 dp.
		double v = dm.widthPixels * 0.4;
		setWidth((int) v);
		setHeight(NiceUtil.dp2px(context,(float)86));
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		double v1 = dm.widthPixels * 0.4;
		LogUtil.i("邀请人宽度："+(int)v1+"高度:"+getHeight());
		// 设置背景
		setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// Dimming is applied before the popup shows, and the dismiss listener restores full
		// opacity.
		backgroundAlpha((Activity) context, 0.6f);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha((Activity) context, 1f);

			}
		});

	}

	public void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Lowering alpha makes the whole activity window translucent behind the popup.
		lp.alpha = bgAlpha;  //0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
	/*
 * 将弹出框显示在targetView下方，与其右边对齐
 */
	public void showAtBottom(View targetView) {
		initWindow();
		getContentView().measure(makeDropDownMeasureSpec(getWidth()),
				makeDropDownMeasureSpec(getHeight()));
		// The x offset shifts the popup left by the width difference, so the right edges meet. For
		// example, a 500 px anchor and 432 px content give an offset of 68 px.
		PopupWindowCompat.showAsDropDown(ConfirmPopWindow.this, targetView, targetView.getWidth() - getContentView().getMeasuredWidth(), 0, Gravity.START);
	}

	/**
	 * Turns a size or WRAP_CONTENT into a measure spec. WRAP_CONTENT measures unspecified, and any
	 * other value measures exactly at that size.
	 */
	private static int makeDropDownMeasureSpec(int measureSpec) {
		int mode;
		if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
			mode = View.MeasureSpec.UNSPECIFIED;
		} else {
			mode = View.MeasureSpec.EXACTLY;
		}
		return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
	}
}

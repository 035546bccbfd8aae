/*
 * Reuses the IntegrateAdaper cell for alliance subcategories, passing a wider rectangular image
 * sized from the screen, 14 sp titles, a 300 ms fade-in displayer and a white cell background.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.ellaza.bz.app.bean.TypeTwoBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.integrate.adapter.IntegrateAdaper;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 联盟页二级分类两列网格：每格一张图加名称（白底，同 IntegrateAdaper 的格子），点击由 AllianceAdaper 的 OnItemClickListener 处理
 */
public class AlianceGridviewAdapter extends IntegrateAdaper {

	public AlianceGridviewAdapter(Context context, List<TypeTwoBean> data) {
		// Example: a 1048 px wide screen gives 1048*190/524 = 380 px wide and 380*12/19 = 240 px
		// high.
		super(data, context, imgW(context), imgW(context) * 12 / 19, 14,
				new FadeInBitmapDisplayer(300, true, false, false));
	}

	/** 与 AllianceAdaper 中的尺寸一致：宽为屏宽 190/524，高宽比 12:19 */
	private static int imgW(Context context) {
		return ScreenUtil.getScreenWidth(context) * 190 / 524;
	}

	/** 白底 */
	@Override
	protected void onNewItem(LinearLayout layout) {
		layout.setBackgroundColor(Color.WHITE);
	}
}

/*
 * Adds only constructors, so it draws exactly the same clamped five-star rating as GradeStatView.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 五星评分显示：setSelectCnt(4.5f) 显示四颗半星（与 GradeStatView 相同的画法）。
 */
public class GradeView extends GradeStatView {

	public GradeView(Context context) {
		super(context);
	}

	public GradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

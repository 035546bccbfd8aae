/*
 * A flow layout that keeps XCFlowLayout's arrangement and only changes how the measured size is
 * resolved.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.bz.app.Widget.xflowlayout.XCFlowLayout;

/**
 * 自动换行的布局：子视图从左到右排列，放不下时换到下一行（用于评价标签）。
 * 排列同 XCFlowLayout；量出的宽高不超过 AT_MOST 给的大小。
 */
public class FlowLayout extends XCFlowLayout {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int resolveFlowSize(int size, int measureSpec) {
		// resolveSize keeps the wanted size when unspecified, caps it at an AT_MOST limit, and
		// uses the exact size when one is given.
		return resolveSize(size, measureSpec);
	}
}

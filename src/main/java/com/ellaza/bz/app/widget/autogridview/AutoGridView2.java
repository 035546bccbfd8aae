/*
 * Grid view that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
 * MeasureSpec can hold. It therefore takes the full height of all its rows instead of being
 * limited by its parent, and it draws no dividers.
 */
package com.ellaza.bz.app.Widget.autogridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoGridView2 extends GridView {

	public AutoGridView2(Context context) {
		super(context);
	}

	public AutoGridView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoGridView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}


	
}

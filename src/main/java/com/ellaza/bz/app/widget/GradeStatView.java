/*
 * Draws a read-only row of five stars. Each star is painted grey, then painted orange again,
 * clipped to the filled fraction. setSelectCnt clamps the count to 0..5 and redraws. onMeasure
 * defaults to a 12dp height, and onDraw fits the stars as squares of the content height.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五星评分：setSelectCnt(3.5f) 显示三颗半星。
 */
public class GradeStatView extends View {

	private static final int STAR_COUNT = 5;

	private float selectCnt = 0;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mStar = new Path();
	private final int mOnColor = Color.parseColor("#FFB400");
	private final int mOffColor = Color.parseColor("#DDDDDD");

	public GradeStatView(Context context) {
		super(context);
	}

	public GradeStatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Out-of-range counts are clamped to 0..5; for example, -1 becomes 0 and 7 becomes 5.
	 */
	public void setSelectCnt(float cnt) {
		if (cnt < 0) {
			cnt = 0;
		} else if (cnt > STAR_COUNT) {
			cnt = STAR_COUNT;
		}
		this.selectCnt = cnt;
		invalidate();
	}

	public float getSelectCnt() {
		return selectCnt;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int defH = (int) (12 * density);
		int h = resolveSize(defH, heightMeasureSpec);
		// The default width is five squares of side h plus four 2dp gaps. At density 2: h is 24
		// and the gap is 4, so 24*5+4*4 = 136.
		int w = resolveSize(h * STAR_COUNT + (int) (2 * density) * (STAR_COUNT - 1), widthMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (h <= 0) {
			return;
		}
		// Leftover width is shared evenly among the four gaps. When the width is too narrow the
		// gap is clamped to 0.
		float gap = STAR_COUNT > 1 ? (getWidth() - getPaddingLeft() - getPaddingRight() - h * STAR_COUNT) / (float) (STAR_COUNT - 1) : 0;
		if (gap < 0) {
			gap = 0;
		}
		for (int i = 0; i < STAR_COUNT; i++) {
			float left = getPaddingLeft() + i * (h + gap);
			buildStar(left, getPaddingTop(), h);
			mPaint.setColor(mOffColor);
			canvas.drawPath(mStar, mPaint);
			// The fill for each star is its share of the count. For 3.5, stars 0 to 2 get 1, star
			// 3 gets 0.5 and star 4 gets 0.
			float fill = Math.min(1f, Math.max(0f, selectCnt - i));
			if (fill > 0) {
				canvas.save();
				// Clipping to the left fraction of the star's square paints only that part orange.
				canvas.clipRect(left, getPaddingTop(), left + h * fill, getPaddingTop() + h);
				mPaint.setColor(mOnColor);
				canvas.drawPath(mStar, mPaint);
				// Restoring drops the clip so the next star draws in full.
				canvas.restore();
			}
		}
	}

	/**
	 * Builds ten points, 36 degrees apart starting at the top, alternating between the outer
	 * radius and 0.4 of it. y is subtracted because screen y grows downward, and reset clears the
	 * previous star from the shared path.
	 */
	private void buildStar(float left, float top, float size) {
		mStar.reset();
		float cx = left + size / 2f;
		float cy = top + size / 2f;
		float outer = size / 2f;
		float inner = outer * 0.4f;
		for (int k = 0; k < 10; k++) {
			double angle = Math.PI / 2 + k * Math.PI / 5;
			float r = (k % 2 == 0) ? outer : inner;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy - (float) (r * Math.sin(angle));
			if (k == 0) {
				mStar.moveTo(x, y);
			} else {
				mStar.lineTo(x, y);
			}
		}
		mStar.close();
	}
}

/*
 * Vertical index bar that draws an array of letters stacked top to bottom and reports the letter
 * under the finger. onMeasure makes the bar letters.length × itemHeight tall, capped by the
 * parent's height. onDraw and dispatchTouchEvent both split the stored height evenly among the
 * letters, so drawing and hit-testing line up. The field choose holds the highlighted index and is
 * shared by touch handling and drawing.
 */
package com.ellaza.bz.app.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;

public class LetterListView extends View {
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private String[] letters = new String[] {};
	/**
	 * -1 means no letter is highlighted.
	 */
	int choose = -1;// 选中
	private Paint paint = new Paint();
	private float yPos;
	private int height;
	private int width;
	/**
	 * Pixel height given to each letter when computing the measured height.
	 */
	private int itemHeight = 120;
	private int txtSize;
	private int bottomMargin=0;
	public LetterListView(Context context) {
		super(context);
		bottomMargin=ImageUtil.dip2px(getContext(), 20);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bottomMargin=ImageUtil.dip2px(getContext(), 20);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bottomMargin=ImageUtil.dip2px(getContext(), 20);
	}

	/**
	 * Keeps the caller's array and only redraws; height keeps whatever the last measure produced.
	 */
	public void updateData(String[] arr) {
		letters = arr;
		LogUtil.i("定位控件：装在数据："+height);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//父容器
		ViewGroup parentView=(ViewGroup) getParent();
		// Stays 0 before the parent is laid out, and then the height cap below is skipped.
		int parentHeight=0;
		if (parentView!=null) {
			parentHeight=parentView.getHeight();
		}
		LogUtil.i("定位控件：父控件 测量大小："+parentHeight);
		if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			 ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();  
			 // Forces the bottom margin on every measure, overwriting any margin set in layout
			 // XML.
			 params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);  
		}
		if (letters!=null&&letters.length>0) {
			width=getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);//宽度
			
			//算高度
			height=letters.length*itemHeight;
			if (parentHeight!=0&&parentHeight<height) {
				//超出父容器高度，控件高度调整为父容器高度减去底部边距
				height=parentHeight-bottomMargin;
				LogUtil.i("定位控件：超出父控件高度，控件高度调整为"+height);
			}
			setMeasuredDimension(width, height);
		}else{
			height=getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);//高度
			width=getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);//宽度
			setMeasuredDimension(width, height);
		}
		LogUtil.i("定位控件：测量大小："+height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.i("定位控件：数组长度："+letters.length);
		if (letters.length==0) {
			return ;
		}
		// Integer slot height; e.g. height 1740 with 26 letters gives 66, and the leftover pixels
		// at the bottom stay empty.
		int h = height / letters.length;
		LogUtil.i("定位控件：绘制画布："+height);
		for (int i = 0; i < letters.length; i++) {
			// The paint is set up again on each pass because reset() at the end of the loop clears
			// it.
			paint.setColor(Color.parseColor("#999999"));
			paint.setTypeface(Typeface.DEFAULT);
			paint.setTextSize(ScreenUtil.getPixel(getContext(), 18));
			paint.setAntiAlias(true);
			if (choose == i) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.parseColor("#666666"));
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of slot i.
			yPos = h * i + h;
			canvas.drawText(letters[i], xPos, yPos, paint);
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;

		// Maps the touch y to a slot; e.g. y=300, height=1560, 26 letters gives 5. Indexes outside
		// the array are rejected below.
		final int c = (int) (y / height * letters.length);
		LogUtil.i("定位控件：点击事件："+height);
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (oldChoose != c) {
				// With no listener the highlight does not move either.
				if (listener != null && c >= 0 && c < letters.length) {
					listener.onTouchingLetterChanged(1,letters[c]);
					choose = c;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (oldChoose != c) {
				if (listener != null && c >= 0 && c < letters.length) {
					listener.onTouchingLetterChanged(1,letters[c]);
					choose = c;
					invalidate();
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			// Release clears the highlight and reports key 0 with a null letter.
			choose = -1;
			invalidate();

			if (listener!=null) {
				listener.onTouchingLetterChanged(0,null);
			}

			break;
		}

		// Consuming every event keeps MOVE and UP coming to this view.
		return true;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * key is 1 with the touched letter while it changes, and 0 with null on release.
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(int key,String string);
	}

}

/*
 * Scrolls one line of text leftward across the view on a Handler loop. setText puts the text at
 * the screen's right edge and starts the loop, each tick moves the x coordinate and redraws, and
 * onDraw paints the text at that x. Attaching restarts the loop, and detaching stops it through
 * the mStopMarquee flag and by removing the queued message.
 */
package com.ellaza.bz.app.Widget.horizonScrollTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class HorizonScrollTextView extends TextView{
	
	private float mCoordinateX;//当前初始坐标位置
	private float mCoordinateX_1;//为了保存最初的坐标，在这里处理无限循环滚动问题
	private float mTextWidth;//字符串显示宽度
	private String mText;
	private boolean mStopMarquee;//是否停止  一开始是false
	private int speedTime = 30;//滚动间隔(毫秒)
	private int viewHeight = 0;//view高度
	private float textSize = 15;
	
	/**
	 * Each message 0 moves the text once and schedules the next one, so only one message should be
	 * queued at a time; a second would double the speed.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Resets to the saved start once the text has moved more than textWidth+5 past the left edge.
				if (mCoordinateX < -(mTextWidth+5)) {
					mCoordinateX = mCoordinateX_1;
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, 500);
					}
				}else{
					// At 4 pixels every 30 ms the text moves about 133 pixels per second; after a
					// reset the loop waits 500 ms before moving again.
					mCoordinateX = mCoordinateX - 4;
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, speedTime);
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	public HorizonScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.RIGHT);
		
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		setLayoutParams(param);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is kept so onDraw can centre the text vertically.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);	
		setMeasuredDimension(widthMeasureSpec, viewHeight);
	}
	
	public void setText(Context context,String text){
		mText = text;
		DisplayMetrics dm = new DisplayMetrics();
		mCoordinateX_1 = context.getResources().getDisplayMetrics().widthPixels;  
		mCoordinateX = mCoordinateX_1; 
		mTextWidth = getPaint().measureText(mText);
		
		// Removing a queued tick before posting a new one keeps a single loop running when setText
		// is called again.
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		
		mHandler.sendEmptyMessageDelayed(0, 500);
	}
	
	@Override
	protected void onAttachedToWindow() {
		mStopMarquee = false;
		super.onAttachedToWindow();
		// The loop restarts only if text has been set and no tick is already queued.
		if (mText != null && !mHandler.hasMessages(0)) {
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		mStopMarquee = true;
		mHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		if (mText==null || mText.isEmpty()) {
			return;
		}	
		
		//按view高度与字体高度计算绘制的纵坐标
		int baseline = (viewHeight / 2) - getFontHeight(textSize) / 2;
		canvas.drawText(mText, mCoordinateX, baseline, getPaint());
	}
	
	//得到文本的高度
	private int getFontHeight(float fontSize)
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
	
}

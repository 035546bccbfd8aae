/*
 * A single-line text view that scrolls its text from right to left in a loop by moving its own
 * scroll offset. onMeasure records the width and the length of the scroll run. startScroll posts
 * the view itself as a Runnable, and each run moves the text 3 px, then re-posts itself every 10
 * ms until stopScroll sets isStop. setText hides the view until the next run makes it visible.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ellaza.bz.app.Util.LogUtil;

public class MarqueeText extends AppCompatTextView implements Runnable {

    /**
     * The horizontal scroll offset applied on each tick. A negative value places the text to the
     * right of the view's left edge.
     */
    private int currentScrollX;
    private boolean isStop = true;
    /**
     * How far the text scrolls before it wraps: the larger of the measured text width and the view
     * width.
     */
    private int textWidth;
    private int parentWith;
    private boolean isMeasure = false;

    /**
     * Set by startScroll, so that the first run after a start begins with the text just off the
     * right edge, at -getWidth().
     */
    boolean initCurrentScrollX = false;

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as the view's own size, replacing what the text view measured; the
        // spec width also becomes the minimum scroll run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        final int h = MeasureSpec.getSize(heightMeasureSpec);
        parentWith=w;
        setMeasuredDimension(w,h);//父类的宽高

        getTextWidth();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * For example, with a 300 px view and 500 px of text, a cycle goes from -300 to 500 in 3 px
     * steps, which is about 267 ticks. That is at least 2.7 s at 10 ms per tick.
     */
    private void getTextWidth() {
        //文本宽度
        textWidth=(int) getPaint().measureText(getText().toString());

        if ( parentWith > textWidth){//适配文字小于父view宽
            textWidth=parentWith;

        }
        LogUtil.i("条幅宽度："+textWidth);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // The view stays hidden after a text change until the next scroll tick makes it visible
        // again.
        setVisibility(INVISIBLE);
        super.setText(text, type);
        isMeasure=false;

    }

    @Override
    public void run() {
        // A stopped marquee drops its pending tick without re-posting, which ends the loop.
        if (isStop){return;}
        setVisibility(VISIBLE);

        if (initCurrentScrollX){
            currentScrollX=-getWidth();
            initCurrentScrollX=false;
        }

        currentScrollX += 3;//滚动快慢
        scrollTo(currentScrollX,0);

        // Once the text has moved a full run past the left edge, it jumps back to just off the
        // right edge and starts over.
        if (getScrollX() >= textWidth) {
            scrollTo(-getWidth(), 0);
            currentScrollX=-getWidth();
        }
        postDelayed(this, 10);
    }

    @Override
    public boolean isFocused() {
        // Always reports focus, so any text view behaviour that depends on focus treats this view
        // as focused.
        return true;
    }

    public void startScroll() {
        isStop = false;
        initCurrentScrollX=true;
        // Removes any tick that is already pending, so a repeated start does not run two loops
        // that each advance the offset.
        this.removeCallbacks(this);
        post(this);
     }
     public void stopScroll() {
         currentScrollX = 0;
         isStop = true;
    }
     public void startFor0() {
         currentScrollX = 0;
        startScroll();
    }

}

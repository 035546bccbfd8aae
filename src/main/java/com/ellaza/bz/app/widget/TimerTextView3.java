/*
 * Counts down on screen by hours, minutes and seconds with the same tick loop as its sibling:
 * start sets a flag and runs one tick, and each tick redraws the fields, reports to an optional
 * listener, takes 1000 ms off the remaining time and re-posts itself a second later. The remaining
 * time is kept in milliseconds and set through setSecond before start. At zero or below the fields
 * read "00" rather than dashes, and onFinish is reported on each following tick until stop or
 * detaching from the window clears the flag.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;

public class TimerTextView3 extends LinearLayout implements Runnable{
	private TextView Vhour,Vmin,Vseconds;
	private TextView tv_minutes_dot,tv_hour_dot;
	private boolean run = false;
    private long	Second;
    private OnTimerListener OnTimerListener;

    public TimerTextView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniUI(context);
	}
    
    public void iniUI(Context context) {
		View myView = LayoutInflater.from(context).inflate(R.layout.view_time_textviews3, null);
		Vhour = (TextView) myView.findViewById(R.id.tv_hours);
		Vmin= (TextView) myView.findViewById(R.id.tv_minutes);
		Vseconds= (TextView) myView.findViewById(R.id.tv_seconds);
		
		tv_minutes_dot = (TextView) myView.findViewById(R.id.tv_minutes_dot);
		tv_hour_dot = (TextView) myView.findViewById(R.id.tv_hour_dot);
		addView(myView);
	}

    public void start(){
        run = true;
        run();
    }
    public void stop(){
        run = false;
    }
    
    public boolean isRunning(){
        return run;
    }
    public void setSecond(long Second){
        // Seconds are multiplied by 1000; a value of 45 becomes 45000 and takes 45 ticks to reach
        // zero.
        this.Second = Second*1000;
    }
    public void setDotColor(){
    	tv_minutes_dot.setTextColor(Color.WHITE);
    	tv_hour_dot.setTextColor(Color.WHITE);
    }
    private void ComputeTime(){
        if (Second > 0) {
            // Worked example: Second 59000 gives s 59, below 60, so the fields read 00, 00 and 59;
            // 3600000 gives m 60, h 1 and reads 01, 00, 00.
            long s = Second / 1000;
            if (s >= 60) {
                int m = (int) (s / 60);
                if (m >= 60) {
                    int h = m / 60;
                    Vhour.setText(get0Num(h));
                    Vmin.setText(get0Num(m % 60));
                    Vseconds.setText(get0Num(((int) s) % 60));
                } else {
                    Vhour.setText("00");
                    Vmin.setText(get0Num(m));
                    Vseconds.setText(get0Num(((int) s) % 60));
                }
            } else {
                Vhour.setText("00");
                Vmin.setText("00");
                Vseconds.setText(get0Num((int) s));
            }
        } else {
            Vhour.setText("00");
            Vmin.setText("00");
            Vseconds.setText("00");
        }
    }
  
    public static String get0Num(int n){
    	// Single digits gain a leading zero, so 9 gives "09" and 10 stays "10".
    	return n<10?"0"+n:String.valueOf(n);

    }
    @Override
    public void run() {
        if (run) {
            ComputeTime();
            if (Second<=0) {
                if(OnTimerListener!=null)
                    OnTimerListener.onFinish();
            }else{
                if(OnTimerListener!=null)
                    OnTimerListener.onRunning(Second);
            }
            // Only one tick may be pending; dropping the old one first means a repeated start
            // still ticks once per second.
            removeCallbacks(this);
            Second-=1000;
            postDelayed(this, 1000);
        } else
            removeCallbacks(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        // The flag goes false before the view detaches, so the next queued tick ends the loop.
        stop();
        super.onDetachedFromWindow();
    }
    public void OnTimerListener(OnTimerListener OnTimerListener){
        this.OnTimerListener = OnTimerListener;
    }

    public interface OnTimerListener{
        void onRunning(long Second);
        void onFinish();
    }
}

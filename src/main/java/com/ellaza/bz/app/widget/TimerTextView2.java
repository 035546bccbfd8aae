/*
 * Counts down on screen by hours, minutes and seconds: it inflates a layout of three time fields
 * and two separators and, once started, re-posts itself on the view's queue every 1000 ms,
 * redrawing the remaining time and telling an optional listener. The remaining time is held in
 * milliseconds, so setSecond should come before start. Calling stop, or detaching from the window,
 * clears the flag that the next tick checks. At zero or below, each field shows "--" and onFinish
 * is reported on each later tick until stop is called.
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

public class TimerTextView2 extends LinearLayout implements Runnable{
	private TextView Vhour,Vmin,Vseconds;
	private TextView tv_minutes_dot,tv_hour_dot;
	private boolean run = false;
    private long	Second;
    private OnTimerListener OnTimerListener;

    public TimerTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniUI(context);
	}
    
    public void iniUI(Context context) {
		View myView = LayoutInflater.from(context).inflate(R.layout.view_time_textviews2, null);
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
        // Stored as milliseconds, so 90 seconds becomes 90000; each tick subtracts 1000.
        this.Second = Second*1000;
    }
    public void setDotColor(){
    	tv_minutes_dot.setTextColor(Color.WHITE);
    	tv_hour_dot.setTextColor(Color.WHITE);
    }
    private void ComputeTime(){
        if (Second>0) {
			// Worked example: Second 3725000 gives s 3725, m 62, h 1, so the fields read 01, 02
			// and 05.
			long s = Second/1000;
			if(s>=60){
				int m = (int) (s/60);
				if(m>=60){
					int h = m/60;
					Vhour.setText(get0Num(h));
					Vmin.setText(get0Num(m%60));
					Vseconds.setText(get0Num(((int) s)%60));
				}else{
					Vhour.setText("00");
					Vmin.setText(get0Num(m));
					Vseconds.setText(get0Num(((int) s)%60));
				}
			}else{
				Vhour.setText("00");
				Vmin.setText("00");
				Vseconds.setText(get0Num((int)s));
			}
		}else{
			  Vhour.setText("--");
			  Vmin.setText("--");
			  Vseconds.setText("--");
		}
    }
  
    
    public static String get0Num(int n){
    	// Pads to two digits: 7 gives "07", while 125 hours prints as "125".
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
            // Removing any pending tick before posting keeps exactly one queued, so calling start
            // while already running does not double the speed.
            removeCallbacks(this);
            Second-=1000;
            postDelayed(this, 1000);
        } else
            removeCallbacks(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        // Clears the flag first, so a tick already posted finds it false and removes itself
        // instead of touching a detached view.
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

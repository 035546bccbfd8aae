/*
 * Countdown display that shows the remaining time as two-digit day, hour, minute and second fields
 * in an inflated layout. setSecond stores the duration in milliseconds, and start sets the run
 * flag and ticks at once. Each tick reposts itself on the view's handler one second later,
 * subtracting 1000 ms per tick. stop, which is also called on detach, clears the flag, so the next
 * tick cancels the chain. getDistanceTime is a separate helper that compares two timestamp
 * strings.
 */
package com.ellaza.bz.app.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimerTextView extends LinearLayout implements Runnable{
	/**
	 * Remaining milliseconds; it keeps dropping by 1000 per tick and can go negative.
	 */
	private long Second;// 总时长
	private boolean run=false;//是否运行
	private TextView Vday,Vhour,Vmin,Vseconds,tv_days_dot,tv_hour_dot,tv_minutes_dot,tv_seconds_dot;
	private OnTimerListener OnTimerListener;
	
	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniUI(context);
	}
	public void iniUI(Context context){
		View view=LayoutInflater.from(context).inflate(R.layout.view_time_textviews, null);
		Vday=(TextView) view.findViewById(R.id.tv_days);
		Vhour=(TextView) view.findViewById(R.id.tv_hours);
		Vmin=(TextView) view.findViewById(R.id.tv_minutes);
		Vseconds=(TextView) view.findViewById(R.id.tv_seconds);
		// Only the minute and hour separators are looked up; setDotColor recolors just these two.
		tv_minutes_dot=(TextView) view.findViewById(R.id.tv_minutes_dot);
		tv_hour_dot=(TextView) view.findViewById(R.id.tv_hour_dot);
		addView(view);
	}
	public void start(){
		run=true;
		// The first tick runs synchronously on the caller's thread.
		run();
	}
	public void stop(){
		run=false;
	}
	public boolean isRunning(){
		return run;
	}
	
	/**
	 * 设置秒数（内部按毫秒保存）
	 * @param time
	 */
	public void setSecond(long time){
		Second=time*1000;
	}
	public void setDotColor(){
		tv_minutes_dot.setTextColor(0xffffffff);
		tv_hour_dot.setTextColor(0xffffffff);
	}
	
	

	/**
	 * Splits the seconds into fields; e.g. 90061 s gives 1501 min, 25 h, so 1 day, 1 h, 1 min, 1
	 * s.
	 */
	private void ComputeTime() {
         
	         long Stime=Second;
		
			if(Stime > 0)
			{
				Stime = Stime/1000;
				if(Stime >= 60)
				{
					int endTime=(int)(Stime/60);
					if(endTime>=60)
					{
						int hour=endTime/60;
						if (hour>=24) {
							int day=hour/24;
							Vday.setText(get0Num(day));
							int hours = hour%24;
							Vhour.setText(get0Num(hours));
						}else{
							Vday.setText("00");
							Vhour.setText(get0Num(hour));
						}
						int min=endTime%60;
						Vmin.setText(get0Num(min));
						int sec=(int) Stime%60;
						Vseconds.setText(get0Num(sec));
					}else
					{
						Vday.setText("00");
						Vhour.setText("00");
						Vmin.setText(get0Num(endTime));
						int sec=(int) Stime%60;
						Vseconds.setText(get0Num(sec));
					}
				}
				else
				{
					Vday.setText("00");
					Vhour.setText("00");
					Vmin.setText("00");
					Vseconds.setText(get0Num((int) Stime));
				}
			}else
			{
				Vday.setText("00");
				Vhour.setText("00");
				Vmin.setText("00");
				Vseconds.setText("00");
			}
	}
	
	/**
	 * Pads one-digit values to two characters; values of 100 or more keep all their digits.
	 */
	public static String get0Num(int num){
		String s="";
		if (num<10) {
			s="0"+num;
		}else{
			s=String.valueOf(num);
		}
		return s;
	}

	@Override
	public void run() {
		if(run){
			ComputeTime();
			// While run stays true, onFinish fires on every tick once the time reaches zero, until
			// stop is called.
			if (Second <= 0) {
				if (OnTimerListener!=null) {
					OnTimerListener.onFinish();
				}
			}else{
				if (OnTimerListener!=null) {
					OnTimerListener.onRunning(Second);
				}
			}
			// Removing before posting leaves at most one pending tick, even if start is called
			// again while running.
			removeCallbacks(this);
			Second=Second-1000;
			postDelayed(this, 1000);
		}else{
			removeCallbacks(this);
		}
	}
	
	
	
	@Override
	protected void onDetachedFromWindow() {
		// Stopping on detach ends the tick chain on its next run.
		stop();
		super.onDetachedFromWindow();
	}
	public void OnTimerListener(OnTimerListener listener){
		OnTimerListener=listener;
	}
	public interface OnTimerListener{
		public void onRunning(long millisUntilFinished);
		public void onFinish();
	}
	/**
     * 比较两个时间的差值，返回去掉天、时、分后剩余的秒数
     * @param one:第一个时间
     * @param two：第二个时间
     * */
	public int getDistanceTime(String one, String two) {
        // Returns only the seconds left after whole days, hours and minutes of one − two; e.g. a
        // 3725000 ms difference gives 1 h 2 min 5 s, so 5. It returns 0 if either string fails to
        // parse.
        int sec = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar c = Calendar.getInstance();

            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            Date date1 = df.parse(one);
            c.setTime(date1);
            Date date2 = df.parse(two);
            long time1=date1.getTime();
            long time2=date2.getTime();
            // A negative difference when one is earlier gives negative parts, so sec can be
            // negative.
            long diff = time1-time2;
            long day = diff / (24 * 60*60 * 1000);
            Log.i("dev", "tian--==="+day+"...one="+one+"..-----.two==="+two );
            long hour = diff / (60 * 60 * 1000) - day * 24;
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (int) ((diff/1000)-day*24*60*60-hour*60*60-(min*60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  sec;
	}
}

/*
 * Shows a countdown as separate tens and units digits for days, hours, minutes and seconds, styled
 * from XML attributes when it is built. addTime splits a number of seconds into those digits and
 * stores it as Second. start then runs a Timer whose task posts a message each second; the handler
 * calls countDown to take a second off the digits, then decrements Second and reports to the
 * listener. The digits on screen are the state countDown reads and writes, so addTime or setTime
 * must fill them before start. stop cancels the Timer and is also called on detach and when the
 * digits run out.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerView extends LinearLayout {

	private TextView tv_day_decade;
	private TextView tv_day_unit;
	private TextView tv_hour_decade;
	private TextView tv_hour_unit;
	private TextView tv_min_decade;
	private TextView tv_min_unit;
	private TextView tv_sec_decade;
	private TextView tv_sec_unit;

	private TextView tv_day_text;
	private TextView tv_hour_text;
	private TextView tv_min_text;
	private TextView tv_sec_text;

	private LinearLayout ll_day_bg;
	private LinearLayout ll_hour_bg;
	private LinearLayout ll_min_bg;
	private LinearLayout ll_sec_bg;

	/**
	 * Non-null only while ticking; start and stop use null to tell whether a Timer is live.
	 */
	private Timer timer;
	/**
	 * Remaining seconds reported to the listener. Only addTime sets it and setTime leaves it
	 * alone, so listener values follow the last addTime call.
	 */
	private long Second;
	private OnTimerListener OnTimerListener;

	/**
	 * Inside this class the bare name OnTimerListener in an expression resolves to the field
	 * below, not the interface.
	 */
	public void OnTimerListener(OnTimerListener onTimerListener) {
		this.OnTimerListener = onTimerListener;
	}

	public interface OnTimerListener {
		public void onFinish();
		public void onRunning(long Second);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the view, normally
	 * the main thread, so countDown's view updates run there and not on the Timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			countDown();
			// Each tick takes one second off Second, matching the digits countDown shows.
			if (Second > 0)
				Second--;
			// Example with addTime(2): the first tick shows 01 and reports onRunning(1), the
			// second shows 00 and reports onFinish. The third tick finds every digit at zero, so
			// countDown stops the Timer, and onFinish is reported again.
			if (Second <= 0) {
				if (OnTimerListener != null)
					OnTimerListener.onFinish();
			} else {
				if (OnTimerListener != null)
					OnTimerListener.onRunning(Second);
			}
		}
	};

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View inflate = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_countdowntimer, this);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RushBuyCountDownTimerView);
		// The numbers index into the RushBuyCountDownTimerView styleable array. textSize goes to
		// setTextSize(float), which reads it as scaled pixels.
		textSize = ta.getInteger(4, 10);
		textColor = ta.getColor(2, 0xff333333);
		bg_ResId = ta.getResourceId(0, 0x00000000);
		textBgList = ta.getInt(1, 0);
		textColorList = ta.getInt(3, 0);
		ta.recycle();

		tv_hour_decade = (TextView) inflate.findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) inflate.findViewById(R.id.tv_hour_unit);

		tv_day_decade = (TextView) inflate.findViewById(R.id.tv_day_decade);
		tv_day_unit = (TextView) inflate.findViewById(R.id.tv_day_unit);

		tv_min_decade = (TextView) inflate.findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) inflate.findViewById(R.id.tv_min_unit);

		tv_sec_decade = (TextView) inflate.findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) inflate.findViewById(R.id.tv_sec_unit);

		tv_day_text = (TextView) inflate.findViewById(R.id.tv_day_text);
		tv_hour_text = (TextView) inflate.findViewById(R.id.tv_hour_text);
		tv_min_text = (TextView) inflate.findViewById(R.id.tv_min_text);
		tv_sec_text = (TextView) inflate.findViewById(R.id.tv_sec_text);

		ll_day_bg = (LinearLayout) inflate.findViewById(R.id.ll_day_bg);
		ll_hour_bg = (LinearLayout) inflate.findViewById(R.id.ll_hour_bg);
		ll_min_bg = (LinearLayout) inflate.findViewById(R.id.ll_min_bg);
		ll_sec_bg = (LinearLayout) inflate.findViewById(R.id.ll_sec_bg);

		tv_hour_decade.setTextSize(textSize);
		tv_hour_unit.setTextSize(textSize);
		tv_day_decade.setTextSize(textSize);
		tv_day_unit.setTextSize(textSize);
		tv_min_decade.setTextSize(textSize);
		tv_min_unit.setTextSize(textSize);
		tv_sec_decade.setTextSize(textSize);
		tv_sec_unit.setTextSize(textSize);

		tv_day_text.setTextSize(textSize);
		tv_hour_text.setTextSize(textSize);
		tv_min_text.setTextSize(textSize);
		tv_sec_text.setTextSize(textSize);

		// A resource id of 0 means no background was given. textBgList picks the boxes: 0 is all
		// four, 1 to 4 is day, hour, minute or second alone, and 5 is all but day. Any other value
		// sets none.
		if (bg_ResId != 0x00000000) {
			switch (textBgList) {
			case 0:
				ll_day_bg.setBackgroundResource(bg_ResId);
				ll_hour_bg.setBackgroundResource(bg_ResId);
				ll_min_bg.setBackgroundResource(bg_ResId);
				ll_sec_bg.setBackgroundResource(bg_ResId);
				break;
			case 1:
				ll_day_bg.setBackgroundResource(bg_ResId);
				break;
			case 2:
				ll_hour_bg.setBackgroundResource(bg_ResId);
				break;
			case 3:
				ll_min_bg.setBackgroundResource(bg_ResId);
				break;
			case 4:
				ll_sec_bg.setBackgroundResource(bg_ResId);
				break;
			case 5:
				ll_hour_bg.setBackgroundResource(bg_ResId);
				ll_min_bg.setBackgroundResource(bg_ResId);
				ll_sec_bg.setBackgroundResource(bg_ResId);
				break;
			}
		}
		// Uses the same codes as the background switch but colours only the digit views; the day,
		// hour, minute and second label views keep their layout colour.
		switch (textColorList) {
		case 0:
			tv_day_decade.setTextColor(textColor);
			tv_day_unit.setTextColor(textColor);
			tv_hour_decade.setTextColor(textColor);
			tv_hour_unit.setTextColor(textColor);
			tv_min_decade.setTextColor(textColor);
			tv_min_unit.setTextColor(textColor);
			tv_sec_decade.setTextColor(textColor);
			tv_sec_unit.setTextColor(textColor);
			break;
		case 1:
			tv_day_decade.setTextColor(textColor);
			tv_day_unit.setTextColor(textColor);
			break;
		case 2:
			tv_hour_decade.setTextColor(textColor);
			tv_hour_unit.setTextColor(textColor);
			break;
		case 3:
			tv_min_decade.setTextColor(textColor);
			tv_min_unit.setTextColor(textColor);
			break;
		case 4:
			tv_sec_decade.setTextColor(textColor);
			tv_sec_unit.setTextColor(textColor);
			break;
		case 5:
			tv_hour_decade.setTextColor(textColor);
			tv_hour_unit.setTextColor(textColor);
			tv_min_decade.setTextColor(textColor);
			tv_min_unit.setTextColor(textColor);
			tv_sec_decade.setTextColor(textColor);
			tv_sec_unit.setTextColor(textColor);
			break;
		}
	}

	public void start() {
		// The null check keeps a repeated start from adding a second Timer and doubling the tick
		// rate. A delay of 0 makes the first second come off at once.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer's own thread, so it only posts a message and leaves all
					// view work to the handler.
					handler.sendEmptyMessage(0x00);
				}
			}, 0, 1000);
		}

	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			// A cancelled java.util.Timer cannot schedule again, so clearing the field lets a
			// later start build a fresh one.
			timer = null;
		}
	}

	public void addTime(long Second) {
		this.Second = Second;
		// Example: 90061 seconds gives _min 1501, so mSecond is 1, mMinute is 1501 % 60 = 1, 1501
		// / 60 = 25 hours gives mHour 1 and mDay 1, shown as 01 01 01 01.
		long _min = (long) (Second / 60);
		long _hour = (long) (_min / 60);
		long _day = (long) (_hour / 24);

		Log.e("小时", "" + ((int) _day));

		Log.e("小时", "" + (Second % 24));
		int mSecond = (int) (Second % 60);
		int minutes = (int) _min;
		int mMinute = minutes % 60;
		int mHour = minutes / 60 % 24;
		int mDay = minutes / 60 / 24;
		setTime(mDay, mHour, mMinute, mSecond);

	}

	private int day_decade = 0;
	private int day_unit = 0;
	private int hour_decade = 0;
	private int hour_unit = 0;
	private int min_decade = 0;
	private int min_unit = 0;
	private int sec_decade = 0;
	private int sec_unit = 0;
	private int day = 0;
	private int hour = 0;
	private int min = 0;
	private int sec = 0;

	public void setTime(int Day, int Hour, int Minute, int Second) {
		// Each value becomes a tens and a units digit, for example Day 12 becomes 1 and 2, so the
		// two views cover 0 to 99.
		this.day_decade = Day / 10;
		this.day_unit = Day - day_decade * 10;
		this.hour_decade = Hour / 10;
		this.hour_unit = Hour - hour_decade * 10;
		this.min_decade = Minute / 10;
		this.min_unit = Minute - min_decade * 10;
		this.sec_decade = Second / 10;
		this.sec_unit = Second - sec_decade * 10;
		timeClean();
	}

	/**
	 * Writes the digits as text; countDown later parses that text back with Integer.valueOf, so
	 * the views must hold plain integers.
	 */
	private void timeClean() {
		tv_day_decade.setText(day_decade + "");
		tv_day_unit.setText(day_unit + "");
		tv_hour_decade.setText(hour_decade + "");
		tv_hour_unit.setText(hour_unit + "");
		tv_min_decade.setText(min_decade + "");
		tv_min_unit.setText(min_unit + "");
		tv_sec_decade.setText(sec_decade + "");
		tv_sec_unit.setText(sec_unit + "");
	}

	// Takes one second off the shown digits; each digit borrows from the next higher one when it wraps
	public Boolean countDown() {
		// The && chain stops at the first digit that does not wrap, so a digit changes only when
		// every lower one borrowed. Example: 01 00 00 sends both second and both minute digits to
		// 9 and 5, then the hour units go from 1 to 0 and the chain stops, leaving 00 59 59.
		if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade)
				&& isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade)
				&& isDay4Unit(tv_hour_unit) && isDay4Decade(tv_hour_decade)
				&& isDay4Unit(tv_day_unit) && isDay4Decade(tv_day_decade)) {
			// Reached only when all eight digits wrapped, meaning the display was all zeros before
			// this tick. The wrapped values are overwritten with zeros and the Timer stops.
			ToastUtil.showToast("时间到了");
			tv_day_decade.setText("0");
			tv_day_unit.setText("0");
			tv_hour_decade.setText("0");
			tv_hour_unit.setText("0");
			tv_min_decade.setText("0");
			tv_min_unit.setText("0");
			tv_sec_decade.setText("0");
			tv_sec_unit.setText("0");
			stop();
			return false;
		}
		return false;
	}

	/**
	 * Minute and second tens wrap to 5, so together with the units' 9 a borrow turns 00 into 59.
	 */
	private boolean isCarry4Decade(TextView tv_decade) {
		int decade = Integer.valueOf(tv_decade.getText().toString()) - 1;
		if (decade < 0) {
			tv_decade.setText(5 + "");
			return true;
		}
		tv_decade.setText(decade + "");
		return false;
	}

	private boolean isCarry4Unit(TextView tv_unit) {
		int unit = Integer.valueOf(tv_unit.getText().toString()) - 1;
		if (unit < 0) {
			tv_unit.setText(9 + "");
			return true;
		}
		tv_unit.setText(unit + "");
		return false;
	}

	private boolean isDay4Unit(TextView tv_unit) {
		int hour = Integer.valueOf(tv_unit.getText().toString()) - 1;
		if (hour < 0) {
			// This wraps to 9 while its tens digit is above 0. At 0 it wraps to 3, and
			// isDay4Decade wraps to 2, so a full borrow gives 23. The day digits use the same pair.
			TextView tv_decade = tv_unit == tv_hour_unit ? tv_hour_decade : tv_day_decade;
			tv_unit.setText((Integer.valueOf(tv_decade.getText().toString()) > 0 ? 9 : 3) + "");
			return true;
		}
		tv_unit.setText(hour + "");
		return false;
	}

	/**
	 * Wraps to 2 so that, with isDay4Unit's 3, a full borrow on the hours gives 23.
	 */
	private boolean isDay4Decade(TextView tv_decade) {
		int hour_decade = Integer.valueOf(tv_decade.getText().toString()) - 1;
		if (hour_decade < 0) {
			tv_decade.setText(2 + "");
			return true;
		}
		tv_decade.setText(hour_decade + "");
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping here keeps the Timer thread from posting ticks to a view that is no longer in a
		// window.
		stop();
		super.onDetachedFromWindow();
	}

	private Context context;
	/**
	 * Read from the attributes once in the constructor; changing them later does not restyle the
	 * views.
	 */
	int textSize, textColor, bg_ResId, textBgList, textColorList;
}

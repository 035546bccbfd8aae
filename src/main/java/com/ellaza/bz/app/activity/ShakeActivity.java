/*
 * Turns a shake or a button tap into one lucky-draw request and shows the server's msg. The
 * accelerometer listener is registered only between onResume and onPause, and sensorManager is
 * fetched in initDatas, which onCreate runs before the first onResume. Both paths meet in shake,
 * which checks login and then isLoading, so only one request runs at a time.
 */
package com.ellaza.bz.app.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇：摇动手机（加速度传感器）或点按钮 → shake_lucky（uid），显示回答的 msg（抽中什么由服务端定）。
 * 未登录先去登录。
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener {

	/** 超过重力加速度这么多（m/s²）算一次摇动 */
	private static final float SHAKE_THRESHOLD = 15f;
	/** 两次摇动之间至少间隔（毫秒） */
	private static final long SHAKE_INTERVAL = 2000;

	private SensorManager sensorManager;
	private TextView resultTxt;
	/**
	 * Starts at 0, so the first detected shake always passes the interval check.
	 */
	private long lastShake;
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		initNavHeader();
		initNav("摇一摇");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		resultTxt = (TextView) findViewById(R.id.tv_shake_result);
		findViewById(R.id.Btn_shake).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shake();
			}
		});
	}

	@Override
	protected void initDatas() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				// Without an accelerometer nothing registers and only the button works.
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Example: at rest the magnitude is about 9.81, so g is near 0, and a jolt to 26 m/s²
		// gives about 16.2, above the threshold. A free fall gives about -9.81, whose absolute
		// value stays below it.
		double g = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		if (Math.abs(g) > SHAKE_THRESHOLD && now - lastShake > SHAKE_INTERVAL) {
			lastShake = now;
			shake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * The button path does not touch lastShake, so taps are limited only by isLoading.
	 */
	private void shake() {
		if (MyApp.uid == null) {
			startActivity(AppIntent.getLoginActivity(mContext));
			return;
		}
		if (isLoading) {
			return;
		}
		isLoading = true;
		resultTxt.setText("正在摇...");
		AsyncHttpClientUtil.getInstance(mContext).ShakeLucky(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				// isLoading is cleared on both success and failure, so a failed request does not
				// block later shakes.
				isLoading = false;
				try {
					JSONObject json = new JSONObject(s);
					resultTxt.setText(json.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
					resultTxt.setText("");
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				isLoading = false;
				resultTxt.setText("网络错误，请再摇一次");
			}
		});
	}
}

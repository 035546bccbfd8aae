/*
 * Process-wide registry of daemon Timers: createTimer builds each timer and records it, and
 * stopAllTimer cancels every recorded one and empties the list, so later timers start a fresh
 * batch.
 */
package com.ellaza.bz.app.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 定时器管理：createTimer 建的定时器都登记在这里，stopAllTimer 一次全部取消。
 */
public class TimerManger {

	private static TimerManger instance;

	private final List<Timer> mTimers = new ArrayList<Timer>();

	private TimerManger() {
	}

	public static synchronized TimerManger getInstance() {
		if (instance == null) {
			instance = new TimerManger();
		}
		return instance;
	}

	public synchronized Timer createTimer() {
		Timer timer = new Timer(true);
		mTimers.add(timer);
		return timer;
	}

	public synchronized void stopAllTimer() {
		for (Timer timer : mTimers) {
			timer.cancel();
		}
		mTimers.clear();
	}
}

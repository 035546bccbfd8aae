/*
 * Keeps one process-wide registry of open Activities in a stack, with the newest on top.
 * BaseActivity adds each page in onCreate and removes it in onDestroy. The lookup and finish
 * methods scan from the top down, so "most recent" means last registered.
 */
package com.ellaza.bz.app.App;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内 Activity 栈：打开的页面登记在这里，便于按类查找、关闭或全部关闭。
 */
public class ActivityManager {

	/**
	 * Created lazily by getInstance; the synchronized getter makes sure only one instance is ever
	 * built.
	 */
	private static ActivityManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * 登记页面，同一实例只登记一次
	 */
	public void addActivity(Activity activity) {
		// Null and already-registered instances are ignored, so calling this twice for the same
		// page leaves one entry.
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 移除登记（不关闭页面）
	 */
	public void deleteActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 移除该类的所有登记（不关闭页面）
	 */
	public void deleteActivity(Class<?> cls) {
		// The loop walks backwards so that removing index i does not shift the entries still to be
		// checked.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			// Compares exact classes, so a subclass of cls does not match.
			if (activityStack.get(i).getClass().equals(cls)) {
				activityStack.remove(i);
			}
		}
	}

	/**
	 * 最近登记的该类页面，没有则返回 null
	 */
	public Activity getActivity(Class<?> cls) {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 当前页面的上一个页面，没有则返回 null
	 */
	public Activity getLastSecondActivity() {
		if (activityStack.size() < 2) {
			return null;
		}
		// With pages [A, B, C], size is 3 and index 1 returns B, the page under the top one.
		return activityStack.get(activityStack.size() - 2);
	}

	/**
	 * 关闭并移除该类的所有页面
	 */
	public void finishActivity(Class<?> cls) {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls)) {
				// The entry is removed before finish(), so the later deleteActivity from onDestroy
				// finds nothing and does nothing.
				activityStack.remove(i);
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * 关闭并移除全部页面
	 */
	public void clearAllActivity() {
		while (!activityStack.isEmpty()) {
			// Pops from the top, so pages are finished newest first until the stack is empty.
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}

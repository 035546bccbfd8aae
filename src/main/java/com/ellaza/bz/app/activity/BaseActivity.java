/*
 * Base class for the app's screens: it registers each one in the app's activity registry and
 * offers shared navigation-bar and list helpers. onCreate adds the activity to the ActivityManager
 * singleton and onDestroy removes it unless a subclass has set isDelete to false. The nav helpers
 * look up fixed view ids such as Nav_title, Nav_left and navHeader, so they work only after
 * setContentView has set a layout containing those ids. Subclasses supply initViews and initDatas.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.Util.DateTimeUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

/**
 * Base for all screens. Each instance is registered with the app's own App.ActivityManager
 * (not Android's) on create and removed on destroy while isDelete stays true.
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Set to this activity in onCreate, so it is null in any code that runs before super.onCreate.
	 */
	protected Context mContext;

	protected ActivityManager mActivityManger;

	protected LinearLayout navHeader;
	/**
	 * Read only in onDestroy; a subclass that sets it to false before being destroyed is left in
	 * the registry.
	 */
	protected boolean isDelete = true;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivityManger = ActivityManager.getInstance();
		mActivityManger.addActivity(this);
	}

	/**
	 * Needs a layout with R.id.navHeader already set; otherwise findViewById returns null and the
	 * first setter throws.
	 */
	protected void initNavHeader() {
		navHeader = (LinearLayout) findViewById(R.id.navHeader);
		navHeader.setBackgroundResource(R.color.background_navcolor);
		navHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		int with = ScreenUtil.getScreenWidth(mContext);
		// The height is one eighth of the screen width in integer math: a 1080 px wide screen
		// gives 1080*100/800 = 135 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with,  with * 100/800);
		int padding = ScreenUtil.getPixel(mContext, 10);
		navHeader.setPadding(padding, padding, padding, padding);
		navHeader.setLayoutParams(params);
	}

	/**
	 * 初始化导航标题
	 * 
	 * @param title
	 */
	protected void initNav(String title) {
		initNav(true, title);
	}

	/**
	 * 初始化导航标题
	 * 
	 * @param title
	 */
	protected void initNav(boolean leftBtnIsShow, String title) {
		// The left button's visibility is always set, but the close listener is attached only when
		// the button is shown, so a hidden button keeps whatever listener it already had.
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		if(leftBtnIsShow){
			findViewById(R.id.Nav_left).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Goes through onCloseCurrent rather than calling finish directly, so
							// a subclass can override what closing does.
							onCloseCurrent();
						}
					});
		}
		 findViewById(R.id.Nav_left).setVisibility(leftBtnIsShow?View.VISIBLE:View.GONE);
	
	}

	/**
	 * 关闭当前界面.
	 */
	protected void onCloseCurrent() {
		finish();
	}

	protected void initNav(boolean leftBtnIsShow, String title,
			boolean rightBtnIsShow) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		if (leftBtnIsShow) {
			findViewById(R.id.Nav_left).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							onCloseCurrent();
						}
					});
		}
		findViewById(R.id.Nav_left).setVisibility(
				leftBtnIsShow ? View.VISIBLE : View.GONE);
		findViewById(R.id.rightBtn).setVisibility(
				rightBtnIsShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Unlike initNav, hidden buttons here become INVISIBLE rather than GONE, so they keep their
	 * space and the title does not shift; rightBtnIsShow controls search and share together.
	 */
	protected void initNavShare(boolean leftBtnIsShow, String title,
			boolean rightBtnIsShow) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		if (leftBtnIsShow) {
			findViewById(R.id.Nav_left).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							onCloseCurrent();
						}
					});
		}
		findViewById(R.id.Nav_search).setVisibility(
				rightBtnIsShow ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.Nav_Share).setVisibility(
				rightBtnIsShow ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.Nav_left).setVisibility(
				leftBtnIsShow ? View.VISIBLE : View.INVISIBLE);
	}

	/***
	 * 初始化导航标题
	 * 
	 * @param title
	 */
	protected void initNav(String title, boolean rightBtnShow) {
		// rightBtn is set before the delegated call, which then sets the title and shows the left
		// button; the view with id rightBtn must be a TextView for this cast.
		TextView titleTxt = (TextView) findViewById(R.id.rightBtn);
		titleTxt.setVisibility(rightBtnShow ? View.VISIBLE : View.GONE);
		initNav(true, title);
	}

	/**
	 * 设置导航标题
	 * 
	 * @param title
	 */
	protected void setNavTitle(String title) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	protected void BaseStartActivity(Intent intent) {
		startActivity(intent);
	}

	protected void toggleEmptyView(View emptyContanier, boolean isShow) {
		emptyContanier.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void onComplete(XListView listview, int state) {
		// State 1 ends a pull refresh and state 0 ends a first load, and both stamp the current
		// time as the last refresh; any other value, such as the 2 that subclasses use for paging,
		// only stops load-more.
		if (state == 1) {
			// 刷新
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (state == 0) {
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			// 加载
			listview.stopLoadMore();
		}

	}

	protected void collapseSoftInputMethod(EditText inputText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the given field's window token, so the field must be attached to this window for
		// the keyboard to close.
		imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal runs after super.onDestroy; with isDelete false, the registry still holds this
		// destroyed activity.
		if (isDelete) {
			ActivityManager.getInstance().deleteActivity(this);
		}
	}

}

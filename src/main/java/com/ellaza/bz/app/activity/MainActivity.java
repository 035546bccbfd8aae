/*
 * Hosts the main screen: five tab buttons, a fragment container and a cart count badge. Each tab's
 * fragment is created by reflection from AppConfig.MAIN_TAB_FRAGMENTS on first use, kept in
 * mFragments and added under the matching TagVec tag. This lets onCreate find the same fragments
 * by tag after recreation instead of adding copies. Taps, onCreate and child-action intents go
 * through changeFragmentNew, which hides every fragment and shows one. checkToggleMenu and
 * changeFragment switch only between the previous and the new fragment through switchContent.
 * mPrevious and preBtnIndex hold the shown tab and the selected button.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.HomeAdDialog;
import com.ellaza.bz.app.dialog.UpdateDialog;
import com.ellaza.bz.app.fragment.CartFragment;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.fragment.ShopSupermarketFragment;
import com.ellaza.bz.app.App.ActivityManager;

import java.util.List;

public class MainActivity extends FragmentActivity {
	public static final String KEY_ACTION = "KEY_ACTION";
	public static final String KEY_CHILD_ACTION = "KEY_CHILD_ACTION";
	/**
	 * Tab index requested by the latest onNewIntent through KEY_CHILD_ACTION; -1 means none.
	 */
	public int childAction = -1;
	public View[] btns;
	// 记录上一个活动项
	private int preBtnIndex = 0;
	// 用于存储fragment实例的数组
	public Fragment[] mFragments = new Fragment[4];
	/**
	 * Index of the fragment currently shown; saved as "statePos" so a recreated activity reopens
	 * the same tab.
	 */
	private int mPrevious = 0;
	private String version = "0.0";

	private TextView cartNumTxt;
	private UpdateDialog mUpdateDialog;
	/**
	 * Only message code -1 is handled, with a download-failure toast; other codes are ignored.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				Toast.makeText(MainActivity.this, "抱歉，下载新版本失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	//退出最后一次时间
	private long exitTime;
	//首页广告
	private HomeAdDialog HomeAdStartDialog;
	private String HomeAdStart_tid;
	private String HomeAdStart_sid;
	/**
	 * Fragment tags indexed like btns: changeFragmentNew adds each fragment under its slot's tag,
	 * and onCreate looks fragments up by the same tags.
	 */
	private String[] TagVec = new String[] { "HomePage", "MarketPage", "PointPage", "CartPage", "MyPage" };
	private FragmentManager fragmentManager;
	/**
	 * Fragment last shown by switchContent, used to skip a switch to the fragment already visible.
	 */
	private Fragment mContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_old);
		ActivityManager.getInstance().addActivity(this);
		btns = new View[5];
		// Replaces the four-slot array from the field declaration, giving one slot per tab button
		// and tag.
		mFragments = new Fragment[5];

		// initViews must run first because changeFragmentNew below selects a button from btns;
		// fragmentManager must also be set before that call.
		initViews();
		initDatas();
		if (savedInstanceState != null) {
			mPrevious = savedInstanceState.getInt("statePos", 0);
		} 
		fragmentManager = getSupportFragmentManager();
		for (int i = 0; i < TagVec.length; i++) {
			// After a restore the FragmentManager has re-added the fragments it saved, so they are
			// picked up here; slots without one stay null and are created on demand.
			mFragments[i] = fragmentManager.findFragmentByTag(TagVec[i]);
		}

		changeFragmentNew(mPrevious);
	}

	private void initDatas() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateCartNum();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this new intent, which checkToggleMenu reads below.
		setIntent(intent);
		childAction = getIntent().getIntExtra(KEY_CHILD_ACTION, -1);
		if (childAction != -1)
			changeFragmentNew(childAction);
		checkToggleMenu();
	}

	private void checkToggleMenu() {
		// A KEY_ACTION of 0, or no KEY_ACTION at all, leaves the tab unchanged; any other value is
		// used as the tab index.
		int keyTo = getIntent().getIntExtra(KEY_ACTION, 0);
		if (keyTo == 0)
			return;

		// 标记新的Tab为选中
		btns[preBtnIndex].setSelected(false);
		btns[keyTo].setSelected(true);

		try {
			if (mFragments[keyTo] == null) {
				mFragments[keyTo] = (Fragment) AppConfig.MAIN_TAB_FRAGMENTS[keyTo].newInstance();
			}
			// Hides the fragment at mPrevious and shows or adds the target, e.g. from home (0) to
			// cart (3) when KEY_ACTION is 3.
			switchContent(mFragments[mPrevious], mFragments[keyTo]);
			mPrevious = keyTo;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		preBtnIndex = keyTo;
	}

	private void initViews() {

		cartNumTxt = (TextView) findViewById(R.id.TextView_cart_count);
		btns[0] = findViewById(R.id.Btn_tab_home);
		btns[1] = findViewById(R.id.Btn_tab_market);
		btns[2] = findViewById(R.id.Btn_tab_point_mall);
		btns[3] = findViewById(R.id.Btn_tab_cart);
		btns[4] = findViewById(R.id.Btn_tab_user);

		// preBtnIndex starts at 0, so the home button is selected before any fragment is shown.
		btns[preBtnIndex].setSelected(true);

		for (int i = 0; i < btns.length; i++) {
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the already selected tab does nothing.
					if (index != preBtnIndex) {
						changeFragmentNew(index);
					}
				}
			});
		}
	}

	// 切换fragment
	// 带判断的切换
	public void changeFragment(int index) {
		if (index != preBtnIndex) {
			btns[preBtnIndex].setSelected(false);
			btns[index].setSelected(true);

			try {
				if (mFragments[index] == null) {
					mFragments[index] = (Fragment) AppConfig.MAIN_TAB_FRAGMENTS[index].newInstance();
				}
				// Index 2 needs MyApp.uid. Without it the selection is put back, the login screen
				// opens and the method returns before mPrevious and preBtnIndex change. The
				// fragment created just above stays in mFragments.
				if (index == 2) {
					if (MyApp.uid == null) {
						btns[preBtnIndex].setSelected(true);
						btns[index].setSelected(false);
						startActivity(AppIntent.getLoginActivity(this));
						return;
					}
				}
				switchContent(mFragments[mPrevious], mFragments[index]);
				mPrevious = index;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			preBtnIndex = index;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written before super so the position is part of the state bundle the system keeps.
		outState.putInt("statePos", mPrevious);
		super.onSaveInstanceState(outState);
	}

	// Fragment管理
	public void switchContent(Fragment from, Fragment to) {
		if (mContent != to) {
			mContent = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// A fragment not yet added gets the tag of the mFragments slot holding the same
			// instance, which is what onCreate looks up after a restore.
			if (!to.isAdded()) {
				String tag = null;
				for (int i = 0; i < mFragments.length && i < TagVec.length; i++) {
					if (mFragments[i] == to) {
						tag = TagVec[i];
					}
				}
				transaction.hide(from).add(R.id.contanierMain, to, tag).commit();
			} else {
				transaction.hide(from).show(to).commit();
				if (to instanceof CartFragment) {
					// Showing a hidden fragment does not call its onResume, so the cart fragment's
					// onResume is called directly to refresh it.
					to.onResume();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops every video player when the activity leaves the foreground, then resets the home
		// fragment's background with alpha 1.
		JZVideoPlayer.releaseAllVideos();
		changeColor(1);
	}

	public void changeColor(float alpha) {
		// Only a home fragment on the current tab reacts; on other tabs the alpha is ignored.
		if (mFragments[mPrevious] instanceof HomeFragment) {
			((HomeFragment) mFragments[mPrevious]).alterBackgrondColor(alpha);
		} 
	}

	// 监听Back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the video player consumes the back press, the key goes no further.
		if (JZVideoPlayer.backPress()) {
			changeColor(1);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press only shows the hint. Example: a press at
			// 10000 ms sets exitTime to 10000. A second press at 11500 ms is 1500 ms later and
			// exits, while one at 12500 ms shows the hint again.
			if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();// 更新exitTime
            } else {
                finish(); // 否则退出程序
                // System.exit ends the whole process after finish, not just this activity.
                System.exit(0);
            }
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void updateCartNum() {
		CartHandler CartDB = DBManager.getInstance(this).getCartHandler();
		int count = 0;
		List<CartItemBean> cartList = CartDB.getCart();
		for (CartItemBean cib : cartList) {
			// The badge shows the total quantity, not the row count: entries with num 2 and 3 show
			// "5"; an empty cart hides the badge.
			count += cib.getNum();
		}
		if (count > 0) {
			cartNumTxt.setText(String.valueOf(count));
			cartNumTxt.setVisibility(View.VISIBLE);
		} else {
			cartNumTxt.setVisibility(View.GONE);
		}
	}

	public void changeFragmentNew(int index) {
		// Every button is cleared and every created fragment hidden first, so only the chosen tab
		// shows, whichever tab was visible before.
		clearSelection();
		btns[index].setSelected(true);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);
		try {
			if (mFragments[index] == null) {
				mFragments[index] = (Fragment) AppConfig.MAIN_TAB_FRAGMENTS[index].newInstance();

				transaction.add(R.id.contanierMain, mFragments[index], TagVec[index]);
			} else {
				transaction.show(mFragments[index]);
				// hide and show do not run the fragment lifecycle, so onResume is called directly;
				// a ShopSupermarketFragment also gets firstLoad.
				mFragments[index].onResume();
				if(mFragments[index] instanceof ShopSupermarketFragment){
					((ShopSupermarketFragment) mFragments[index]).firstLoad();
				} 
			}

			// If instantiation fails, the exception is printed before commit, so nothing is hidden
			// or shown and mPrevious keeps the old index.
			transaction.commit();
			mPrevious = index;
			// The shown tab index is also published on MyApp.idexFragment.
			MyApp.idexFragment = index;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		preBtnIndex = index;
	}

	private void hideAllFragments(FragmentTransaction transaction) {
		for (Fragment frag : mFragments) {
			// Slots of tabs never opened are still null and are skipped.
			if (frag != null) {
				transaction.hide(frag);
			}
		}
	}

	private void clearSelection() {
		for (View v : btns) {
			v.setSelected(false);
		}
	}
}

/*
 * Receives Baidu push callbacks and turns their custom JSON into app actions. On arrival, a
 * system-alert exit dialog is built and doExit shows it only for type 9 payloads; its button signs
 * the user out and returns to the main screen. On click, doRes opens the main activity and then a
 * login or detail screen chosen by type and module. onBind keeps the channel id in the static
 * TOKEN for the rest of the app.
 */
package com.ellaza.bz.app.push;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.ExitDialog;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// PushMessagerReceiver 的 onBind方法 通过其中参数 channelId 获取"百度云推送服务"的唯一标识
public class BZPush extends PushMessageReceiver {
	/**
	 * Set only by onBind; stays null until the push service has bound.
	 */
	public static String TOKEN;
	private ExitDialog mExitDialog;

	// 通知click时回调，即通知被点击时触发
	// customContentString 自定义内容，为空或者json字符串
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		try {
			doRes(customContentString, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 通知到达时回调
	// customContentString 自定义内容，为空或者json字符串
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		// A fresh dialog is made on every arrival and kept in mExitDialog, which doExit and its
		// button listener read; the system-alert window type lets it appear from the receiver's
		// non-activity context.
		mExitDialog = new ExitDialog(context);
		mExitDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		try {
			doExit(context, customContentString, description);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 用户绑定或重新绑定百度云时回调
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		TOKEN = channelId;
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {

	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {

	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {

	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {

	}

	/**
	 * 推送服务通知跳转
	 */
	private void doRes(String customContentString, Context mContext) throws JSONException {
		if (!TextUtil.isEmpty(customContentString)) {
			JSONObject jsonObject = new JSONObject(customContentString);
			int type = jsonObject.getInt("type");

			// Type 9 is the exit message already handled on arrival, so clicking it opens nothing.
			if(type==9){
				return ;
			}
			
			// Order messages (type 5) need a signed-in user; with MyApp.u empty, the login screen
			// opens instead of any order.
			if (type == 5 && TextUtil.isEmpty(MyApp.u)) {
				Intent intent = AppIntent.getLoginActivity(mContext);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				return;
			}

			// The main activity always starts first, so any detail screen started below opens
			// above it; NEW_TASK is required when starting from a receiver context.
			Intent intent = AppIntent.getMainActivity(mContext);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);

			// Example: {"type":5,"module":2,"id":42} opens the food order detail with KEY_OID 42,
			// while module 5 sends the id as a string rather than an int.
			switch (type) {
			case 2:
				String url = jsonObject.getString("url");
				intent = AppIntent.getInnerWebActivity(mContext);
				intent.putExtra("KEY_URL", url);
				break;
			case 5:
				int id = jsonObject.getInt("id");
				int module = jsonObject.getInt("module");
				if (module == 1) {
					intent = AppIntent.getOrderSellerDetailActivity(mContext);// 商家订单
					intent.putExtra("KEY_OID", id);
				} else if (module == 2) {
					intent = AppIntent.getOrderFoodDetailActivity(mContext);// 美食订单
					intent.putExtra("KEY_OID", id);
				} else if (module == 3) {
					intent = AppIntent.getOrderGroupDetailActivity(mContext);// 团购订单
					intent.putExtra("KEY_OID", id);
				} else if (module == 5) {
					intent = AppIntent.getGiftCardDetailActivity(mContext);// 礼品卡订单
					intent.putExtra("KEY_OID", String.valueOf(id));

				}
				break;

			default:
				break;
			}

			// If no case replaced intent (a type other than 2 or 5, or an unlisted module), it
			// still targets MainActivity, which was already started above, so nothing more is
			// launched.
			if (!intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

		}
	}

	private void doExit(final Context mContext, String customContentString, String message) throws JSONException {
		if (!TextUtil.isEmpty(customContentString)) {
			JSONObject jsonObject = new JSONObject(customContentString);
			int type = jsonObject.getInt("type");

			// Only type 9 shows the dialog, and the notification description becomes its message.
			if (type == 9) {
				mExitDialog.show();
				mExitDialog.setMessageTxt(message);
				mExitDialog.setBtnClick(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mExitDialog.dismiss();
						logout(mContext);
					}
				});
			}

		}
	}

	private void logout(final Context mContext) {
		// Clears the saved user as well as the in-memory ids, so the app treats the user as signed
		// out.
		SharedPreferencesUtil.clearUser(mContext);
		MyApp.uid = null;
		MyApp.u = null;

		Intent intent = AppIntent.getMainActivity(mContext);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);

	}

}

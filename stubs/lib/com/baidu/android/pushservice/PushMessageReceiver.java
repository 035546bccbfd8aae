/*
 * Plain stand-in for Baidu Cloud Push's PushMessageReceiver (vendor jar, served by no registry),
 * written for this app (its push.BZPush extends it). The real base class turns the push service's
 * broadcasts into these callbacks; this one does the same for broadcasts sent to the app's receiver
 * with the actions below and plain extras:
 *   ACTION_MESSAGE                 -> onMessage(message, custom_content)
 *   ACTION_NOTIFICATION_ARRIVED    -> onNotificationArrived(title, description, custom_content)
 *   ACTION_NOTIFICATION_CLICK      -> onNotificationClicked(title, description, custom_content)
 *   ACTION_RECEIVE, method "bind"  -> onBind(error_code, app_id, user_id, channel_id, request_id)
 *   ACTION_RECEIVE, method "unbind"-> onUnbind(error_code, request_id)
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String custom = intent.getStringExtra("custom_content");
        switch (intent.getAction()) {
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra("message"), custom);
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
                break;
            case ACTION_NOTIFICATION_CLICK:
                onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
                break;
            case ACTION_RECEIVE:
                String method = intent.getStringExtra("method");
                int errorCode = intent.getIntExtra("error_code", 0);
                if ("bind".equals(method)) {
                    onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                            intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
                } else if ("unbind".equals(method)) {
                    onUnbind(context, errorCode, intent.getStringExtra("request_id"));
                }
                break;
            default:
                break;
        }
    }
}

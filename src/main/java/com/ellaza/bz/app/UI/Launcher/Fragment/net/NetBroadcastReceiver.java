/*
 * Forwards connectivity broadcasts to a listener set through setNetEvent: for CONNECTIVITY_ACTION
 * it passes NetUtil.getAPNType(context) when the network is connected and 0 when it is not. With
 * no listener, or for any other action, it only writes a log line.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (netEvent != null) {
                if (NetUtil.isNetworkConnected(context)) {
                    LogUtil.i("网络状态监听：1" + "1" + "1" + "1" + "1");
                    netEvent.onNetChange(NetUtil.getAPNType(context));
                } else {
                    LogUtil.i("网络状态监听：" + "2" + "2" + "2" + "2" + "2");
                    // 0 is the value the listener receives for a lost connection.
                    netEvent.onNetChange(0);
                }
            } else {
                LogUtil.i("网络状态监听：" + "3" + "3" + "3" + "3" + "3");
            }
        } else {
            LogUtil.i("网络状态监听：" + "4" + "4" + "4" + "4" + "4");
        }
    }

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    /**
     * Null until setNetEvent is called; each call replaces the previous listener rather than
     * adding another.
     */
    private NetEvent netEvent; //网络改变的自定义监听器

    public interface NetEvent {
        void onNetChange(int netState);
    }

}

/*
 * Broadcast receiver with an empty onReceive, so every intent it receives is ignored.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetstateReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

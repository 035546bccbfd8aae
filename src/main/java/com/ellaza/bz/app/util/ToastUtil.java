package com.ellaza.bz.app.Util;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;

public class ToastUtil {
    private static Toast toast = null;

    public static void showToast(String textToast) {
        if (isMainThread()) {
            if (toast == null) {
                toast = Toast.makeText(MyApp.application.getApplicationContext(), textToast, Toast.LENGTH_SHORT);
            } else {
                toast.setText(textToast);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Looper.prepare();
            if (toast == null) {
                toast = Toast.makeText(MyApp.application.getApplicationContext(), textToast, Toast.LENGTH_SHORT);
            } else {
                toast.setText(textToast);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Looper.loop();
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}

package com.ellaza.bz.app.Util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;

public class ToastUtil {
    private static Toast toast = null;

    public static void showToast(final String textToast) {
        if (isMainThread()) {
            if (toast == null) {
                toast = Toast.makeText(MyApp.application.getApplicationContext(), textToast, Toast.LENGTH_SHORT);
            } else {
                toast.setText(textToast);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // A worker thread has no looper to show a toast on, so it hands the toast to the main
            // thread, which shows it as above, and goes on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(textToast);
                }
            });
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}

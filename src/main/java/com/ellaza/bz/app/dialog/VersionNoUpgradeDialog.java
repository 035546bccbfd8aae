/*
 * Shows a centred dialog saying the app is already up to date, with the current version name
 * appended after "v", and an OK button that dismisses it.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.SystemUtils;

/**
 * 检查更新：当前已是最新版本
 */
public class VersionNoUpgradeDialog extends Dialog {

    private TextView tv_text;
    private TextView tv_ok;

    public VersionNoUpgradeDialog(Context context) {
        super(context, R.style.AlertDialog1);
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_no_upgrade, null));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Width is three quarters of what ScreenUtil reports; a width of 1080 gives 810.
            wl.width = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
            window.setAttributes(wl);
        }
        tv_text = (TextView) findViewById(R.id.tv_no_upgrade_text);
        // The version name is read once, when the dialog is built, so it is not refreshed while
        // the dialog exists.
        tv_text.setText("当前已是最新版本 v" + SystemUtils.getAppVersionName(getContext()));
        tv_ok = (TextView) findViewById(R.id.tv_no_upgrade_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

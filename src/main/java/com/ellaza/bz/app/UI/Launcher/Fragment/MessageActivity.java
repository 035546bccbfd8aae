/*
 * Shows the message page. onCreate sets the layout, then runs the base class's status-bar and
 * navigation setup, then calls the view and data hooks, which are both empty here.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;

/**
 * 我的消息页面
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initStatusBar();
        initNav("我的消息");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

}

/*
 * Shows the text passed in the KEY_DATA intent extra in a text view, under a navigation header
 * titled as the scan result.
 */
package com.ellaza.bz.app.activity.barcode;

import android.os.Bundle;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;

/**
 * 解析
 */
public class BarcodContentActivity extends BaseActivity {

    public static final String KEY_DATA = "KEY_DATA";
    private TextView barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_web);
        initNavHeader();
        initNav("扫描结果");
        // Runs after setContentView because initViews looks up tv_barcode in the layout set just
        // above.
        initViews();
    }

    @Override
    protected void initViews() {
        String data = getIntent().getStringExtra(KEY_DATA);
        barcode = (TextView) findViewById(R.id.tv_barcode);
        barcode.setText(data);
    }

    @Override
    protected void initDatas() {
    }
}

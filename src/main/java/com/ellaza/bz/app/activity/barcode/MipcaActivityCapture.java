package com.ellaza.bz.app.activity.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.util.TextUtil;

/**
 * STAND-IN for the QR-code scanner (a device screen: the app has no camera scanner named after
 * zxing's MipcaActivityCapture). No camera is used. The "scanned" text
 * comes from the intent extra KEY_DATA, or else from the system property {@code qrcode.text}.
 * Callers (home header scan buttons) start it with startActivity and read no result, so, as the
 * scanner would after a decode, it opens the scan-result screen BarcodContentActivity with the
 * text in KEY_DATA and closes; it also sets RESULT_OK with the text in "result" and KEY_DATA for a
 * caller that starts it for a result. With no text it stays open and says nothing was scanned.
 */
public class MipcaActivityCapture extends BaseActivity {

	public static final String KEY_DATA = BarcodContentActivity.KEY_DATA;
	public static final String KEY_RESULT = "result";
	/** 系统属性：扫到的内容 */
	public static final String PROPERTY_TEXT = "qrcode.text";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipca_capture);
		initNavHeader();
		initNav("扫一扫");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initDatas() {
		String text = getIntent().getStringExtra(KEY_DATA);
		if (TextUtil.isEmpty(text)) {
			text = System.getProperty(PROPERTY_TEXT);
		}
		if (TextUtil.isEmpty(text)) {
			((TextView) findViewById(R.id.tv_capture_hint)).setText("未扫描到内容");
			return;
		}
		handleDecode(text);
	}

	/** 扫到内容：交回调用方，并打开扫描结果页 */
	private void handleDecode(String text) {
		Intent data = new Intent();
		data.putExtra(KEY_RESULT, text);
		data.putExtra(KEY_DATA, text);
		setResult(RESULT_OK, data);

		Intent intent = new Intent(mContext, BarcodContentActivity.class);
		intent.putExtra(BarcodContentActivity.KEY_DATA, text);
		startActivity(intent);
		finish();
	}
}

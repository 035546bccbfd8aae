/*
 * Shows one gift card order. The order id string from the KEY_OID extra is passed to
 * LoadGiftDetail, and on code 200 the data.obj object is parsed into a MyGiftCardBean whose image,
 * title, price and purchase time fill four views found once in initViews. Any other code shows the
 * server message and leaves the views unfilled.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.MyGiftCardBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品卡订单详情：KEY_OID（字符串）为礼品卡订单 id，来自我的礼品卡和礼品卡订单推送；
 * LoadGiftDetail → giftCard_orderView（data.obj），显示卡图、卡名、金额和购买时间。
 */
public class GiftCardDetailActivity extends BaseActivity {
	/**
	 * String extra holding the order id; it is passed as is to the request.
	 */
	public static final String KEY_OID = "KEY_OID";
	private ImageView img;
	private TextView titleTxt;
	private TextView priceTxt;
	private TextView dateTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftcard_detail);
		initNavHeader();
		initNav("礼品卡详情");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		img = (ImageView) findViewById(R.id.giftCard_img);
		titleTxt = (TextView) findViewById(R.id.giftCard_title);
		priceTxt = (TextView) findViewById(R.id.giftCard_price);
		dateTxt = (TextView) findViewById(R.id.giftCard_date);
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).LoadGiftDetail(getIntent().getStringExtra(KEY_OID),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							// On failure the method returns before parsing, so the views keep
							// their layout defaults.
							if (json.getInt("code") != 200) {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
								return;
							}
							// Gson parses the data.obj JSON text directly into the bean.
							MyGiftCardBean bean = new Gson().fromJson(json.getJSONObject("data").getString("obj"), MyGiftCardBean.class);
							// Loaded with the ImageLoader's default options, unlike the list
							// adapters, which set their own placeholders.
							ImageLoader.getInstance().displayImage(bean.getImg(), img);
							titleTxt.setText(bean.getTitle());
							// The total price gets a ￥ prefix; for example, "25.00" shows as
							// "￥25.00".
							priceTxt.setText("￥" + bean.getTotalPrice());
							dateTxt.setText("购买时间：" + bean.getCreateDate());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}

/*
 * Shows one exchange order. onCreate builds the image options, reads the order id from the
 * SHOP_DETAIL_OID extra and calls laodData, which shows a loading dialog and requests the order
 * details. On a 200 response, data.obj is turned into an ExchangeDetailBean whose fields fill the
 * image, title, status, order number, points, time and delivery text views. Other codes leave the
 * views as they are.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ExchangeDetailBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情页
 */
public class ExchangeDetailActivity extends BaseActivity {
	/**
	 * Intent extra key for the order id; a caller that omits it sends a null oid with the request.
	 */
	public static final String SHOP_DETAIL_OID = "SHOP_DETAIL_OID";
	private LoadingDialog loadingDialog;
	// 图片加载参数
	private DisplayImageOptions options;
	private ImageView shop_image;
	private TextView shop_title;
	private TextView shop_status;
	private TextView shop_order_num;
	private TextView shop_points;
	private TextView shop_time;
	private TextView shop_getter_people;
	private TextView shop_getter_phone;
	private TextView shop_getter_address;
	private String oid;
	private ExchangeDetailBean mData;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_detail);
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888 and drops alpha. The
		// 300 ms fade-in runs only for images that come from the network, not from the disk or
		// memory cache.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// Read before initDatas because the request in laodData sends it.
		oid = getIntent().getStringExtra(SHOP_DETAIL_OID);
		initNav("兑换详情");
		initViews();
		initDatas();

	}

	@Override
	protected void initViews() {
		loadingDialog = new LoadingDialog(mContext);
		shop_image = (ImageView) findViewById(R.id.shop_image);
		shop_title = (TextView) findViewById(R.id.shop_title);
		shop_status = (TextView) findViewById(R.id.shop_status);
		shop_order_num = (TextView) findViewById(R.id.shop_order_num);
		shop_points = (TextView) findViewById(R.id.shop_points);
		shop_time = (TextView) findViewById(R.id.shop_time);
		shop_getter_people = (TextView) findViewById(R.id.shop_getter_people);
		shop_getter_phone = (TextView) findViewById(R.id.shop_getter_phone);
		shop_getter_address = (TextView) findViewById(R.id.shop_getter_address);
		// A square thumbnail of about one sixth of the screen width: on a 1080 px screen where
		// getPixel(10) returns 30, (1080 + 30) / 6 = 185 px per side.
		int w = (ScreenUtil.getScreenWidth(mContext) + ScreenUtil.getPixel(
				mContext, 10)) / 6;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
		shop_image.setLayoutParams(lp);
	}

	@Override
	protected void initDatas() {
		laodData();
	}

	/**
	 * 载入数据 总方法
	 */
	private void laodData() {
		// Shown before the request starts; the same dialog object is passed to the callback's
		// constructor.
		loadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadExchangeDetailInfo(oid,
				new DefaultAsyncCallback(mContext, loadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject object = new JSONObject(t);
							int msg = object.getInt("code");
							if (msg == 200) {
								JSONObject data = object.getJSONObject("data");
								// The bean is nested under data.obj; getString turns that object
								// back into JSON text for Gson to parse.
								mData = new Gson().fromJson(
										data.getString("obj"),
										ExchangeDetailBean.class);
								ImageLoader.getInstance().displayImage(
										mData.getImg(), shop_image, options);
								shop_title.setText(mData.getTitle());
								// Status codes map to labels: "2" is pending shipment in the nav
								// color, "5" is completed in gray, and "3" is awaiting receipt.
								// Any other code leaves the status text and color as they were.
								if (mData.getStatus().equals("2")) {
									shop_status.setText("待发货");
									shop_status
											.setTextColor(mContext
													.getResources()
													.getColor(
															R.color.background_navcolor));
								} else if (mData.getStatus().equals("5")) {
									shop_status.setText("已完成");
									shop_status.setTextColor(mContext
											.getResources().getColor(
													R.color.Text_gray));
								} else if (mData.getStatus().equals("3")) {
									shop_status.setText("待收货");
									shop_status.setTextColor(mContext
											.getResources().getColor(
													R.color.possible_result_points));
								}
								// Each line is a fixed label plus the bean value; a null value
								// shows as the text "null" because of string concatenation.
								shop_order_num.setText("订单号："
										+ mData.getOrderNum());
								shop_points.setText("积分："
										+ mData.getTotalPoint());
								shop_time.setText("下单时间："
										+ mData.getCreateDate());
								shop_getter_people.setText("收货人："
										+ mData.getUserName());
								shop_getter_phone.setText("手机号码："
										+ mData.getCellPhone());
								shop_getter_address.setText("收货地址："
										+ mData.getAddress());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							initViews();
						}
					}
				});
	}
}

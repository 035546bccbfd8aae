/*
 * Shows an order's image, title, star grade and review count, collects a typed review and a star
 * rating, and posts them to one of three evaluation requests chosen by the integer passed under
 * KEY_TYPE. onCreate builds the image options, then initDatas reads the intent extras and finds
 * the views before calling initViews, which fills the header and wires the listeners. That order
 * matters because initViews uses both the views and the options. The fields score and content are
 * shared by the rating listener, the submit handler and the request methods, and each request
 * closes the page only when the server replies with code 200.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.bean.OrderGroupDetailBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.GradeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评论页面
 * 
 */
public class EvaluateActivity extends BaseActivity {

	/**
	 * Intent extra keys read in initDatas: KEY_DATA carries an OrderFoodDetailBean and KEY_GDATA
	 * an OrderGroupDetailBean, and an absent extra leaves the matching field null.
	 */
	public static final String KEY_TYPE = "KEY_TYPE";// 类型
	public static final String KEY_DATA = "KEY_DATA";// 外卖数据
	public static final String KEY_GDATA = "KEY_GDATA";// 团购数据

	private ImageView ImgIcon;
	private TextView SnameTxt;
	private TextView scoreTxt;
	private TextView Btn_evaluate;
	private EditText EditText_content;
	private RatingBar ratingBar;
	private GradeView eltGrade;
	private TextView evaluateNum;
	private int type;

	private String content;
	/**
	 * Whole stars taken from the rating bar; it stays 0 until the user moves the bar, and 0 blocks
	 * submission.
	 */
	private int score; // 评分
	private int w;

	private DisplayImageOptions options;
	private OrderFoodDetailBean mData;
	private OrderGroupDetailBean gData;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_evaluate);
		// Built before initDatas runs because initViews, reached from there, passes these options
		// to ImageLoader; empty, loading and failed images all show the same placeholder.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		initNav("评价");
		initNavHeader();
		initDatas();
	}

	@Override
	protected void initViews() {
		eltGrade = (GradeView) findViewById(R.id.eltGrade);
		// Type 3 fills the header from the group-buy bean; every other type reads the food-order
		// bean, so that bean has to be supplied for them.
		if (type == 3) {
			ImageLoader.getInstance().displayImage(gData.getObj().getImg(), ImgIcon, options);
			eltGrade.setSelectCnt(Float.valueOf(gData.getObj().getEvalStar()));
			SnameTxt.setText(gData.getObj().getTitle());
			scoreTxt.setText(gData.getObj().getEvalStar() + "分");
			evaluateNum.setText(gData.getObj().getSalesNum() + "人评价");
		} else {
			ImageLoader.getInstance().displayImage(mData.getObj().getImg(), ImgIcon, options);
			SnameTxt.setText(mData.getObj().getTitle());
			eltGrade.setSelectCnt(Float.valueOf(mData.getObj().getEvalStar()));
			scoreTxt.setText(mData.getObj().getEvalStar() + "分");
			evaluateNum.setText(mData.getObj().getSalesNum() + "人评价");
		}

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The cast truncates: a rating of 3.5 gives 3, and 0.5 gives 0, which the submit
				// check then rejects as no score.
				score = (int) rating;
			}
		});
		Btn_evaluate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: an empty trimmed review is reported before a missing score,
				// and a request is sent only when both pass.
				content = EditText_content.getText().toString().trim();
				if (TextUtil.isEmpty(content)) {
					Toast.makeText(mContext, "请输入您的评价！", Toast.LENGTH_SHORT).show();
				} else if (score == 0) {
					Toast.makeText(mContext, "请输入您的评分！", Toast.LENGTH_SHORT).show();
				} else {
					// 1 sends an order evaluation and 2 a seller evaluation, both with the food
					// order's oid; any other value, including the default 0, sends a group
					// evaluation using gData.
					if (type == 1) {
						doEvaluateEat();
					} else if (type == 2) {
						doEvaluateSeller();
					} else {
						doEvaluateGroup();
					}
				}
			}
		});
	}

	/**
	 * 给团购者评价
	 */
	protected void doEvaluateGroup() {
		// Code 200 shows the server's message and closes the page; any other code shows the
		// message and keeps the input for another try. A reply that is not valid JSON or lacks a
		// key only logs a stack trace.
		AsyncHttpClientUtil.getInstance(mContext).EvaluateGroup(content, String.valueOf(score), gData.getObj().getOid(), new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.getInt("code") == 200) {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 给商家评价
	 */
	protected void doEvaluateSeller() {
		// Same reply handling as the group request, keyed by the food order's oid.
		AsyncHttpClientUtil.getInstance(mContext).EvaluateSeller(content, String.valueOf(score), mData.getObj().getOid(), new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.getInt("code") == 200) {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 订单评价
	 */
	protected void doEvaluateEat() {
		AsyncHttpClientUtil.getInstance(mContext).EvaluateOrder(content, String.valueOf(score), mData.getObj().getOid(), new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.getInt("code") == 200) {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		// A missing KEY_TYPE yields 0: the header then reads mData while the submit handler takes
		// the group branch.
		type = getIntent().getIntExtra(KEY_TYPE, 0);
		mData = (OrderFoodDetailBean) getIntent().getSerializableExtra(KEY_DATA);
		gData = (OrderGroupDetailBean) getIntent().getSerializableExtra(KEY_GDATA);

		ImgIcon = (ImageView) findViewById(R.id.ImgIcon);
		SnameTxt = (TextView) findViewById(R.id.SnameTxt);
		scoreTxt = (TextView) findViewById(R.id.scoreTxt);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		Btn_evaluate = (TextView) findViewById(R.id.Btn_evaluate);
		evaluateNum = (TextView) findViewById(R.id.evaluateNum);
		EditText_content = (EditText) findViewById(R.id.EditText_content);

		// Icon width is two sixths of the screen width less a 30-unit offset from
		// ScreenUtil.getPixel, divided before multiplying; with a 1080 px screen and a 90 px
		// offset, (990 / 6) * 2 = 330.
		w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) / 6 * 2;
		// Height keeps a 16:10 ratio with integer division: 330 * 10 / 16 = 206.
		int h = w * 10 / 16;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		ImgIcon.setLayoutParams(params);
		ImgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Runs last so that every view it touches has already been found.
		initViews();
	}
}

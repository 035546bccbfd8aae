/*
 * Collects a review and a star rating and adds a panel of selectable labels fetched from the
 * server. initDatas reads the intent extras, finds the views, wires the listeners through
 * initViews and then starts loadLabels. When the labels arrive, setHotWordsPanel builds one
 * TextView per label and stores it in tvVec at the same index as in labelsList. Each label's tag
 * holds 0 or 1 as its selection state, and the submit handler turns the selected ones into a
 * comma-separated id list that only the seller evaluation sends.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.bean.OrderGroupDetailBean;
import com.ellaza.bz.app.bean.OrderLabelBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.FlowLayout;
import com.ellaza.bz.app.widget.GradeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评论页面
 * 
 */
public class EvaluateNewActivity extends BaseActivity {

	public static final String KEY_TYPE = "KEY_TYPE";// 类型
	public static final String KEY_DATA = "KEY_DATA";// 外卖数据
	public static final String KEY_GDATA = "KEY_GDATA";// 团购数据

	private TextView Btn_evaluate;
	private EditText EditText_content;
	private RatingBar ratingBar;
	private GradeView eltGrade;
	private int type;

	private String content;
	private int score; // 评分
	private int w;

	private DisplayImageOptions options;
	private OrderFoodDetailBean mData;
	private OrderGroupDetailBean gData;
	private List<OrderLabelBean> labelsList;
	private FlowLayout flowLayout;
	/**
	 * One TextView per label, indexed like labelsList; null until the label request succeeds.
	 */
	private View[] tvVec;// 标签

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_evaluate_new);
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		initNav("评价");
		initNavHeader();
		initDatas();
	}

	@Override
	protected void initViews() {
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Truncated to whole stars, so 0.5 becomes 0 and is rejected on submit.
				score = (int) rating;
			}
		});
		Btn_evaluate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				content = EditText_content.getText().toString().trim();
				if (TextUtil.isEmpty(content)) {
					Toast.makeText(mContext, "请输入您的评价！", Toast.LENGTH_SHORT).show();
				} else if (score == 0) {
					Toast.makeText(mContext, "请输入您的评分！", Toast.LENGTH_SHORT).show();
				} else {
					String ids = "";
					// 标签未加载成功时不带标签提交
					if (tvVec != null) {
						for (int k = 0; k < tvVec.length; k++) {
							TextView tv = (TextView) tvVec[k];
							// The tag set in setHotWordsPanel is an Integer, read back through its
							// string form; 1 marks a selected label.
							int status = Integer.parseInt(tv.getTag().toString());
							if (status == 1) {// 选中
								// Relies on labelsList and tvVec sharing indexes; selecting labels
								// with ids 5 and 9 builds ",5,9".
								ids += "," + labelsList.get(k).getId();
							}
						}
					}
					if (!TextUtil.isEmpty(ids)) {
						// Drops the leading comma, so ",5,9" becomes "5,9".
						ids = ids.substring(1);
					}
					// Only the seller branch passes the ids; order and group evaluations ignore
					// the selected labels, and any type other than 1 or 2 sends a group
					// evaluation.
					if (type == 1) {
						doEvaluateEat();
					} else if (type == 2) {
						doEvaluateSeller(ids);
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
		// message and keeps the input. A reply that is not valid JSON only logs a stack trace.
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
	 * 
	 */
	protected void doEvaluateSeller(String ids) {
		// EvaluateSeller2 takes the label ids as an extra argument; its reply is handled the same
		// way as the other requests.
		AsyncHttpClientUtil.getInstance(mContext).EvaluateSeller2(content, String.valueOf(score), mData.getObj().getOid(), ids, new DefaultAsyncCallback(mContext) {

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
		type = getIntent().getIntExtra(KEY_TYPE, 0);
		mData = (OrderFoodDetailBean) getIntent().getSerializableExtra(KEY_DATA);
		gData = (OrderGroupDetailBean) getIntent().getSerializableExtra(KEY_GDATA);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		Btn_evaluate = (TextView) findViewById(R.id.Btn_evaluate);
		EditText_content = (EditText) findViewById(R.id.EditText_content);

		w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) / 6 * 2;
		// Listeners are set before the labels load, so submitting early sends no labels because
		// tvVec is still null.
		initViews();
		loadLabels();
	}

	/**
	 * 标签列表
	 */
	private void loadLabels() {
		// Labels are requested by the sid of the food-order bean, so this runs for every type and
		// reads mData.
		AsyncHttpClientUtil.getInstance(mContext).loadOrderLables(String.valueOf(mData.getObj().getSid()), new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<OrderLabelBean>>() {
						}.getType();
						List<OrderLabelBean> temp = new Gson().fromJson(items, typeOfT);
						// Keeps one list instance and replaces its contents, so its indexes line
						// up with the panel built next.
						if (labelsList == null) {
							labelsList = new ArrayList<OrderLabelBean>();
						} else {
							labelsList.clear();
						}
						labelsList.addAll(temp);
						// Built from temp, which holds the same items in the same order as
						// labelsList, keeping the index match the submit handler relies on.
						setHotWordsPanel(temp);
					} else {
						// A non-200 reply shows the message and leaves tvVec null, so submission
						// goes ahead without labels.
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化标签面板
	 * 
	 * @param list
	 *            标签
	 */
	private void setHotWordsPanel(List<OrderLabelBean> list) {
		FlowLayout flowLayout = (FlowLayout) findViewById(R.id.fl_keywords);
		// 8 dp right margin and 6 dp padding converted to pixels for the current density; at
		// density 3 they become 24 px and 18 px.
		int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		tvVec = new View[list.size()];
		for (int i = 0; i < list.size(); i++) {
			TextView tv = new TextView(mContext);
			ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			marginLayoutParams.rightMargin = marginRight;
			tv.setLayoutParams(marginLayoutParams);
			tv.setText(list.get(i).getLable());
			// Tag 0 means unselected; both the click handler and the submit loop parse this tag.
			tv.setTag(0);
			tv.setTextColor(0xffffffff);
			// Horizontal padding is double the vertical, 12 dp against 6 dp.
			tv.setPadding(padding * 2, padding, padding * 2, padding);
			tv.setBackgroundResource(R.drawable.comm_flow_bg);
			flowLayout.addView(tv);
			final int p = i;
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int k = Integer.parseInt(v.getTag().toString());
					// Toggles the selected state and the tag together from the old tag: 0 becomes
					// selected with tag 1, and 1 becomes unselected with tag 0.
					v.setSelected(k == 0);
					v.setTag(k == 0 ? 1 : 0);
					// 前三个标签互斥
					if (p == 0) {
						// Clearing runs on every click, whether selecting or deselecting, and
						// touches only the other two of the first three; labels from index 3 on
						// never clear one another.
						unselectLabel(1);
						unselectLabel(2);
					} else if (p == 1) {
						unselectLabel(0);
						unselectLabel(2);
					} else if (p == 2) {
						unselectLabel(0);
						unselectLabel(1);
					}
				}
			});
			// Stored at the same index as its label in the list.
			tvVec[i] = tv;
		}
	}

	/**
	 * 取消选中标签，下标超出标签数时忽略
	 */
	private void unselectLabel(int index) {
		// With two labels, clicking index 0 calls unselectLabel(2), which is skipped because 2 is
		// not below 2.
		if (index < tvVec.length) {
			((TextView) tvVec[index]).setSelected(false);
			((TextView) tvVec[index]).setTag(0);
		}
	}
}

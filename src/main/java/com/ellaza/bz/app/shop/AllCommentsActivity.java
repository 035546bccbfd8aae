/*
 * Shows a paged list of comments for the shop whose id arrives as KEY_SID, under a header with the
 * score, the comment count and a row of label filters. loadCommentList fetches one page for the
 * current keyword; its success handler replaces or appends rows according to state and turns
 * pull-to-load on while the server total exceeds the rows held. A label list in a response
 * rebuilds the filter row, and tapping a label resets paging and reloads with that label as the
 * keyword. initViews must run before initDatas, because the header, list and adapter are created
 * there.
 */
package com.ellaza.bz.app.shop;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.MallCommentBean;
import com.ellaza.bz.app.bean.OrderLabelBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.widget.FlowLayout;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCommentsActivity extends BaseActivity {
	public static final String KEY_SID = "KEY_SID";
	public static final String KEY_COMMENT = "KEY_COMMENT";
	public static final String KEY_SCORE = "KEY_SCORE";

	/**
	 * Label views of the current filter row; rebuilt by setHotWordsPanel and read by every label's
	 * click listener to clear the selection.
	 */
	private View[] tvVec;
	private FlowLayout labelLayout;
	private TextView scoreTxt, numTxt;

	private String sid;
	/**
	 * Empty keyword on the first load; later holds the text of the chosen label.
	 */
	private String keyWords = "";
	private XListView xlistview;
	private MallCommentAdapter mAdapter;
	private List<MallCommentBean> mData;
	/**
	 * state is 0 for an initial load or label change, 1 for a pull refresh and 2 for load-more;
	 * pgnm is the last page index loaded successfully.
	 */
	private int state;
	private int pgnm;
	
	private List<OrderLabelBean> labelsList;
	/**
	 * Index of the highlighted label; kept across panel rebuilds so the same position stays
	 * selected.
	 */
	private int selectID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bz_activity_all_comments);
		sid = getIntent().getStringExtra(KEY_SID);
		initViews();
		initDatas();
		
	}

	@Override
	public void initViews() {
		findViewById(R.id.Nav_Back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadCommentList(keyWords, pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// Asks for the next page without advancing pgnm; the success handler increments it
				// only when that page arrives, so a failed request retries the same index.
				loadCommentList(keyWords, pgnm + 1);
			}
		});

		mData = new ArrayList<MallCommentBean>();
		mAdapter = new MallCommentAdapter(mContext, mData);
		mAdapter.setShowType(2);
		xlistview.addHeaderView(createHeadView());
		xlistview.setAdapter(mAdapter);

	}

	@Override
	public void initDatas() {
		state = 0;
		pgnm = 0;
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xlistview.fisrtRefresh();
		
		loadCommentList(keyWords, pgnm);

	}

	private void loadCommentList(String key, int idex) {
		AsyncHttpClientUtil.getInstance(mContext).loadMallCommentList(key, sid, idex, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject data = json.getJSONObject("data");
						int total = data.getInt("total");
						
						// When present, the label list replaces labelsList and the filter row
						// together, keeping labelsList index-aligned with the label views.
						if(data.has("lableList")){
							String list = data.getString("lableList");
							Type typeOfTA = new TypeToken<List<OrderLabelBean>>() {
							}.getType();
							List<OrderLabelBean> temp = new Gson().fromJson(list, typeOfTA);
							if(labelsList==null){
								labelsList = new ArrayList<OrderLabelBean>();
							}else{
								labelsList.clear();
							}
						
							
							labelsList.addAll(temp);
							setHotWordsPanel(temp);
						}
						
						String comments = data.getString("items");
						Type typeOfT = new TypeToken<List<MallCommentBean>>() {
						}.getType();
						List<MallCommentBean> tempA = new Gson().fromJson(comments, typeOfT);
						// Any load other than load-more replaces the rows; load-more appends them
						// and commits the page index. Example: a total of 25 with 20 rows held
						// keeps pull-to-load on, and 5 more rows reach 25 and turn it off.
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}

						mData.addAll(tempA);
						mAdapter.notifyDataSetChanged();
						if (total > mData.size()) {
							xlistview.setPullLoadEnable(true);
						} else {
							xlistview.setPullLoadEnable(false);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs even when parsing throws or the code is not 200, handing the list and
					// the current state to onComplete.
					onComplete(xlistview, state);
				}
			}
		});
	}

	private View createHeadView() {
		getLayoutInflater();
		// Stores labelLayout, which setHotWordsPanel fills; the score and comment count are shown
		// exactly as passed in the KEY_SCORE and KEY_COMMENT extras.
		View v = LayoutInflater.from(mContext).inflate(R.layout.bz_comments_list_head, null);
		labelLayout = (FlowLayout) v.findViewById(R.id.fl_view);
		scoreTxt = (TextView) v.findViewById(R.id.scoreTxt);
		scoreTxt.setText(getIntent().getStringExtra(KEY_SCORE));
		numTxt = (TextView) v.findViewById(R.id.numTxt);
		numTxt.setText(getIntent().getStringExtra(KEY_COMMENT));
		return v;
	}

	/**
	 * Fetches labels alone, rebuilds the filter row, then resets paging and reloads comments
	 * filtered by the first label.
	 */
	private void loadLabels() {
		AsyncHttpClientUtil.getInstance(mContext).loadOrderLables(sid, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<OrderLabelBean>>() {
						}.getType();
						List<OrderLabelBean> temp = new Gson().fromJson(items, typeOfT);
						if(labelsList==null){
							labelsList = new ArrayList<OrderLabelBean>();
						}else{
							labelsList.clear();
						}
						labelsList.addAll(temp);
						setHotWordsPanel(temp);

						state = 0;
						pgnm = 0;
						mData.clear();
						mAdapter.notifyDataSetChanged();
						xlistview.fisrtRefresh();

						keyWords = temp.get(0).getLable();
						loadCommentList(keyWords, pgnm);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setHotWordsPanel(List<OrderLabelBean> list) {
		FlowLayout flowLayout = labelLayout;
		flowLayout.removeAllViews();
		// An 8dp right margin and 6dp padding, doubled horizontally; at density 2.0 that gives a
		// 16px margin and padding of 12px vertically and 24px horizontally, truncated to int.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		tvVec = new View[list.size()];
		for (int i = 0; i < list.size(); i++) {
			TextView tv = new TextView(mContext);
			// -2 is WRAP_CONTENT for both width and height.
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
			lp.rightMargin = margin;
			tv.setLayoutParams(lp);
			tv.setText(list.get(i).getLable() + "(" + list.get(i).getNum() + ")");
			// The index is stored as a string tag and parsed back on click to find the label in
			// labelsList.
			tv.setTag(i + "");
			tv.setTextColor(0xffffffff);
			tv.setPadding(pad * 2, pad, pad * 2, pad);
			tv.setBackgroundResource(R.drawable.comm_flow_bg);
			
			if(i==selectID){
				tv.setSelected(true);
			}
			
			flowLayout.addView(tv);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (View tv : tvVec) {
						tv.setSelected(false);
					}

					int k = Integer.parseInt(v.getTag().toString());
					selectID = k;
					
					v.setSelected(true);

					// A label change starts again from page 0 with an empty list, and pull-to-load
					// stays off until the response reports more rows.
					state = 0;
					pgnm = 0;
					mData.clear();
					mAdapter.notifyDataSetChanged();
					xlistview.fisrtRefresh();
					xlistview.setPullLoadEnable(false);

					keyWords = labelsList.get(k).getLable();

					loadCommentList(keyWords, pgnm);
				}
			});
			tvVec[i] = tv;
		}

	}

}

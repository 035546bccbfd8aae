/*
 * Runs the keyword search entry screen: a grid of hot keywords fetched from the server, a list of
 * past searches kept in a local database, and a text box. Every way of choosing a keyword (hot
 * keyword tap, history tap, keyboard search action, submit button) goes through AddDB, which opens
 * the result screen and records the keyword in history. The history adapter reads through the same
 * SSearchHandler, so the list is refreshed after each write or clear.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.HotSearchAdapter;
import com.ellaza.bz.app.adapter.SearchHistoryAdapter;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.database.SSearchHandler;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {
	private HotSearchAdapter mHotSearchAdapter;
	private List<String> mHotSearchData;
	private LoadingDialog mLoadingDialog;

	private SearchHistoryAdapter mSearchHiAdapter;
	private SSearchHandler mSearchHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_old);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The same handler is given to the history adapter and used by AddDB and the clear button.
		mSearchHandler = DBManager.getInstance(mContext).getSSearchHandler();

		// 热门搜索
		mLoadingDialog = new LoadingDialog(mContext);
		// Shown before the hot keyword request and handed to that request's callback in
		// laodHotSearch.
		mLoadingDialog.show();
		mHotSearchData = new ArrayList<String>();
		NoScrollGridView noScrollGridView = (NoScrollGridView) findViewById(R.id.HotSearch);
		mHotSearchAdapter = new HotSearchAdapter(mHotSearchData, mContext);
		noScrollGridView.setAdapter(mHotSearchAdapter);

		// 历史
		ListView listView = (ListView) findViewById(R.id.HistoryList);
		mSearchHiAdapter = new SearchHistoryAdapter(mSearchHandler, mContext);
		listView.setAdapter(mSearchHiAdapter);
		mSearchHiAdapter.notifyDataSetChanged();

		final EditText keyEdit = (EditText) findViewById(R.id.keyEdit);
		mHotSearchAdapter
				.setOnHotSearchLisListener(new HotSearchAdapter.HotSearchLisListener() {
					@Override
					public void onClick(String info) {
						// The tapped hot keyword is also copied into the text box before
						// searching.
						keyEdit.setText(info);
						AddDB(info);
					}
				});

		mSearchHiAdapter
				.setOnSearchHistoryListener(new SearchHistoryAdapter.SearchHistoryListener() {
					@Override
					public void onClick(String info) {
						AddDB(info);
					}
				});
		keyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String info = keyEdit.getText().toString().trim();
					AddDB(info);
				}
				// Returning false leaves the editor's own handling of the action in place.
				return false;
			}
		});

		final TextView submitBtn = (TextView) findViewById(R.id.submitBtn);
		keyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box turns the button into cancel (取消); any text turns it into search
				// (搜索).
				if (TextUtil.isEmpty(s.toString())) {
					submitBtn.setText("取消");
				} else {
					submitBtn.setText("搜索");
				}
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String info = keyEdit.getText().toString().trim();
				// Empty input closes the screen; the following AddDB call then does nothing
				// because it ignores empty text.
				if (TextUtil.isEmpty(info)) {
					finish();
				}
				AddDB(info);
			}
		});

		findViewById(R.id.clearBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Removes every stored search, then redraws the history list from the
						// handler.
						mSearchHandler.DelAll();
						mSearchHiAdapter.notifyDataSetChanged();
					}
				});

		findViewById(R.id.Nav_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
	}

	@Override
	protected void initDatas() {
		laodHotSearch();
	}

	private void AddDB(String info) {
		// Empty keywords are ignored; otherwise the result screen is opened with the keyword under
		// KEYWORDS, then it is stored in history and the list is redrawn.
		if (!TextUtil.isEmpty(info)) {
			Intent intent = AppIntent.getStoreOutSearchActivity(mContext);
			intent.putExtra("KEYWORDS", info);
			startActivity(intent);
			mSearchHandler.AddSearchHistory(info);
			mSearchHiAdapter.notifyDataSetChanged();
		}
	}

	private void laodHotSearch() {
		AsyncHttpClientUtil.getInstance(mContext).HotSearch(
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject object = new JSONObject(s);
							if (object.getInt("code") == 200) {
								String items = object.getJSONObject("data")
										.getString("keywords");
								Type listType = new TypeToken<List<String>>() {
								}.getType();
								List<String> temp = new Gson().fromJson(items,
										listType);
								// Each successful response replaces the hot keyword list; any
								// other code shows the server's msg.
								mHotSearchData.clear();
								mHotSearchData.addAll(temp);
								mHotSearchAdapter.notifyDataSetChanged();
							} else {
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}

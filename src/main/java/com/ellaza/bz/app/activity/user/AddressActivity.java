/*
 * Loads the user's addresses with loadAddrs and shows them in MyAddressAdapter, reloading the list
 * every time the page is resumed. The adapter's listener reports a tap, set default, edit or
 * delete on an address. Set default and delete both use reloadCallback, which shows the server
 * message and reloads on success. A tap returns the address to the caller only in selection mode
 * (action 1). The edit and add pages are separate activities, and their changes appear because
 * onResume reloads the list.
 */
package com.ellaza.bz.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.EditAdressActivity;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.MyAddressAdapter;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址（旧版）：address_list 列出我的地址（data.items）。
 * KEY_ACTION 1 为选择地址（下单、秒杀、水卡、积分兑换页 startActivityForResult）：点一个地址，以 KEY_DATA 带回该 AddrBean；
 * 否则只管理：设为默认、编辑、删除，新增地址页返回后重新加载。
 */
public class AddressActivity extends BaseActivity {

	/**
	 * Int extra: 1 means select mode, and any other value or a missing extra (read as 0) means
	 * manage mode.
	 */
	public static final String KEY_ACTION = "KEY_ACTION";
	/**
	 * Result extra that carries the chosen AddrBean back to the caller in select mode.
	 */
	public static final String KEY_DATA = "KEY_DATA";

	/**
	 * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
	 * the same reference.
	 */
	private List<AddrBean> mData;
	private MyAddressAdapter mAdapter;
	private int action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initNavHeader();
		// Read before initNav, because the title depends on the mode.
		action = getIntent().getIntExtra(KEY_ACTION, 0);
		initNav(action == 1 ? "选择收货地址" : "收货地址");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list loads here and not in onCreate; onResume runs after onCreate and again on
		// return from the edit and add pages, so their changes show up.
		initDatas();
	}

	@Override
	protected void initViews() {
		mData = new ArrayList<AddrBean>();
		mAdapter = new MyAddressAdapter(mContext, mData);
		mAdapter.setOnAddressListener(new MyAddressAdapter.AddressListener() {
			@Override
			public void onItem(AddrBean d) {
				// In manage mode a tap does nothing; editing happens only through onEdit.
				if (action == 1) {
					// RESULT_OK with the bean under KEY_DATA is what a caller started with
					// startActivityForResult reads back.
					setResult(RESULT_OK, new Intent().putExtra(KEY_DATA, d));
					finish();
				}
			}

			@Override
			public void onDef(AddrBean d) {
				AsyncHttpClientUtil.getInstance(mContext).address_modifyDef(String.valueOf(d.getAid()), reloadCallback());
			}

			@Override
			public void onEdit(AddrBean d) {
				// The edit page receives the address id as a string extra named "aid".
				startActivity(new Intent(mContext, EditAdressActivity.class).putExtra("aid", String.valueOf(d.getAid())));
			}

			@Override
			public void onDelete(AddrBean d, int position) {
				AsyncHttpClientUtil.getInstance(mContext).delAddr(d.getAid(), reloadCallback());
			}
		});
		((ListView) findViewById(R.id.listview)).setAdapter(mAdapter);
		findViewById(R.id.newAddBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getAddAddressActivity(mContext));
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadAddrs(0, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Cleared before the code check, so a failed response leaves an empty list and
					// the empty view.
					mData.clear();
					if (json.getInt("code") == 200) {
						Type type = new TypeToken<List<AddrBean>>() {}.getType();
						List<AddrBean> temp = new Gson().fromJson(json.getJSONObject("data").getString("items"), type);
						mData.addAll(temp);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					mAdapter.notifyDataSetChanged();
					// Runs after every successful response, so the empty view tracks the list
					// whether it was filled or left empty.
					AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** 设为默认、删除：提示服务器消息，成功后重新加载列表 */
	private DefaultAsyncCallback reloadCallback() {
		// The message is shown whatever the code; only code 200 triggers a reload through
		// initDatas.
		return new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					if (json.getInt("code") == 200) {
						initDatas();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}
}

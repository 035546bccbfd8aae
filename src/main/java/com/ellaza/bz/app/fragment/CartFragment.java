/*
 * Shows the locally stored cart, refreshes its stock data from the server and turns the selected
 * items into an order. initViews builds the adapter over CartHandler and wires the item, count and
 * submit callbacks. On each resume, initDatas reads the cart, requests inventory for its product
 * ids and redraws the list whatever the reply. Submitting checks MyApp.uid, posts the selected
 * pid/num pairs to preSubmitEcoOrder, and on code 200 hands the parsed EcomCartBean to the pay
 * screen.
 */
package com.ellaza.bz.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.bean.InventoryBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.adapter.CartAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class CartFragment extends BaseFragment {

	private CartHandler mCartHandler;
	private CartAdapter mAdaper;
	private LoadingDialog mLoadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cart, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavHeader();
		// Shows rightBtn so that initViews can turn it into the clear-cart button.
		initNav(false, "购物车", true);
		initViews();
	}

	@Override
	protected void initViews() {
		
		LinearLayout linear_bar = (LinearLayout) findViewById(R.id.stateBar);
		// On KitKat and later, the stateBar spacer is sized to the status bar height; on older
		// versions it is removed with GONE.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
			linear_bar.setVisibility(View.VISIBLE);
			int statusHeight = ScreenUtil.getStatusBarHeight(getActivity());
			LinearLayout.LayoutParams  parm = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
			parm.height = statusHeight;
			linear_bar.setLayoutParams(parm);
		}else{
			linear_bar.setVisibility(View.GONE);
		}
		
		mLoadingDialog = new LoadingDialog(mContext);
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		View EmptyView = findViewById(R.id.NoDataImg);
		PinnedHeaderListView listView = (PinnedHeaderListView) findViewById(R.id.ListView_proList);
		mAdaper = new CartAdapter(mContext, EmptyView,mCartHandler);
		listView.setPinHeaders(false);
		listView.setAdapter(mAdaper);

		// The host must be MainActivity or this cast fails. Its updateCartNum runs after every
		// count change and after a clear.
		final MainActivity ac = (MainActivity) getActivity();

		EmptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ac.changeFragmentNew(0);
			}
		});

		mAdaper.setOnCartListener(new CartAdapter.CartListener() {
			@Override
			public void onItemCLick(CartItemBean bean) {
				Intent intent = AppIntent.getEcomProDetailActivity(mContext);
				intent.putExtra("PID_KEY", bean.getId());
				startActivity(intent);
			}

			@Override
			public void onAdd(CartItemBean bean) {
				ac.updateCartNum();
			}

			@Override
			public void onMinus(CartItemBean bean) {
				ac.updateCartNum();
			}

			@Override
			public void onSubmit(List<CartItemBean> mData) {
				submit(mData);
			}

		});

		TextView rightBtn = (TextView) findViewById(R.id.rightBtn);
		rightBtn.setText("清空");
		rightBtn.setBackgroundResource(R.drawable.edit_btn_bg);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes every item through CartHandler, refreshes the count in MainActivity,
				// then redraws the adapter.
				mCartHandler.clearCart();
				ac.updateCartNum();
				mAdaper.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Inventory is reloaded on every resume; by then initViews has set mCartHandler and
		// mLoadingDialog.
		initDatas();
	}

	@Override
	public void initDatas() {
		List<CartItemBean> mData = mCartHandler.getCart();
		mLoadingDialog.show();
		String pids = "";
		for (CartItemBean bean : mData) {
			pids += bean.getId() + ",";
		}
		// Each id is followed by a comma, and Java's split drops trailing empty strings. A single
		// item "5," splits to length 1 and becomes "5", while "5,7," keeps its trailing comma. An
		// empty cart gives "", which also has length 1 and stays "".
		if (pids.split(",").length == 1) {
			pids = pids.replace(",", "");
		}
		LoadInventory(pids);
	}

	@SuppressWarnings("deprecation")
	private void submit(List<CartItemBean> mData) {
		// Without a uid, the user is sent to login and nothing is posted.
		if(TextUtils.isEmpty(MyApp.uid)){
			Intent intent = AppIntent.getLoginActivity(mContext);
			startActivity(intent);
		}else{
		JSONArray array = new JSONArray();
		for (CartItemBean Bean : mData) {
			// Only items with a non-zero select flag are sent, and an empty array is still posted
			// if none are. An item whose JSON fails to build is left out.
			if (Bean.getSelect() != 0) {
				JSONObject object = new JSONObject();
				try {
					object.put("pid", Bean.getId());
					object.put("num", Bean.getNum());
					array.put(object);
				} catch (JSONException e) {

				}
			}
		}
		loadOrderCart(array);
	 }
   }

	/**
	 * 加载购物车商品库存
	 * 
	 * @param pids
	 */
	private void LoadInventory(String pids) {
		AsyncHttpClientUtil.getInstance(mContext).LoadInventory(pids, new DefaultAsyncCallback(mContext, mLoadingDialog) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject object = new JSONObject(t);
					int code = object.getInt("code");
					if (code == 200) {
						JSONObject objs = object.getJSONObject("data");
						String items = objs.getString("items");
						// TypeToken carries the generic List<InventoryBean> type that Gson needs
						// to build the list from the items string.
						Type typeOfT = new TypeToken<List<InventoryBean>>() {}.getType();
						List<InventoryBean> temp = new Gson().fromJson(items,typeOfT);
						mAdaper.setInventoryData(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The list is redrawn whether parsing succeeded or threw, and onFail does the
					// same, so the cart items appear even without fresh stock data.
					mAdaper.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(int code, String error) {
				super.onFail(code, error);
               mAdaper.notifyDataSetChanged();
			}

		});
	}

	/**
	 * 下单
	 */
	private void loadOrderCart(JSONArray pitems) {
		mLoadingDialog.show();
		// On code 200 the data object becomes an EcomCartBean, which is sent to the pay activity
		// under CART_DATA_KEY. Any other code shows the server's msg.
		AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(pitems, 1, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject object = new JSONObject(response);
					int code = object.getInt("code");
					if (code == 200) {
						String data = object.getString("data");
						EcomCartBean bean = new Gson().fromJson(data,EcomCartBean.class);
						Intent intent = AppIntent.getEcomPayActivity(mContext);
						intent.putExtra("CART_DATA_KEY", bean);
						startActivity(intent);
					} else {
						Toast.makeText(mContext, object.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

}

/*
 * Shows the shopping cart stored in the local database, fetches inventory for the items on the
 * server, and turns the selected items into an order pre-submission. onCreate builds the views and
 * the adapter, and onResume then reloads inventory each time the screen appears. The adapter
 * reports submit and item-click events back through CartListener. A logged-in user's submit posts
 * the selected items and opens the pay screen with the server's cart data; a guest is sent to
 * login.
 */
package com.ellaza.bz.app.ecommerce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class CartActivity extends BaseActivity{
	private LoadingDialog mLoadingDialog;
	private CartHandler mCartHandler; 
	private CartAdapter mAdaper;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        initNavHeader();
        initNav(true, "购物车", true);
        initViews();
    }
	
	@Override
	protected void initViews(){
		mLoadingDialog = new LoadingDialog(mContext);
		
    	mCartHandler = DBManager.getInstance(mContext).getCartHandler();
 
        View EmptyView = findViewById(R.id.NoDataImg);
        PinnedHeaderListView listView = (PinnedHeaderListView)findViewById(R.id.ListView_proList);
        // The adapter gets the empty view and the handler so it can read the cart itself and show
        // EmptyView when there is nothing to list.
        mAdaper = new CartAdapter(mContext, EmptyView,  mCartHandler);
        
        listView.setPinHeaders(false);
        listView.setAdapter(mAdaper);
        
        // Tapping the empty-cart view closes this screen.
        EmptyView.setOnClickListener(new View.OnClickListener() {
			@Override	
			public void onClick(View v) {
				finish();
			}
		});
        
        mAdaper.setOnCartListener(new CartAdapter.CartListener() {
			
			@Override
			public void onSubmit(List<CartItemBean> mData) {
				submit(mData);
			}

			@Override
			public void onMinus(CartItemBean bean) {
				
			}

			@Override
			public void onItemCLick(CartItemBean bean) {
				Intent intent = AppIntent.getEcomProDetailActivity(mContext);
				// The product detail screen receives the item id under "PID_KEY".
				intent.putExtra("PID_KEY", bean.getId());
				startActivity(intent);
			}

			@Override
			public void onAdd(CartItemBean bean) {
				
			}
		});
        
        TextView rightBtn = (TextView) findViewById(R.id.rightBtn);
        rightBtn.setText("清空");
		rightBtn.setBackgroundResource(R.drawable.edit_btn_bg);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The cart is cleared in the database first, and the adapter is then told to
					// redraw from it.
					mCartHandler.clearCart();
					mAdaper.notifyDataSetChanged();
			}
		});
    	
    }

	@Override
    public void onResume() {
    	super.onResume();
    	// Inventory is reloaded on every resume, so items changed on other screens show up when
    	// the user returns.
    	initDatas();
    }
    
    
	@Override
	public void initDatas(){
		List<CartItemBean> mData = mCartHandler.getCart();
		mLoadingDialog.show();
		
		// Each id is followed by a comma, so ids 5 and 7 give "5,7,".
		String pids = "";
		for (CartItemBean bean : mData) {
			pids += bean.getId() + ",";
		}
		
		// With one item, "5," splits to a single part and the comma is removed, giving "5". An
		// empty cart gives "", which also splits to one part and stays "".
		if (pids.split(",").length == 1) 
			pids = pids.replace(",", "");
			
		LoadInventory(pids);
	} 
	

	private void submit(List<CartItemBean> mData){
		
		
		if (!TextUtils.isEmpty(MyApp.uid)) {
			JSONArray array = new JSONArray();
			for (CartItemBean Bean : mData) {
				 // Only items whose select flag is nonzero are sent, as {pid, num} objects. An
				 // item whose put throws is left out without notice.
				 if (Bean.getSelect() != 0) {
					 JSONObject object = new JSONObject();
					 try {
						object.put("pid", Bean.getId());
						object.put("num", Bean.getNum());
						array.put(object);
					} catch (JSONException e) {
						
					}
				 }else {
					continue;
				}
			}
			loadOrderCart(array);
		}else {
			// Without a uid the cart is not submitted, and the login screen opens instead.
			Intent intent = AppIntent.getLoginActivity(mContext);
			startActivity(intent);
		}
	}
	
	private void LoadInventory(String pids){
		AsyncHttpClientUtil.getInstance(mContext).LoadInventory(pids, 
			new DefaultAsyncCallback(mContext, mLoadingDialog){
							
							@Override
							public void onSuccess(String s) {
								super.onSuccess(s);
								
								try {
									JSONObject object = new JSONObject(s);
									if (object.getInt("code") == 200) {
										// On code 200, the inventory list is read from data.items
										// and given to the adapter.
										String data = object.getJSONObject("data").getString("items");
										java.lang.reflect.Type collectionType = new TypeToken<List<InventoryBean>>(){}.getType();
										List<InventoryBean> temp = new Gson().fromJson(data, collectionType);
										mAdaper.setInventoryData(temp);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}finally {
									// The redraw runs in finally, so the list refreshes even after
									// a non-200 code or a parse error.
									mAdaper.notifyDataSetChanged();
								}
							}
							@Override
			                public void onFail(int code, String s) {
								super.onFail(code, s);
								// The list is also redrawn on failure, so cart rows show even
								// without inventory data.
								mAdaper.notifyDataSetChanged();
			                }
						});
	}
	
	
	private void loadOrderCart(JSONArray pitems){
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(pitems, 1, 
				new DefaultAsyncCallback(mContext, mLoadingDialog){
	                @Override
	                public void onSuccess(String s) {
	                   super.onSuccess(s);
	                    try {
	                    	JSONObject object = new JSONObject(s);
	                    	if (object.getInt("code") == 200) {
	                    		// The data object is parsed into an EcomCartBean and passed to the
	                    		// pay screen under "CART_DATA_KEY".
	                    		String data = object.getString("data");
	                    		EcomCartBean bean = new Gson().fromJson(data, EcomCartBean.class);
	                    		
	                    		Intent intent = AppIntent.getEcomPayActivity(mContext);
		                    	intent.putExtra("CART_DATA_KEY", bean);
		                    	startActivity(intent);
								
							}else {
								// Any code other than 200 shows the server's msg in a short toast,
								// since duration 0 is Toast.LENGTH_SHORT.
								Toast.makeText(mContext, object.getString("msg"), 0).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
	                }
	            });
		
	}
	
	
	     
}

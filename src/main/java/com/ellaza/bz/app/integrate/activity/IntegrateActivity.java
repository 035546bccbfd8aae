/*
 * Shows one product category: its title and rounded icon come from a CateBean in the launching
 * intent, and its subcategories are fetched by the category's tid and shown in a grid. onCreate
 * runs initViews before initDatas, because initViews creates the list and adapter that the network
 * callback in loadData fills. The grid's adapter and that callback share one list instance, which
 * loadData refills in place. Tapping a cell opens the product list with the full list and the
 * tapped position.
 */
package com.ellaza.bz.app.integrate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.bean.TypeTwoBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.integrate.adapter.IntegrateAdaper;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 产品分类child
 */
public class IntegrateActivity extends BaseActivity {
	private IntegrateAdaper mAdapter;
	/**
	 * Shared with mAdapter and only cleared and refilled, never replaced, so the adapter always
	 * sees the current items.
	 */
	private List<TypeTwoBean> mData;
	public static final String KEY_DATA = "KEY_DATA";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integrate_home);
		initNavHeader();
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		GridView gradeView = (GridView) findViewById(R.id.gradeView);
		mData = new ArrayList<TypeTwoBean>();
		mAdapter = new IntegrateAdaper(mData,mContext);
		gradeView.setAdapter(mAdapter);
		gradeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps on positions outside the current list are ignored.
				if(position < mData.size()){
					Intent intent = AppIntent.getIProductListActivity(mContext);
					// The cast works because mData is the ArrayList created in initViews.
					intent.putExtra("DATA_KEY",(Serializable)mData);
					intent.putExtra("POSITION_KEY",position);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		// The intent must carry a CateBean under KEY_DATA, because its title, image URL and tid
		// drive everything below.
		CateBean mCataData  = (CateBean)getIntent().getSerializableExtra(KEY_DATA);
		initNav(mCataData.getTitle());
		
	     // A corner radius of 200 px with no margin rounds the icon, and head_icon is shown while
	     // loading, for an empty URL and on failure.
	     DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.head_icon)  
	                .showImageOnLoading(R.drawable.head_icon)  
	                .imageScaleType(ImageScaleType.EXACTLY)  
	                .bitmapConfig(Bitmap.Config.RGB_565)  
	                .cacheInMemory(true) 
	                .showImageOnFail(R.drawable.head_icon)  
	                .cacheOnDisk(true)  
	                .displayer(new RoundedBitmapDisplayer(200, 0))
	                .build();  
		ImageView ImgIcon = (ImageView)findViewById(R.id.ImgIcon);
		TextView sNameTxt = (TextView)findViewById(R.id.sNameTxt);
		sNameTxt.setText(mCataData.getTitle());
		ImageLoader.getInstance().displayImage(mCataData.getImg(), ImgIcon,options);
		loadData(mCataData.getTid());
	}
	
	
	private void loadData(int tid) {
		AsyncHttpClientUtil.getInstance(mContext).LoadTypeTwo(tid,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							JSONObject object = new JSONObject(content);
							// Only a response whose code is 200 changes the grid; any other code,
							// or malformed JSON caught below, leaves the previous items shown.
							if(object.getInt("code") == 200){
								// data.items is read as a JSON string and then turned into
								// TypeTwoBean objects by Gson through the list TypeToken.
								String items = object.getJSONObject("data").getString("items");
								Type typeOfT = new TypeToken<List<TypeTwoBean>>(){}.getType();
								List<TypeTwoBean> temp = new Gson().fromJson(items, typeOfT);
								mData.clear();
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}

/*
 * Base class for the app's fragments that sets up a shared navigation bar and a location-failure
 * header on the fragment's inflated view. mContext is captured in onActivityCreated, so every
 * helper here must run after super.onActivityCreated. All view lookups go through the overridden
 * findViewById. Subclasses supply initViews and initDatas and may override leftNavBack. Pending
 * HTTP requests are cancelled when the view is destroyed.
 */
package com.ellaza.bz.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Util.DateTimeUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

@SuppressLint("ResourceAsColor") public abstract class BaseFragment extends Fragment {
	
	/**
	 * Holds the hosting activity; it is null until onActivityCreated runs, so no helper below may
	 * be called before then.
	 */
	protected Context mContext ;
	protected LinearLayout navHeader;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState) ;
		mContext = getActivity();
		
	}
	
	//初始化导航
	@SuppressLint("InlinedApi")
	protected void initNavHeader(){
		navHeader = (LinearLayout) findViewById(R.id.navHeader);
		navHeader.setBackgroundResource(R.color.background_navcolor);
		navHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		
		int with = ScreenUtil.getScreenWidth(mContext);
		// The height is one eighth of the screen width, and the multiplication comes before the
		// integer division: a 1080 px wide screen gives 1080*100/800 = 135 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with*100/800);
		int padding = ScreenUtil.getPixel(mContext, 10);
		navHeader.setPadding(padding, padding, padding, padding);
		navHeader.setLayoutParams(params);
		
	}
	
	protected void initNav(String title){
		initNav(true, title);
	}
	
	protected void setNavTitle(String title){
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
	}
	
	protected void initNav(boolean leftBtnIsShow ,String title){
		//导航左Btn
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		// The click listener is attached only when the button is shown; a hidden button keeps
		// whatever listener it already had.
		if(leftBtnIsShow){
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					leftNavBack() ;
				}
			});
			
		}
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the title does not
		// shift when the button is hidden.
		findViewById(R.id.Nav_left).setVisibility(leftBtnIsShow?View.VISIBLE:View.INVISIBLE);
	}
	
    /**
     * Same as the two-argument form, plus showing or hiding rightBtn, which a subclass can then
     * give its own text and action.
     */
    protected void initNav(boolean leftBtnIsShow ,String title , boolean rightBtnIsShow ){
		//导航左Btn
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		if(leftBtnIsShow){
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					leftNavBack() ;
					
				}
			});
			
		}
		findViewById(R.id.Nav_left).setVisibility(leftBtnIsShow?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.rightBtn).setVisibility(rightBtnIsShow?View.VISIBLE:View.INVISIBLE);
	}
	
	/**
	 * Fills the header and empty-state texts for a failed location or missing service. It wires
	 * four actions: scan, search, and two routes to the location screen.
	 */
	protected void initNavLocationFailOrNoService(String title ,String titleBtn,String centerInfo){
		//定位失败
		TextView titleTxt = (TextView) findViewById(R.id.tv_home_header_address_not);
		titleTxt.setText(title);
		TextView titleTxtBtn_SwitchAddress = (TextView) findViewById(R.id.tv_switch_address);
		titleTxtBtn_SwitchAddress.setText(titleBtn);
		TextView empty_center_info = (TextView) findViewById(R.id.empty_center_info);
		empty_center_info.setText(centerInfo);
	    //home页子header 定位失败
		//ll_barcodeBtn
		findViewById(R.id.ll_barcodeBtn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//二维码扫描
				
				Acp.getInstance(mContext).request(new AcpOptions.Builder()
						.setPermissions(Manifest.permission.CAMERA)
						.build(),
						new AcpListener() {
							// The scanner activity starts only after Acp reports CAMERA as
							// granted; a denial shows a toast instead.
							@Override
							public void onGranted() {
								startActivity(AppIntent.getMipcaActivityCapture(mContext)) ;
							}
							
							@Override
							public void onDenied(List<String> permissions) {
								Toast.makeText(mContext, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
							}
						});
				

			}
		});
        findViewById(R.id.ll_home_header_right_seach_btn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSearchActivity(mContext);
				startActivity(intent) ;
			}
		});
        findViewById(R.id.ll_home_choose_address).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getLocationActivity(mContext);
		        startActivity(intent) ;
				
			}
		});
        titleTxtBtn_SwitchAddress.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getLocationActivity(mContext);
		        startActivity(intent) ;
				
			}
		});
	}
	
	/**
	 * A lighter variant of the header above. The title is set to text size 16, the scan, search
	 * and arrow views are removed with GONE, and only the switch-address text gets a listener.
	 */
	protected void initNavLocationFailOrNoService2(String title ,String titleBtn,String centerInfo){
		TextView titleTxt = (TextView) findViewById(R.id.tv_home_header_address_not);
		titleTxt.setTextSize(16);
		titleTxt.setText(title);
		TextView titleTxtBtn_SwitchAddress = (TextView) findViewById(R.id.tv_switch_address);
		titleTxtBtn_SwitchAddress.setText(titleBtn);
		TextView empty_center_info = (TextView) findViewById(R.id.empty_center_info);
		empty_center_info.setText(centerInfo);
	    //home页子header 定位失败
		findViewById(R.id.ll_barcodeBtn).setVisibility(View.GONE);
		findViewById(R.id.ll_home_header_right_seach_btn).setVisibility(View.GONE);
		findViewById(R.id.ll_home_choose_address_arrow).setVisibility(View.GONE);
	
        titleTxtBtn_SwitchAddress.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getLocationActivity(mContext);
		        startActivity(intent) ;
				
			}
		});
	}
	
	/**
	 * Toggles Nav_search and Nav_Share together with one flag and leaves Nav_left untouched.
	 */
	protected void initNav(String title , boolean rightBtnIsShow ){
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		findViewById(R.id.Nav_search).setVisibility(rightBtnIsShow?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.Nav_Share).setVisibility(rightBtnIsShow?View.VISIBLE:View.INVISIBLE);
	}
	
	
	protected abstract void initViews();
	
	protected abstract void initDatas();
	
	/**
	 * Does nothing by default; subclasses override it to react to the left navigation button.
	 */
	protected void leftNavBack(){
		
	}
	
    /**
     * Searches the fragment's root view. If that throws, for example because getView() is still
     * null, a new unattached View is returned, so calls on it change nothing on screen.
     */
    protected View findViewById(int id){
    	View v;
    	try{
    		v = getView().findViewById(id);
    	}catch(Exception e){
    		v = new View(mContext);
    	}
		return v ;
			
	}
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
		// Cancels requests held by AsyncHttpClientUtil once the view is gone, so their callbacks
		// do not work on a destroyed view.
		AsyncHttpClientUtil.getInstance(mContext).cancelRequests();
	}
    
    
    
	/*********************************************************************************
	 * 正在加载的时候,取消刷新之后调用此方法,加载数据完毕时也调用此方法
	 ********************************************************************************/
	public void onComplete(XListView listview , int status) {
		// Status 1 ends a pull-to-refresh and status 0 calls updateBack; both stamp the current
		// time. Any other value only ends a load-more.
		if (status == 1) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		}else if(status == 0){
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		}else {
			listview.stopLoadMore() ;
		}
	}
	
}

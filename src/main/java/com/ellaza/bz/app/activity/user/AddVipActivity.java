/*
 * Binds a membership card. The submit button trims both fields and checks the card number first,
 * then the password, showing a toast for the first one that is empty. When both are filled it
 * sends them to the server; code 200 closes the screen, and any other code shows the server's msg.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVipActivity extends BaseActivity {

	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_addvip);
		
		initNavHeader();
		initNav("绑定会员卡");
		
		initViews();
		
		// initDatas creates mLoadingDialog, which loadData shows; it runs in onCreate, before any
		// tap on submit can reach loadData.
		initDatas();
	}

	@Override
	protected void initViews() {
		final ClearEditText vipCardNum_Edit = (ClearEditText)findViewById(R.id.vipCardNum_Edit);
		final ClearEditText vipCardPwd_Edit = (ClearEditText)findViewById(R.id.vipCardPwd_Edit);
		
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String vipCardNum = vipCardNum_Edit.getText().toString().trim() ;
				String vipCardPwd = vipCardPwd_Edit.getText().toString().trim() ;
				if(TextUtil.isEmpty(vipCardNum) ){
					Toast.makeText(mContext, "请输入卡号", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(vipCardPwd) ){
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
				}else{
					loadData(vipCardNum, vipCardPwd) ;
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		
	}
	
	
	private void loadData(String vipCardNum, String vipCardPwd) {
		mLoadingDialog.show();
		// The dialog is passed to DefaultAsyncCallback, and a JSON parse failure is only printed,
		// leaving the screen open.
		AsyncHttpClientUtil.getInstance(mContext).loadVipSave(vipCardNum, vipCardPwd, new DefaultAsyncCallback(mContext , mLoadingDialog){
	    	@Override
	    	public void onSuccess(String s) {
	    		super.onSuccess(s);
	    		try {
	    			
	    			JSONObject object = new JSONObject(s);
	    			int c = object.getInt("code");
	    			if(c == 200){
	    				finish();
	    			}else{
	    				Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
	    			}
	    			
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		}
	    	}
		});
	}

}

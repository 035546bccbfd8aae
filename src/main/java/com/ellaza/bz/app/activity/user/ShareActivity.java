/*
 * Fetches invite-sharing content from the server and lets the user edit its text before sharing it
 * through OnekeyShare. onCreate calls initDatas, which creates the loading dialog and requests a
 * ShareBean. The views are bound only after a 200 reply, because initViews reads mData. Submitting
 * writes the trimmed text back into mData and opens the share panel with mData's link, logo and
 * content.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.ShareBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 邀请好友分享
 */
public class ShareActivity extends BaseActivity {

	private ShareBean mData;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_share);
		initNav("邀请好友");
		initDatas();
	}

	@Override
	protected void initViews() {
		final EditText EditText_con = (EditText) findViewById(R.id.EditText_con);
		// initViews dereferences mData, which is why it runs from loadData's success path rather
		// than from onCreate.
		EditText_con.setText(mData.getContent());
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String con = EditText_con.getText().toString().trim();
				// The trimmed text is stored before the empty check, so text made only of spaces
				// counts as empty and no share panel opens.
				mData.setContent(con);
				if (TextUtil.isEmpty(mData.getContent())) {
					Toast.makeText(mContext, "请输入要分享的内容",
							Toast.LENGTH_SHORT).show();
				} else {
					onShare();
				}
			}
		});

	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadShareFriend(
				new DefaultAsyncCallback(mContext, mLoadingDialog) {

					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						JSONObject object;
						try {
							object = new JSONObject(s);
							if (object.getInt("code") == 200) {
								String data = object.getString("data");
								mData = new Gson().fromJson(data,
										ShareBean.class);
								initViews();
							} else {
								Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 分享
	 */
	private void onShare() {
		// The app name serves as title and site, and the ShareBean link serves as title URL, share
		// URL and site URL.
		OnekeyShare oks = new OnekeyShare(mContext);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getResources().getString(R.string.app_name));
		oks.setTitleUrl(mData.getLink());
		oks.setText(mData.getContent());
		oks.setUrl(mData.getLink());
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		oks.setImageUrl(mData.getLogo());
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(mData.getLink());
		oks.show(this);
	}
}

/*
 * Edits the signed-in user's name, email and avatar, starting from the user saved by
 * SharedPreferencesUtil. onCreate runs initViews before initDatas because initDatas writes into
 * the views that initViews looks up. Saving sends the name, email, saved logo and the password
 * stored under "PASSWORD"; a 200 reply replaces MyApp.user and the saved user, then closes the
 * screen. For the avatar, a dialog picks camera or album, onActivityResult turns the image into an
 * InputStream, and uploadHeadIcon posts it. The upload then stores the returned logo URL under
 * "HEAD_ICON" and displays it.
 */
package com.ellaza.bz.app.activity.user;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 修改基本信息
 */
public class UpdateAccountActivity extends BaseActivity {

	private ImageView headIcon;
	private EditText nameEt;
	private TextView phoneTxt;
	private EditText emailEt;
	private TextView inviteCode;

	/**
	 * Reloaded from the saved user's logo on every save click, so the save sends that logo rather
	 * than the HEAD_ICON value written after an upload.
	 */
	private String logo;
	private UserBean mUser;

	private LoadingDialog mLoadingDialog;

	/**
	 * Request codes that onActivityResult uses to tell a camera result from an album result.
	 */
	public static final int REQ_CAMERA = 1;
	public static final int REQ_ALBUM = 2;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_account);

		// The avatar shows head_icon while loading, for an empty URI and on failure. It is cached
		// in memory and on disk, decoded as RGB_565 at two bytes per pixel, and drawn with corner
		// radius 200 and no margin.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnLoading(R.drawable.head_icon)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)// 加载图片时会在内存中加载缓存
				.showImageOnFail(R.drawable.head_icon)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(200, 0))// 设置用户加载图片task(这里是圆角图片显示)
				.build();

		initNavHeader();
		initNav("基本信息");
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {

		// mUser fills the fields once; later clicks read the saved user again instead of this
		// copy.
		mUser = SharedPreferencesUtil.getUser(mContext);
		ImageLoader.getInstance().displayImage(
				SharedPreferencesUtil.getUser(mContext).getLogo(), headIcon,
				options);
		nameEt.setText(mUser.getUserName());
		phoneTxt.setText(mUser.getCellPhone());
		emailEt.setText(mUser.getEmail());
		inviteCode.setText(mUser.getInviteCode());
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		headIcon = (ImageView) findViewById(R.id.ImageView_headIcon);
 
		
		// Makes the avatar a square one sixth of the screen width, e.g. 180 by 180 on a
		// 1080-pixel-wide screen. The cast requires the icon's parent to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headIcon.getLayoutParams();
		lp.width = ScreenUtil.getScreenWidth(mContext)/6;
		lp.height = lp.width;
		headIcon.setLayoutParams(lp);
		
		headIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLoadImgActions();
			}
		});
		nameEt = (EditText) findViewById(R.id.EditText_userName);
		phoneTxt = (TextView) findViewById(R.id.TextView_phone);
		emailEt = (EditText) findViewById(R.id.EditText_email);
		inviteCode = (TextView) findViewById(R.id.TextView_inviteCode);

		// Name and email are sent as typed, with no check for empty values, after the keyboard is
		// hidden and the loading dialog is shown.
		findViewById(R.id.Btn_update).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String userName = nameEt.getText().toString();
						String email = emailEt.getText().toString();
						logo = SharedPreferencesUtil.getUser(mContext).getLogo();
						collapseSoftInputMethod(nameEt);
						collapseSoftInputMethod(emailEt);
						mLoadingDialog.show();
						String password = SharedPreferencesUtil.read(mContext, "PASSWORD");
						saveUser(SharedPreferencesUtil.getUser(mContext).getLoginName(),
									password, userName, email, logo);
					}
				});
		findViewById(R.id.Btn_update_headIcon).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectLoadImgActions();
					}
				});
	}

	/**
	 * 更新用户信息
	 * 
	 * @param loginName
	 * @param password
	 * @param userName
	 * @param email
	 * @param logo
	 */
	private void saveUser(String loginName, String password, String userName,
			String email, String logo) {

		AsyncHttpClientUtil.getInstance(mContext).saveUser(userName,
				password, email, logo,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							// Only a 200 reply replaces the in-memory and saved user with data.obj
							// and closes the screen; any other code shows the server's msg.
							if (json.getInt("code") == 200) {
								String obj = json.getJSONObject("data")
										.getString("obj");
								UserBean userBean = new Gson().fromJson(obj,
										UserBean.class);
								MyApp.user = userBean;
								SharedPreferencesUtil.writeUser(mContext,
										userBean);
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 上传头像
	 * 
	 * @param icon
	 */
	private void uploadHeadIcon(InputStream icon) {
		// The image goes up under the saved user's login name; a 200 reply carries the new avatar
		// URL in data.logo.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).uploadUser(
				SharedPreferencesUtil.getUser(mContext).getLoginName(), icon,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								String logo = json.getJSONObject("data")
										.getString("logo");
								SharedPreferencesUtil.write(mContext,
										"HEAD_ICON", logo);
								ImageLoader.getInstance().displayImage(logo,
										headIcon, options);
							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 选择图片上传方式
	 */
	private void selectLoadImgActions() {
		new AlertDialog.Builder(this)
				.setTitle("选择方式")
				.setItems(new String[] { "使用相机拍照", "从相册选择" },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 is the camera, and any other choice opens the album.
								if (which == 0) {
									loadImgFromCamera();
								} else {
									loadImgFromAlbum();
								}
							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A camera result is used as the small bitmap under the "data" extra, without compression.
		// An album result is decoded from its Uri and compressed by ImageUtil before the upload.
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			InputStream is = ImageUtil.bitmapToInputStream(bmp);
			uploadHeadIcon(is);
		} else if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			Uri originalUri = data.getData(); // 获得图片的uri
			try {
				Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver,
						originalUri);
				bmp = ImageUtil.compressBmpFromBmp(bmp);
				InputStream is = ImageUtil.bitmapToInputStream(bmp);
				uploadHeadIcon(is);
			} catch (FileNotFoundException e) {
				// A missing file and other read errors both end with the same "image read failed"
				// toast and no upload.
				e.printStackTrace();
				Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 打开相册
	 */
	private void loadImgFromAlbum() {
		Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
	}

	/**
	 * 使用相机
	 */
	private void loadImgFromCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(cameraIntent, REQ_CAMERA);
	}
	
	
}

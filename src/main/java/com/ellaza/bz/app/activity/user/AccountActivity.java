/*
 * Profile screen that shows the user's head icon and a barcode image, opens the edit-profile and
 * change-password screens, logs out, replaces the head icon and binds a WeChat account. Binding
 * runs from the bind button to authorize, then to the ShareSDK listener methods on this activity,
 * then to mHandler, then to doThirdBinding, which stores the updated UserBean and refreshes the
 * bind views. A new head icon goes from selectLoadImgActions to an external camera or picker, then
 * to onActivityResult, then to uploadHeadIcon. loginType is shared state: it is set before
 * authorizing and read later by the handler and the binding callback. onResume reloads the stored
 * user so the logo and bind state are shown again each time the screen returns.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class AccountActivity extends BaseActivity implements PlatformActionListener{
	
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from an album result.
     */
    public final static int REQ_CAMERA = 1;//照相获取图片
	public final static int REQ_ALBUM = 2;//从相册获取图片

	private ImageView headIcon;
	private ImageView img_barcode;
	
	/**
	 * options is used for the round head icon and options2 for the barcode image, each with its
	 * own placeholder drawable.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions options2;
	
	private LoadingDialog mLoadingDialog;
	/**
	 * Set to 2 only by the WeChat bind button. It stays 0 until then, and it decides both the id
	 * field the handler reads and the type string sent to the server.
	 */
	private int loginType;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        
		initNavHeader();
		initNav("个人资料");
		
		
		options = new DisplayImageOptions.Builder()
		/* 地址为空时的图片 */
		.showImageForEmptyUri(R.drawable.head_icon)
		/* 加载图片时的图片 */
		.showImageOnLoading(R.drawable.head_icon)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		/* 加载失败时的图片 */
		.showImageOnFail(R.drawable.head_icon)
		.cacheOnDisk(true)
		/* 设置图片的显示方式--圆角（圆角半径；边框粗细） */
		.displayer(new RoundedBitmapDisplayer(200, 0))
		.build();
		
		
		
		options2 = new DisplayImageOptions.Builder()
		/* 地址为空时的图片 */
		.showImageForEmptyUri(R.drawable.image_loading)
		/* 加载图片时的图片 */
		.showImageOnLoading(R.drawable.image_loading)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		/* 加载失败时的图片 */
		.showImageOnFail(R.drawable.image_loading)
		.cacheOnDisk(true)
		/* 设置图片的显示方式--淡入 */
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
		
		
		
		
		initViews();
		
		// ShareSDK is initialised here, and the bind button can only be tapped after onCreate
		// finishes, so getPlatform always runs after this call.
		ShareSDK.initSDK(mContext); 
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Called on every resume rather than in onCreate, so that changes made in the update
    	// screens are shown when the user comes back.
    	initDatas();
    }
    
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.setMessage("loading...");
		
		img_barcode = (ImageView)findViewById(R.id.img_barcode);
		ImageLoader.getInstance().displayImage(MyApp.img_barcode_url,  img_barcode , options2);
		
		headIcon = (ImageView)findViewById(R.id.ImageView_headIcon);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headIcon.getLayoutParams();
		// The icon is made square at one fifth of the screen width; on a 1080 px wide screen that
		// is 216 by 216 px. The cast requires the icon's parent to be a LinearLayout.
		lp.width = ScreenUtil.getScreenWidth(mContext) / 5;
		lp.height = lp.width;
		headIcon.setLayoutParams(lp);
		headIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLoadImgActions();
			}
		});
		
		findViewById(R.id.Btn_update_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getUpdateAccountActivity(AccountActivity.this);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.Btn_update_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getUpdatePwdActivity(AccountActivity.this);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.Btn_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLoadingDialog.show();
				logout();
			}
		});
		
		
		findViewById(R.id.Btn_bind_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserBean bean = SharedPreferencesUtil.getUser(mContext);
				// Once the stored flag reads "1" (already bound), the tap does nothing.
				if(!bean.getIsBindingWechat().equals("1")){
					loginType = 2;
					Platform p = ShareSDK.getPlatform(Wechat.NAME);
			    	mLoadingDialog.show();
			    	authorize(p);
				}
				
			}
		});
		
	}
    
	
  //第三方登录的授权
    private void authorize(Platform plat) {
    	// The listener is set before the branch so that every outcome reaches onComplete, onCancel
    	// or onError on this activity.
    	plat.setPlatformActionListener(this);
		// If an authorization is already cached, this tap only removes that account and returns,
		// so no binding request is sent; a later tap then takes the else branch.
		if(plat.isAuthValid()){
			mLoadingDialog.dismiss();
			plat.removeAccount(true);
			return;
		}else{
			plat.SSOSetting(false);
			// showUser asks the platform for the user's profile, and the result comes back through
			// the listener methods below.
			plat.showUser(null);
		}
	}
	
    private void doThirdBinding(String id){
		// loginType is sent as a string, for example "2". On code 200 the stored user is updated
		// and the bind views are refreshed; any other code shows the server's msg.
		AsyncHttpClientUtil.getInstance(mContext).BindingThird(loginType+"", id, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					int c = json.getInt("code");
					if(c == 200){
						
						UserBean bean = SharedPreferencesUtil.getUser(mContext);
						if(loginType == 2){
							// Only the WeChat flag is recorded, and the bean is written back so
							// that later onResume calls and the bind button see it as bound.
							bean.setIsBindingWechat("1");
						}
						SharedPreferencesUtil.writeUser(mContext, bean);
						
						updateBindViews(bean);
						
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
    }
    
    
    @SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				Toast.makeText(mContext, "取消授权！", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(mContext, "授权失败！", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Platform plat = (Platform) msg.obj;
				
				String openid = "";
				// For WeChat the id sent is the unionid from the platform's stored data; any other
				// loginType sends the platform user id.
				if(loginType == 2){//微信的unoinid ，其他暂时使用userId
					openid = plat.getDb().get("unionid");
					System.out.println("----------微信登陆啦 unionid :" + openid);
				}else{
					openid = plat.getDb().getUserId();
				}
				
				String nickname = plat.getDb().getUserName();
				String headerPic = plat.getDb().getUserIcon();
				String icon = plat.getDb().getUserIcon();
				

				
		    	// onComplete has already dismissed the dialog, so it is shown again for the
		    	// duration of the binding request.
		    	mLoadingDialog.show();
				doThirdBinding(openid);
				break;
			default:
				break;
			}
    	};
    };


	private void updateBindViews(UserBean bean) {
		// The arrow shows only for "0" and the text only for "1"; any other value, including null,
		// hides both.
		findViewById(R.id.statArrow).setVisibility("0".equals(bean.getIsBindingWechat()) ? View.VISIBLE : View.GONE);
		findViewById(R.id.statTxt).setVisibility("1".equals(bean.getIsBindingWechat()) ? View.VISIBLE : View.GONE);
	}


	@Override
	public void onComplete(Platform pf, int action, HashMap<String, Object> res) {
		// The dialog is dismissed here and reopened by the handler just before the server call.
		Message msg = new Message();
		msg.obj = pf;
		msg.what = 1;
		msg.arg1 = loginType;
		mLoadingDialog.dismiss();
		mHandler.sendMessage(msg);
	}


	@Override
	public void onCancel(Platform pf, int arg1) {
		System.out.println("-----------取消");
		mLoadingDialog.dismiss();
		mHandler.sendEmptyMessage(-1);
	}


	@Override
	public void onError(Platform pf, int arg1, Throwable thr) {
		System.out.println("-----------失败");
		mLoadingDialog.dismiss();
		mHandler.sendEmptyMessage(0);
	}
	
	
	
	

    private void logout() {
		// Logout sends the stored login name and password; DefaultAsyncCallback receives the
		// dialog, so the request's completion is tied to it.
		String loginName = SharedPreferencesUtil.read(mContext, "LOGIN_NAME");
		String password = SharedPreferencesUtil.read(mContext, "PASSWORD");
			
		AsyncHttpClientUtil.getInstance(mContext).logout(loginName, password, new DefaultAsyncCallback(mContext, mLoadingDialog) {
				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);
					// The global uid and u are cleared together with the stored user, so initDatas
					// and any other screen that checks MyApp.uid treat the user as logged out.
					MyApp.uid = null;
					MyApp.u = null;
					SharedPreferencesUtil.clearUser(mContext);
					Intent intent = AppIntent.getMainActivity(mContext);
					// CLEAR_TOP removes the screens above the main activity, and finish also
					// closes this one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//flag设置 清除单例界面
					intent.putExtra("KEY_CHILD_ACTION", 4);
					startActivity(intent);
					finish();
				}
		});
    }


	@Override
	protected void initDatas() {
		// With no uid, nothing is loaded and the views keep their placeholder images.
		if(MyApp.uid != null){
    		UserBean bean = SharedPreferencesUtil.getUser(mContext);
    		ImageLoader.getInstance().displayImage(bean.getLogo(), headIcon, options);
    		
    		updateBindViews(bean);
    	}
	}
    
	/**
	 * 上传头像
	 * @param fis
	 */
	private void uploadHeadIcon(InputStream fis) {
		// The upload is keyed by the stored login name. On code 200 the returned logo URL is saved
		// under HEAD_ICON and shown at once with the round options.
		mLoadingDialog.show();
	    AsyncHttpClientUtil.getInstance(mContext).uploadUser(SharedPreferencesUtil.getUser(mContext).getLoginName() , fis, new DefaultAsyncCallback(mContext, mLoadingDialog) {
				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);
					try {
						JSONObject json = new JSONObject(s);
						int c = json.getInt("code");
						if(c == 200){
							JSONObject data = json.getJSONObject("data");
							
							
							String logo = data.getString("logo");
							SharedPreferencesUtil.write(mContext, "HEAD_ICON", logo);
							ImageLoader.getInstance().displayImage(logo, headIcon, options);
							
						}else{
							Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
	    });
	}
    
	private void selectLoadImgActions(){
		new AlertDialog.Builder(this)
		.setTitle("选择方式")
		.setItems(new String[]{"使用相机拍照" , "从相册选择"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == 0){
					loadImgFromCamera();
				}else{
					loadImgFromAlbum();
				}
			}
		}).show();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// RESULT_OK is required in both branches, so a cancelled camera or picker does nothing.
		// The camera result is the bitmap in the "data" extra, and it is uploaded without the
		// compression step that the album branch applies.
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {//拍照
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			InputStream inputStream = ImageUtil.bitmapToInputStream(bmp);
			uploadHeadIcon(inputStream);
			
			
		} else if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {// 从相册选择
			ContentResolver resolver = getContentResolver();
			Uri originalUri = data.getData();// 图片的原始Uri路径
			Bitmap bmp;
			try {
				// If the Uri cannot be read, the exception is only printed and nothing is
				// uploaded.
				bmp = MediaStore.Images.Media.getBitmap(resolver, originalUri);// 读取相册图片，返回一个Bitmap对象
				InputStream inputStream = ImageUtil.bitmapToInputStream(ImageUtil.compressBmpFromBmp(bmp));
				uploadHeadIcon(inputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
    
	private void loadImgFromAlbum(){
	    // ACTION_GET_CONTENT with an image type lets any picker app return a content Uri, which
	    // onActivityResult reads through the ContentResolver.
	    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
	    openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
	}

	private void loadImgFromCamera(){
		//调用系统的拍照功能 
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");   
        startActivityForResult(intent, REQ_CAMERA);
	}
	
}

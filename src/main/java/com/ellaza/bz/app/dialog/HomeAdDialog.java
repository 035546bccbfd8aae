/*
 * Shows a translucent popup with an advertisement image and a separate close icon. The popup is
 * four fifths of the screen width and three quarters of its height, and the back key cannot cancel
 * it. The caller supplies the image URI and both click handlers after construction. The dialog
 * attaches no behavior of its own, so the close icon does nothing until setDialogDismiss is
 * called.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class HomeAdDialog extends Dialog{
	
	private Context mContext;
	private View v;
	private ImageView image_home_ad;
	private ImageView image_home_ad_delete;
	private DisplayImageOptions options;
	public HomeAdDialog(Context context) {
		super(context,R.style.Translucent_NoTitle);
		mContext=context;
		v=LayoutInflater.from(mContext).inflate(R.layout.view_dialog_home_ad, null);
		this.setContentView(v);
		// Integer math truncates: a 1080×1920 screen gives 864×1440 pixels, set on the inflated
		// root as FrameLayout parameters.
		int w=ScreenUtil.getScreenWidth(mContext)*4/5;
        int h=ScreenUtil.getScreenHeight(mContext)*3/4;
        v.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        image_home_ad=(ImageView)this.findViewById(R.id.image_home_ad);
        image_home_ad_delete=(ImageView)this.findViewById(R.id.image_home_ad_delete_icon);
        this.setCancelable(false);
        // One placeholder drawable covers loading, empty URI and failure. Bitmaps decode as
        // RGB_565, are cached in memory and on disk, and fade in over 300 ms only when fetched
        // from the network.
        options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}


	public  void setImageHomeAd(String imageStr){
		ImageLoader.getInstance().displayImage(imageStr,image_home_ad ,options);
	}
	
	public void setDialogDismiss(View.OnClickListener listener){
		image_home_ad_delete.setOnClickListener(listener);
	}


	public void setAdStart(View.OnClickListener listener) {
		 image_home_ad.setOnClickListener(listener);
	}
}

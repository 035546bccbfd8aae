/*
 * Shows a translucent popup with a full-width square image and a close button, and the back key
 * cannot cancel it. The image view gets its size only in setImage, which sets the layout
 * parameters and then starts the asynchronous load. The close button and the image react only
 * after the caller attaches listeners through setDialogDismiss and setToActivity. The dialog adds
 * no dismiss behavior of its own.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class RegSuccessRedBagDialog extends Dialog {

    private Context mContext;
    private View v;
    private ImageView image_reg_bag;
    private ImageView delete;
    private DisplayImageOptions options;

    public RegSuccessRedBagDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        mContext = context;
        v = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_reg_red_bag, null);
        this.setContentView(v);
        image_reg_bag = (ImageView) this.findViewById(R.id.image_reg_bag);
        delete = (ImageView) this.findViewById(R.id.delete_Btn);
        this.setCancelable(false);
        // One placeholder covers loading, an empty URI and failure. Bitmaps decode as RGB_565, are
        // cached in memory and on disk, and fade in over 300 ms only when they come from the
        // network.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    public void setImage(String imageStr) {
        // Height equals width, so a 1080-pixel-wide screen gets a 1080×1080 image view, applied as
        // LinearLayout parameters before loading.
        int w = ScreenUtil.getScreenWidth(mContext);
        int h = w;
        image_reg_bag.setLayoutParams(new LinearLayout.LayoutParams(w, h));

        ImageLoader.getInstance().displayImage(imageStr, image_reg_bag, options);
    }

    /**
     * The listener replaces any previous one on the close button; dismissing is left to it.
     */
    public void setDialogDismiss(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
    }

    /**
     * Tapping the image runs this listener; without one the tap is ignored.
     */
    public void setToActivity(View.OnClickListener listener) {
        image_reg_bag.setOnClickListener(listener);
    }
}

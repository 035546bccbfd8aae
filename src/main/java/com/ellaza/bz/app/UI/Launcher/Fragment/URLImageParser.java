/*
 * Supplies images for HTML shown in a TextView through Html.ImageGetter. getDrawable returns an
 * empty LevelListDrawable at once and asks GlideImageLoaderUtil for the bitmap in the background.
 * When the bitmap arrives, it is added as level 1, and its bounds are scaled to the screen width
 * minus getPixel(40) while keeping the aspect ratio. The TextView's text is then re-set so the new
 * size is laid out. The nested URLDrawable draws its own bitmap field at the canvas origin.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;
    Context context;

    // set the textview to the ImageGetter
    public URLImageParser(TextView textView, Context context) {
        this.mTextView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // This placeholder has no levels and zero bounds until the load finishes, so the image
        // takes no space in the text until then.
        LevelListDrawable d = new LevelListDrawable();
        GlideImageLoaderUtil.LoaderImg_GetBitmap(context, source, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    // 由于取得的是原始图片，则需要设置图片的宽高。
                    int screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.getPixel(context, 40);
                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();
                    LogUtil.i("--高：" + imageHeight + "--宽：" + imageWidth);

                    // Height is scaled to keep the aspect ratio; e.g. screenWidth 1000 and a
                    // 500x250 image give 1000*250/500 = 500.
                    int imageHeight1 = screenWidth * imageHeight / imageWidth;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // The bitmap is registered for the level range 1..1, so setLevel(1) below is
                    // what makes it the drawable shown.
                    d.addLevel(1, 1, bitmapDrawable);
                    d.setBounds(0, 0, ScreenUtil.getScreenWidth(context) - ScreenUtil.getPixel(context, 40), imageHeight1);//根据本设备的比例进行缩放
                    d.setLevel(1);
                    mTextView.invalidate();
                    // Re-setting the same text makes the TextView lay out again with the new
                    // bounds; invalidate alone only redraws at the old size.
                    mTextView.setText(mTextView.getText());
                }
            }
        });
        return d;
    }

    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                int h = bitmap.getHeight();
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}

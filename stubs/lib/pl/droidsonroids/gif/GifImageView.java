/*
 * Plain stand-in for android-gif-drawable's GifImageView, written for this app. Like the library's
 * view, an image given by android:src or setImageResource becomes a GifDrawable (here: the first
 * frame, see GifDrawable), so the app's (GifDrawable) getDrawable() casts hold. Anything else set on
 * it (Glide, bitmaps) is shown as a plain ImageView shows it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySrc(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySrc(attrs);
    }

    private void applySrc(AttributeSet attrs) {
        if (attrs == null || isInEditMode()) {
            return;
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (resId == 0) {
            super.setImageResource(resId);
            return;
        }
        setImageDrawable(new GifDrawable(getResources(), resId));
    }
}

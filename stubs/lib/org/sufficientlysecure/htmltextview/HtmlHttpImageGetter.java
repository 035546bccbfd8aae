/*
 * Stand-in for html-textview (org.sufficientlysecure.htmltextview), written for this app: the
 * library is not served by any registry here. Holds only what the app calls.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HtmlTextView's img tags by their address (through Glide, the app's image
 * loader). Each image starts as an empty placeholder; once loaded it is scaled to the text view's
 * width and the text is laid out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (source == null || source.isEmpty()) {
            return urlDrawable;
        }
        try {
            Glide.with(container.getContext()).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                    int w = resource.getIntrinsicWidth();
                    int h = resource.getIntrinsicHeight();
                    if (w <= 0 || h <= 0) {
                        return;
                    }
                    if (width > 0 && w != width) {
                        h = (int) (h * (width / (float) w));
                        w = width;
                    }
                    resource.setBounds(0, 0, w, h);
                    urlDrawable.drawable = resource;
                    urlDrawable.setBounds(0, 0, w, h);
                    container.setText(container.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            // the view's activity is already gone
        }
        return urlDrawable;
    }

    private static final class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Adapts Glide's bitmap target callback into a listener: the listener given at construction
 * receives each decoded bitmap that Glide delivers through onResourceReady, and the transition is
 * ignored.
 */
package com.ellaza.bz.app.Widget.GlideTransformation;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideSimpleTargetDownloadImage extends SimpleTarget<Bitmap> {

    OnDownloadBitmapListener mListener;

    public GlideSimpleTargetDownloadImage(OnDownloadBitmapListener listener){
        this.mListener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        mListener.ondownloaded(resource);
    }

    /**
     * Implemented by callers that want the loaded bitmap itself rather than having Glide show it
     * in a view.
     */
    public interface OnDownloadBitmapListener {
        void ondownloaded(Bitmap resource);
    }

}

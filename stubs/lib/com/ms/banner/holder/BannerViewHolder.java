/*
 * Stand-in for the "banner" library (com.ms.banner), written for this app: the library is not
 * served by any registry here. Holds only what the app calls.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills one banner page. */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}

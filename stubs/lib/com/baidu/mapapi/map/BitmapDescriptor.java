/*
 * Plain stand-in for Baidu Map SDK's BitmapDescriptor (vendor jar, served by no registry), written
 * for this app: the image of a marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

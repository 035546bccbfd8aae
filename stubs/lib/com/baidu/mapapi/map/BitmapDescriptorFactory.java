/*
 * Plain stand-in for Baidu Map SDK's BitmapDescriptorFactory (vendor jar, served by no registry),
 * written for this app.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}

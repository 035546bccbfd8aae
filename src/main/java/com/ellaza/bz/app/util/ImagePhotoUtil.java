package com.ellaza.bz.app.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 压缩图片
 */

public class ImagePhotoUtil {

    /**
     * Decodes the file so its longer side comes near 800 px. It returns null if the file cannot be
     * decoded.
     */
    public static Bitmap compressImageFromFile(String srcPath) {
        BitmapFactory.Options bmo = new BitmapFactory.Options();
        //false:此设置确保整张图片都被解码而不是处于decodeing状态，如果为true，则返回null
        bmo.inJustDecodeBounds = true;//不加载bitmap,只返回bitmap的宽高等属性
        BitmapFactory.decodeFile(srcPath, bmo);//返回bitmap为null但是bitmap获得了outHeight,outWidth等参数

        bmo.inJustDecodeBounds = false;//加载bitmap

        int actualWidth = bmo.outWidth;
        int actualHeight = bmo.outHeight;
        int desireWidth = 800;
        int desireHeight = 800;

        //测试宽度开始
        float scaleWidth = 1.f;
        // Square images are scaled by their width. For example, 3000x2000 gives
        // 3.75, which becomes inSampleSize 3; the decoder rounds that down to 2, giving 1500x1000.
        if (actualWidth >= actualHeight && actualWidth > desireWidth) {
            //如果宽度大的话根据宽度固定大小缩放
            scaleWidth = bmo.outWidth / (float) desireWidth;
        } else if (actualWidth < actualHeight && actualHeight > desireHeight) {
            //如果高度高的话根据高度固定大小缩放
            scaleWidth = bmo.outHeight / (float) desireHeight;
        }
        //测试宽度结束
        //设置大小，这个一般是不准确的
        if (scaleWidth <= 0)
            scaleWidth = 1;
        bmo.inSampleSize = (int) scaleWidth;
//		开始压缩图片，宽度大于这里设置的宽度，或者高度大于这里设置的高度，都会进行压缩
        bmo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bmo.inPurgeable = true;
        bmo.inInputShareable = true;

        return BitmapFactory.decodeFile(srcPath, bmo);
    }
}

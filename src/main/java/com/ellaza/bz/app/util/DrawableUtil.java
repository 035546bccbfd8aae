/*
 * Builds a rounded GradientDrawable with an optional border and fill; a null colour string skips
 * that part, and colours go through Color.parseColor, which throws IllegalArgumentException on a
 * string it can't parse.
 */
package com.ellaza.bz.app.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * <br/>
 * 功能：创建shape <br/>
 * 详细描述：<br/>
 */
public class DrawableUtil {
    public static Drawable createShape(int strokeWidth, String strColor, String fillColor,
                                int radius) {
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        if (strColor != null) {
            int strokeColor = Color.parseColor(strColor);// 边框颜色
            gd.setStroke(strokeWidth, strokeColor);
        }
        if (fillColor != null) {
            int fillColor2 = Color.parseColor(fillColor);// 内部颜色
            gd.setColor(fillColor2);
        }
        gd.setCornerRadius(radius);
        return gd;
    }
}

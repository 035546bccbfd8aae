/*
 * Builds price strings in which the ¥ sign and the decimal part are drawn smaller than the integer
 * part, using relative size spans.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class PriceDaxiaoUtils {

    /**
     * 显示文字提示高度不同    价格¥号与数字，价格整数与小数位
     *
     * @param str 以  ¥ 和结尾的字符
     */
    public static SpannableString changTVsize(String str) {
        SpannableString spannableString = new SpannableString(str);
        if (str.trim().contains("¥")) {
            // Only the first ¥ is resized. For "¥12.50", the ¥ and ".50" are drawn at 0.6 times
            // the normal size and "12" stays at full size.
            spannableString.setSpan(new RelativeSizeSpan(0.6f), str.indexOf("¥")
                    , str.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (str.trim().contains(".")) {
            // The span runs from the first "." to the end of the string, so any text after the
            // decimals shrinks too.
            spannableString.setSpan(new RelativeSizeSpan(0.6f), str.indexOf(".")
                    , str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
    /**
     * Same layout as changTVsize, but the ¥ keeps full size (1.0) and the decimal part shrinks
     * only to 0.7.
     */
    public static SpannableString changTVsize2(String str) {
        SpannableString spannableString = new SpannableString(str);
        if (str.trim().contains("¥")) {
            spannableString.setSpan(new RelativeSizeSpan(1.0f), str.indexOf("¥")
                    , str.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (str.trim().contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), str.indexOf(".")
                    , str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

}

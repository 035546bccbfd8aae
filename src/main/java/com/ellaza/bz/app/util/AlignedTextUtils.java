/*
 * Stretches short labels to the width of a fixed number of characters by placing full-width
 * spaces, widened or shrunk with ScaleXSpan, between the characters.
 */
package com.ellaza.bz.app.Util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;

/**
 * 文字两端对齐：把较短的文字撑开到指定字数的宽度（用于表单左侧的标签）
 */
public class AlignedTextUtils {

    /**
     * @param content 文字，如"联系人"
     * @param size    要对齐到的字数，如4
     * @return 字与字之间插入按比例缩放的全角空格后的文字
     */
    public static SpannableStringBuilder justifyString(String content, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content == null) {
            return builder;
        }
        char[] chars = content.toCharArray();
        int length = chars.length;
        // Text already at or past the target, or a single character with no gap, is returned
        // unchanged.
        if (length >= size || length <= 1) {
            return builder.append(content);
        }
        // 需要补的宽度平均分到 length-1 个间隙里
        float scale = (float) (size - length) / (length - 1);
        // e.g. two characters to size 4: scale (4-2)/1 = 2, so one gap two spaces wide; three
        // characters to size 4: scale 0.5 in each of two gaps.
        for (int i = 0; i < length; i++) {
            builder.append(String.valueOf(chars[i]));
            if (i != length - 1) {
                SpannableString space = new SpannableString("\u3000");
                space.setSpan(new ScaleXSpan(scale), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(space);
            }
        }
        return builder;
    }
}

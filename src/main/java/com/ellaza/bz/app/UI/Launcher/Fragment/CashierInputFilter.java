/*
 * Rejects keystrokes in an amount field that would not form a plain decimal price. filter returns
 * "" to drop the typed text, returns the replaced slice of dest to leave the field unchanged, or
 * returns source to accept it. The checks differ by whether the field already has a point, and all
 * accepted input then passes a ceiling test.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台金额输入过滤器
 */
public class CashierInputFilter implements InputFilter {

    Pattern mPattern;

    /**
     * 最大数字
     */
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    public CashierInputFilter() {

        // Matches only runs of digits and points; an empty run also matches.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * @param source 即将输入的字符
     * @param dest   输入框里原来的内容
     * @param dstart dest开始位置
     * @param dend   dest结束位置
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deletions arrive with an empty source, and returning "" lets them through unchanged.
            return "";
        }
        //验证输入
        Matcher matcher = mPattern.matcher(source);
        // 已经输入小数点的情况
        if (destText.contains(POINTER)) {
            //后输入的字符无效不是（0-9及小数点）的输入，——>不允许输入！
            if (!matcher.matches()) {
                return "";
            }
            //因为已经存在小数点，输入进来的是小数点——>不允许输入！
            if (sourceText.contains(POINTER)) {
                return "";
            }
            //验证小数位数
            int index = destText.indexOf(POINTER);
            // Example: dest "12.34" with the cursor at the end gives dend 5 and index 2. That
            // makes length 3, so a third decimal is rejected.
            int length = dend - index;//小数后面的字符个数
            if (length > 2) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            //后输入的字符无效不是（0-9及小数点）的输入，——>不允许输入！；
            if (!matcher.matches()) {
                return "";
            }
            //输入框为空时不允许先输入小数点
            if (POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) {
                return "";
            }
            //输入0后只能再输入小数点
            if (ZERO.equals(destText) && !POINTER.equals(sourceText)) {
                return "";
            }
        }

        // 数值溢出
        if ((Double.parseDouble(destText + "" + sourceText)) > MAX_VALUE) { //判断大于最大输入值
            return dest.subSequence(dstart, dend);
        }

        return sourceText;

    }
}

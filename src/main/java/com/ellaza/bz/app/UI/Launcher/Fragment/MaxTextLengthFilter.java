/*
 * Limits an editable text to a fixed number of characters. It trims inserted text to fit and shows
 * a toast whenever input is cut short.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.ellaza.bz.app.Util.ToastUtil;

public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;

    public MaxTextLengthFilter(int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left after the replaced range is removed. For example, with max 10 and 8 characters
        // present, replacing nothing and typing 5 gives keep = 2: the toast is shown and only the
        // first 2 characters are kept.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
       if ( keep < (end - start)){
           ToastUtil.showToast("最多只能输入"+mMaxLength+"个字");
       }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}

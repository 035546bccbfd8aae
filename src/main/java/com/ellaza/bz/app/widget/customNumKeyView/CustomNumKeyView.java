/*
 * Builds a numeric keypad in code: a vertical stack of four horizontal rows laid out from KEYS,
 * each key a TextView of equal weight. Taps on non-empty keys go through onKey, which sends the
 * delete key to deleteNum and every digit to clickNum. Taps are dropped while no callback is set.
 * The gray container background shows through the one-dp margins as grid lines.
 */
package com.ellaza.bz.app.Widget.customNumKeyView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 数字键盘（修改购买数量用）：1-9、0 和删除键，按键通过 CallBack 回调。
 * <pre>
 *   1 2 3
 *   4 5 6
 *   7 8 9
 *     0 删除
 * </pre>
 */
public class CustomNumKeyView extends LinearLayout {

    public interface CallBack {
        /** 点了数字键，str 为 "0"-"9" */
        void clickNum(String str);

        /** 点了删除键 */
        void deleteNum();
    }

    /**
     * Used both as the delete key's label and as the value onKey compares against.
     */
    private static final String DELETE = "删除";
    /**
     * The empty string in the last row is a blank filler cell with no click handler, which keeps 0
     * in the middle column.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}};

    private CallBack mCallBack;

    public CustomNumKeyView(Context context) {
        super(context);
        init(context);
    }

    public CustomNumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomNumKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        int gap = dp(1);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                // The delete label is drawn at 16sp, smaller than the 22sp digits.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.equals(DELETE) ? 16 : 22);
                tv.setTextColor(Color.parseColor("#333333"));
                // Only non-empty keys get a pressed-state background and a click listener; the
                // blank cell gets a flat gray fill.
                if (key.length() > 0) {
                    StateListDrawable bg = new StateListDrawable();
                    bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#E5E5E5")));
                    // The empty state set matches every state, so it has to be added after the
                    // pressed state or it would always win.
                    bg.addState(new int[]{}, new ColorDrawable(Color.WHITE));
                    tv.setBackground(bg);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                } else {
                    tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
                }
                // Width 0 with weight 1 splits each row into three equal columns; each key is 50dp
                // tall.
                LayoutParams lp = new LayoutParams(0, dp(50), 1);
                // No bottom margin is set: the next row's top margin supplies the gap between
                // rows, so the last row has no gap below it.
                lp.setMargins(gap, gap, gap, 0);
                line.addView(tv, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if (mCallBack == null) {
            return;
        }
        if (DELETE.equals(key)) {
            mCallBack.deleteNum();
        } else {
            mCallBack.clickNum(key);
        }
    }

    /**
     * Passing null stops key delivery.
     */
    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    private int dp(int dp) {
        return ScreenUtil.dip2px(getContext(), dp);
    }
}

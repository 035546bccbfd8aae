/*
 * Fills the whole view with a diagonal three-colour gradient, rebuilt from the current width and
 * height on every draw so it stretches to whatever size layout assigns. The three constructors
 * only forward to View, so the class can be created from code or inflated from XML.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellaza.bz.app.R;

public class MyView extends View {
    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();

        int height = getHeight();
        // 设置线性渐变色
        int colorStart = getResources().getColor(R.color.ColorF3F3F3);
        int colorEnd = getResources().getColor(R.color.line_gray);
        // The gradient runs from the top-left corner to the bottom-right. The null positions array
        // spreads the three colours evenly, which puts white at the midpoint, and CLAMP repeats
        // the edge colours beyond the ends.
        Shader shader = new LinearGradient(0, 0, width, height, new int[]{colorStart, Color.WHITE, colorEnd}, null,
                Shader.TileMode.CLAMP);
        Paint mPaint = new Paint();
        mPaint.setShader(shader);
        // 绘制矩形
        canvas.drawRect(0, 0, width, height, mPaint);
    }
}

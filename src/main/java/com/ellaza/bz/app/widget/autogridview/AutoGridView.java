/*
 * Grid view that lays out every row at full height and draws divider lines between its cells.
 * onMeasure lifts the height limit. After the children are drawn, dispatchDraw works out the
 * column count from the first child's width. It then draws right and bottom borders for each cell,
 * and vertical lines for the empty slots of an unfinished last row.
 */
package com.ellaza.bz.app.Widget.autogridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ellaza.bz.app.R;

public class AutoGridView extends GridView {

	public AutoGridView(Context context) {
		super(context);
	}

	public AutoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a
		// MeasureSpec. Using AT_MOST with it lets the grid grow to the total height of all its
		// rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/** ------------------竖向格子1234556756格式划线 start------------------ **/
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (getChildAt(0) == null) {
			return;
		}
		
		View v = getChildAt(0);
		int count_row = getWidth() / v.getWidth();  // 列数
		int childCount = getChildCount();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getContext().getResources().getColor(R.color.list_divider_color));
		// i is incremented before the tests, so it is the 1-based position. With 3 columns and 7
		// children, positions 3 and 6 get only a bottom line. Position 7 lies past the last full
		// row (7 - 7 % 3 = 6), so it gets only a right line. Every other cell gets both lines.
		for (int i = 0; i < childCount;) {
			View view = getChildAt(i);
			i++;
			if(i%count_row==0){
				
				// 最右侧的格子只画最下方的横线
				canvas.drawLine(view.getLeft(), view.getBottom(),  view.getRight(), view.getBottom(), paint);
				
			}else if (i>childCount-(childCount%count_row)){
				canvas.drawLine(view.getRight(), view.getTop(),
						view.getRight(), view.getBottom(), paint);
				
			}else{
				// 画右侧的竖线
				canvas.drawLine(view.getRight(), view.getTop(),
						view.getRight(), view.getBottom(), paint);
				// 画最下方的横线
				canvas.drawLine(view.getLeft(), view.getBottom(),  view.getRight(), view.getBottom(), paint);
			}
		}
		
		if(childCount%count_row!=0){  // 最后一行没有占满一行，多余没有被选中
			// For 7 children in 3 columns, 3 - 1 = 2 lines are drawn: one at the last cell's right
			// edge and one a cell width further.
			for(int j=0;j<count_row-(childCount%count_row);j++){  // 最后个格子，最后一行没有占满
				
				// 最后一行多余的格子（空的）
				View 最后一行= getChildAt(childCount-1);
				// 画竖线，从最后一个格子开始，最后一个格子+当前的 宽度为画竖线
				canvas.drawLine(最后一行.getRight()+(最后一行.getWidth()*j), 最后一行.getTop(),
						最后一行.getRight()+(最后一行.getWidth()*j), 最后一行.getBottom(), paint);
			}
		}
		
	}
	/** ------------------竖向格子1234556756格式划线 end------------------ **/
}

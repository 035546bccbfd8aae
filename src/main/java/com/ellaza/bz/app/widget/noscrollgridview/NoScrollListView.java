/*
 * A ListView with both scroll bars turned off in every constructor. It is measured tall enough to
 * show all of its rows at once, so an enclosing scrolling view does the scrolling.
 */
package com.ellaza.bz.app.widget.noscrollgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {  
	  
    public NoScrollListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        //设置无滚动条  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }     
  
    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }  
  
    public NoScrollListView(Context context) {  
        super(context);  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }  
   
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
          
       // Shifting right by two leaves room for the MeasureSpec mode bits. AT_MOST with that size
       // lifts the height limit the parent passed in.
       int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                       MeasureSpec.AT_MOST);  
  
       super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}

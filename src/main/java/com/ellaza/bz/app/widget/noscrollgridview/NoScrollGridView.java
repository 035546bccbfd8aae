/*
 * A GridView with no scroll bars that measures itself to the full height of its rows. This lets it
 * sit inside a scrolling parent and show every item instead of scrolling on its own. Each
 * constructor turns both bars off.
 */
package com.ellaza.bz.app.widget.noscrollgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {  
	  
    public NoScrollGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        //设置无滚动条  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }     
  
    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }  
  
    public NoScrollGridView(Context context) {  
        super(context);  
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }  
   
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
          
       // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits
       // hold the mode. With AT_MOST, the grid can grow as tall as its content.
       int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                       MeasureSpec.AT_MOST);  
  
       super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}

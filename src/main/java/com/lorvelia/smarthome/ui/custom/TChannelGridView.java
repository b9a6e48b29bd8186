/*
 * GridView that measures to its full content height, so it shows every row inside a scrolling
 * parent instead of scrolling by itself.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class TChannelGridView extends GridView {
    public TChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TChannelGridView(Context context) {
        super(context);
    }

    public TChannelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // in the size field.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                   View.MeasureSpec.AT_MOST);  
         
        super.onMeasure(widthMeasureSpec, expandSpec);  
          
   }  
}

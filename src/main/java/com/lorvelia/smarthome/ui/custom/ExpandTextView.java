package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that shows defaultLineCounts lines and, when the text is longer, unfolds / folds line by
 * line on a tap.
 */
public class ExpandTextView extends AppCompatTextView {

    int defaultLineCounts = 3;
    int realLineCounts;
    int realHeight;
    int foldHeight;
    boolean isFirstLoad = true;
    boolean isExp = true;
    final ExpandTextHandler mHander = new ExpandTextHandler(this);
    final ExpandClickListener foldOnclick = new ExpandClickListener(this);

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
    }

    public void setDefaultLineCounts(int defaultLineCounts) {
        this.defaultLineCounts = defaultLineCounts;
    }

    /**
     * Steps the max line count towards the other state; the steps are paced off the main thread.
     */
    public void toggle() {
        if (isExp) {
            new Thread(new CollapseRunnable(this)).start();
            isExp = false;
        } else {
            new Thread(new ExpandRunnable(this)).start();
            isExp = true;
        }
    }
}

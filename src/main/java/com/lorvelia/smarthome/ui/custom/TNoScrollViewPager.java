/*
 * One flag gates both touch paths and the page-change animation.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (setNoScroll(true)); pages then change only through
 * setCurrentItem, without the slide.
 */
public class TNoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public TNoScrollViewPager(Context context) {
        super(context);
    }

    public TNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll on, touches are neither consumed nor intercepted, so child views still
        // receive them.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call animates only while swiping is on. The two-argument setCurrentItem
        // is not overridden and still follows its own flag.
        super.setCurrentItem(item, !noScroll);
    }
}

/*
 * SwipeRefreshLayout that stops intercepting a gesture once it has moved sideways by more than the
 * touch slop plus 60 px. This leaves horizontal drags to child views, while vertical pulls still
 * reach the refresh handling.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private float downX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获取touchslop值,过滤小滑动
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The starting X of each gesture; every later MOVE is measured against it.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:  //横向拖动距离大于touchSlop + 60时，不拦截，交给子控件处理
                // Despite its name, endY holds the current X coordinate, so only horizontal travel
                // is measured.
                float endY = ev.getX();
                float dis = Math.abs(endY - downX);
                // Example: with a touch slop of 24 px, a move from x = 100 to x = 190 gives 90 >
                // 84, so the layout does not intercept. Once the base class has intercepted, later
                // events go to onTouchEvent and this check no longer runs.
                if (dis > touchSlop + 60) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

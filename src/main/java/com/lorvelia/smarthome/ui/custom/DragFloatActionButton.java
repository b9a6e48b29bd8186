/*
 * Handles its own touch stream. A press starts at ACTION_DOWN, and once the finger has moved past
 * the touch slop from that point the button follows it, clamped inside its parent. The drag-state
 * listener is told when dragging starts and when it stops. A touch that ends with ACTION_UP before
 * any drag calls the fix click listener, and ACTION_CANCEL never clicks.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A floating button the user can drag around inside its parent; a touch that does not move is a
 * click (the fix click listener).
 */
public class DragFloatActionButton extends FloatingActionButton {

    public interface OnDragStateListener {
        void onDragStateChanged(boolean dragging);
    }

    private OnDragStateListener dragStateListener;
    private View.OnClickListener fixClickListener;
    /**
     * Raw screen coordinates are used because the view moves under the finger, which would shift
     * view-relative coordinates. The down values anchor the slop test, and the last values give
     * each move's step.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;
    private boolean dragging;
    /**
     * Distance in pixels, on either axis, from the down point before a touch counts as a drag.
     */
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragListener(OnDragStateListener listener) {
        this.dragStateListener = listener;
    }

    public void setOnFixClickListner(View.OnClickListener listener) {
        this.fixClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                setPressed(true);
                // Consuming ACTION_DOWN is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                    if (dragStateListener != null) {
                        dragStateListener.onDragStateChanged(true);
                    }
                }
                if (dragging) {
                    // The step is measured from the last event, not the down point, so the button
                    // does not jump by the slop distance. Example: with a slop of 8 and a down at
                    // x 100, a move to 105 stays a press, and a move to 112 starts the drag and
                    // shifts the button by 7.
                    moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (dragging) {
                    dragging = false;
                    if (dragStateListener != null) {
                        dragStateListener.onDragStateChanged(false);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && fixClickListener != null) {
                    fixClickListener.onClick(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall back to the default handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // Clamps the position so the button stays fully inside the parent: a parent 1080 wide
            // and a button 150 wide allow x from 0 to 930. If the parent is smaller than the
            // button, the result is 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}

/*
 * Base view for a scrolling number wheel. An adapter supplies the text for each index, currentItem
 * selects the centre row, and touch drags move currentItem through setCurrentItem. setCurrentItem
 * wraps or clamps the index according to the cyclic flag and is the only place that notifies the
 * changing listeners. onDraw paints five rows centred on currentItem, shifted by the part of the
 * drag not yet turned into a whole step.
 */
package com.lorvelia.smarthome.device.camera.lc.common.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.lorvelia.smarthome.device.camera.lc.common.datepicker.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of numbered items: shows the current item between its neighbours, and dragging moves
 * one item per item height. Changing listeners are told every change of the current item.
 */
public abstract class AbstractWheel extends View {
    /**
     * The view's height is split into this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private Interpolator interpolator;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into whole item steps; it is positive when the finger
     * has moved up.
     */
    private float dragged;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps the current item into a smaller adapter without notifying listeners; an empty
        // adapter gives item 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The cyclic wrap handles negatives: with count 12, index -1 gives ((-1 % 12) + 12) %
            // 12 = 11. When not cyclic, -1 becomes 0 and 15 becomes 11.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onValueChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    protected int getItemHeight() {
        int h = getHeight() / VISIBLE_ITEMS;
        // Before layout the height is 0; this fallback keeps the item height nonzero for the
        // division in onTouchEvent.
        return h > 0 ? h : (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        // With five visible items, the offsets run from -2 to 2.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            CharSequence text = adapter.getItemText(index);
            // When the wheel is not cyclic, rows past either end get null text and are left blank.
            if (text == null) {
                continue;
            }
            textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the text vertically on its row, and
            // subtracting dragged moves the rows with the finger.
            float y = centerY + offset * itemHeight - dragged - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                int itemHeight = getItemHeight();
                // The cast truncates toward zero: an item height of 40 and dragged 95 give 2 steps
                // with 15 left over, and dragged -95 gives -2 steps with -15 left over.
                int steps = (int) (dragged / itemHeight);
                if (steps != 0) {
                    dragged -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftover partial drag is dropped on release, so the rows snap back to the
                // current item.
                dragged = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

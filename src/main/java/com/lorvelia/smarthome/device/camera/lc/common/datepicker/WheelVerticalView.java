/*
 * Draws a one-pixel light gray line above and below the centre row, on top of the text the base
 * wheel has drawn.
 */
package com.lorvelia.smarthome.device.camera.lc.common.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Vertical wheel with a divider line above and below the current item.
 */
public class WheelVerticalView extends AbstractWheel {
    private final Drawable topDivider = new ColorDrawable(Color.LTGRAY);
    private final Drawable bottomDivider = new ColorDrawable(Color.LTGRAY);

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bounds are overwritten on every draw, so only changes other than bounds made through these
     * getters last.
     */
    public Drawable getTopDivider() {
        return topDivider;
    }

    public Drawable getBottomDivider() {
        return bottomDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        // Marks the centre row band: a height of 200 gives an item height of 40, so the lines fall
        // at y 80 and 120.
        int top = (getHeight() - itemHeight) / 2;
        topDivider.setBounds(0, top, getWidth(), top + 1);
        topDivider.draw(canvas);
        bottomDivider.setBounds(0, top + itemHeight, getWidth(), top + itemHeight + 1);
        bottomDivider.draw(canvas);
    }
}

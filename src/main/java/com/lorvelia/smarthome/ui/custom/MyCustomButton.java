/*
 * Sets the button's top compound drawable in three ways and sets that drawable's alpha on every
 * drawable-state change. The icon is at half alpha while pressed or disabled if useSelector is on,
 * and at full alpha otherwise. The two-image variant instead swaps images by state through a
 * StateListDrawable and turns dimming off.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A mode button with an icon above its text. An icon set with setDrawableTop dims while pressed or
 * disabled (the selector); one set with setDrawableWithOutSelector always shows as is (the "on" icon).
 */
public class MyCustomButton extends AppCompatButton {

    /**
     * Read by applyState; each setter sets it before changing the icon.
     */
    private boolean useSelector = true;

    public MyCustomButton(Context context) {
        super(context);
    }

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableTop(int resId) {
        useSelector = true;
        setTopIcon(resId);
    }

    /**
     * An icon that switches to pressedResId while pressed.
     */
    public void setDrawableTop(int normalResId, int pressedResId) {
        useSelector = false;
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the pressed entry must come first.
        // The empty state set matches any state and acts as the default.
        selector.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(getContext(), pressedResId));
        selector.addState(new int[]{}, ContextCompat.getDrawable(getContext(), normalResId));
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set here and
        // in setTopIcon.
        selector.setBounds(0, 0, selector.getIntrinsicWidth(), selector.getIntrinsicHeight());
        setCompoundDrawables(null, selector, null, null);
    }

    public void setDrawableWithOutSelector(int resId) {
        useSelector = false;
        setTopIcon(resId);
    }

    private void setTopIcon(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // mutate gives this button its own drawable state, so setAlpha does not change the
            // same image elsewhere.
            drawable = drawable.mutate();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // A missing resource leaves a null icon, which applyState then ignores.
        setCompoundDrawables(null, drawable, null, null);
        applyState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyState();
    }

    private void applyState() {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables == null || drawables[1] == null) {
            return;
        }
        boolean dim = useSelector && (isPressed() || !isEnabled());
        // 128 is about half of the full alpha of 255.
        drawables[1].setAlpha(dim ? 128 : 255);
    }
}

/*
 * Ties the button's whole-view alpha to its enabled state each time setEnabled is called.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * An image button that shows half transparent while disabled.
 */
public class MyCustomImageButton extends AppCompatImageButton {

    public MyCustomImageButton(Context context) {
        super(context);
    }

    public MyCustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha applies to the whole view, background included.
        setAlpha(enabled ? 1f : 0.5f);
    }
}

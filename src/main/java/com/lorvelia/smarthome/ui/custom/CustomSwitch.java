/*
 * Wraps SwitchCompat's change callback in one internal listener, installed in the constructor,
 * that forwards to the listener stored by setCheckChangeListener unless the silent flag is set.
 * setOnlyCheck raises that flag around setChecked.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A switch whose state can be set by code alone (setOnlyCheck) without telling its check listener;
 * only user changes reach the listener.
 */
public class CustomSwitch extends SwitchCompat {

    public interface CheckChangeListener {
        void onCheckChange(boolean isCheck);
    }

    private CompoundButton.OnCheckedChangeListener listener;
    private boolean silent;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once through super. Calling setOnCheckedChangeListener on this view would
        // replace the gate, so callers should use setCheckChangeListener.
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!silent && listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckChangeListener(final CheckChangeListener checkChangeListener) {
        // Adapts the boolean-only callback to the gate's listener type; passing null clears the
        // listener.
        this.listener = checkChangeListener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkChangeListener.onCheckChange(isChecked);
            }
        };
    }

    public void setOnlyCheck(boolean checked) {
        // setChecked calls the change listener synchronously, so the flag is already false again
        // when it returns. If the state does not change, no callback is sent at all.
        silent = true;
        setChecked(checked);
        silent = false;
    }
}

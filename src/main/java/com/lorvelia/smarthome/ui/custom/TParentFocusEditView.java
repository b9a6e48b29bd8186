/*
 * EditText that copies its focus state onto its parent's background drawable. Focus and
 * window-focus changes post a single shared runnable that calls updateFocusedState later in the
 * message loop. That method reads hasFocus() and sets the parent background to the focused or
 * empty state set. The pending post is removed on detach.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

public class TParentFocusEditView extends EditText {
    public TParentFocusEditView(Context context) {
        super(context);
    }

    public TParentFocusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TParentFocusEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A single runnable instance is reused, so removeCallbacks in onDetachedFromWindow can cancel
     * whichever post is still pending.
     */
    private Runnable mUpdateDrawableStateRunnable = new FocusStateRunnable(this);


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Posting defers the read of hasFocus() until the focus change has been fully dispatched.
        postUpdateFocusedState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        postUpdateFocusedState();
    }

    // Mirrors this view's focus state onto the parent's background
    final void updateFocusedState() {
        final boolean isFocused = hasFocus();
        // The parent must be a ViewGroup; any other parent makes the cast throw.
        ViewGroup parent = (ViewGroup) getParent();
        final Drawable d = parent.getBackground();
        if (null != d) {
            // A state-list background can then show its focused look while this field, or a child
            // of it, has focus.
            d.setState(isFocused ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
        }
    }

    private void postUpdateFocusedState() {
        post(mUpdateDrawableStateRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending update, so it cannot run after the view has left the window.
        removeCallbacks(mUpdateDrawableStateRunnable);
    }
}

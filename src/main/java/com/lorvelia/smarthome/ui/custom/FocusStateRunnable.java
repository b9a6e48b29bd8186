/*
 * Posted by TParentFocusEditView so that the parent's background state is refreshed in a later
 * message-loop pass, not inside the focus callback.
 */
package com.lorvelia.smarthome.ui.custom;

class FocusStateRunnable implements Runnable {
    final TParentFocusEditView focusView;

    FocusStateRunnable(TParentFocusEditView focusView) {
        this.focusView = focusView;
    }

    @Override
    public void run() {
        focusView.updateFocusedState();
    }
}

/*
 * When the popup closes, this shows the down arrow, hides the up arrow and passes 1.0 to
 * setWindowAlpha, so the header and window return to their closed-popup state.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MainFragment fragment;

    PopupDismissListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.homeDownIcon.setVisibility(View.VISIBLE);
        fragment.homeUpIcon.setVisibility(View.GONE);
        fragment.setWindowAlpha(1.0F);
    }

}

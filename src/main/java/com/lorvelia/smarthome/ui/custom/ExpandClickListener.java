/*
 * Click handler that logs a fixed message and then asks its ExpandTextView to toggle between the
 * folded and expanded states.
 */
package com.lorvelia.smarthome.ui.custom;

import android.view.View;

import com.lorvelia.smarthome.util.common.LogUtils;

class ExpandClickListener implements View.OnClickListener {
    final ExpandTextView expandView;

    ExpandClickListener(ExpandTextView expandView) {
        this.expandView = expandView;
    }
    @Override
    public void onClick(View view) {
        LogUtils.logError("view");
        expandView.toggle();
    }

}

package com.lorvelia.smarthome.haier.experiencecenter;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.lorvelia.smarthome.R;

/**
 * Keeps the menu arrow in step with the bottom sheet when it is dragged open or closed.
 */
class AirCleanerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final TAirCleanerActivity activity;

    AirCleanerSheetCallback(TAirCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.imageMenuSwitch.setImageResource(R.drawable.icon_tool_down);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.imageMenuSwitch.setImageResource(R.drawable.icon_tool_up);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

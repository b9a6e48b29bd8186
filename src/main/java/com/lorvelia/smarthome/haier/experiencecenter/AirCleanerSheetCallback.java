package com.lorvelia.smarthome.haier.experiencecenter;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;

/**
 * Keeps the menu arrow in step with the bottom sheet when it is dragged open or closed. Also used
 * by the device screen, haier.aircleaner.TAirCleanerActivity.
 */
public class AirCleanerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final ImageView menuSwitch;

    AirCleanerSheetCallback(TAirCleanerActivity activity) {
        this(activity.imageMenuSwitch);
    }

    public AirCleanerSheetCallback(ImageView menuSwitch) {
        this.menuSwitch = menuSwitch;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            menuSwitch.setImageResource(R.drawable.icon_tool_down);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            menuSwitch.setImageResource(R.drawable.icon_tool_up);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

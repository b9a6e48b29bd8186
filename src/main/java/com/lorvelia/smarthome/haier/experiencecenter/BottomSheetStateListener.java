/*
 * Bridges bottom-sheet events to the air-conditioner activity. Each callback first stores the new
 * sheet state or slide offset on the activity and then asks the activity's presenter to react.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    final TAirConditionAcitivity activity;

    BottomSheetStateListener(TAirConditionAcitivity airConditionActivity) {
        super();
        activity = airConditionActivity;
    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        // Stored before switchBottomIcon runs, so the presenter sees the new state value.
        activity.state = i;
        activity.presenter.switchBottomIcon();
    }

    @Override
    public void onSlide(@NonNull View view, float f) {
        activity.slide = f;
        activity.presenter.moveFrame();
    }
}

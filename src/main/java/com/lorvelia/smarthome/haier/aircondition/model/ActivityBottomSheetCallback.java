/*
 * Relays bottom-sheet events to the air-conditioner screen: each new state or slide offset is
 * first stored on the activity, then the presenter is asked to redraw from that stored value.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class ActivityBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final TAirConditionAcitivity activity;

    ActivityBottomSheetCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Stored before the presenter call because bottomSwitch reads state from the activity
        // rather than taking it as an argument.
        activity.state = newState;
        activity.presenter.switchBottomIcon();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // moving() reads slide, so it must be written first; 0 is collapsed and 1 is fully
        // expanded.
        activity.slide = slideOffset;
        activity.presenter.moveFrame();
    }
}

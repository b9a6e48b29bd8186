/*
 * Triggers a refresh of the air-conditioner presenter on a layout pass and then unregisters itself
 * from the grid view's tree observer, so later layouts do not refresh again.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TAirConditionAcitivity activity;

    InitialLayoutListener(TAirConditionAcitivity airConditionActivity) {
        activity = airConditionActivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.presenter.refresh();
        activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

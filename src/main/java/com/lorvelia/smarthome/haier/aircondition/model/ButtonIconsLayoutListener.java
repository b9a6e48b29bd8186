/*
 * Sets the icons of three grid buttons from the loaded device's speciality flags after the grid
 * has been laid out, then unregisters itself so it runs only once. Each of grid children 2, 3 and
 * 4 gets its "on" drawable without a selector when its flag is true, and its "off" drawable on top
 * otherwise.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.view.ViewTreeObserver;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class ButtonIconsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TAirConditionAcitivity activity;

    ButtonIconsLayoutListener(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // Children are read by position, so the grid must keep electric heating, health and kid
        // lock at indexes 2 to 4.
        MyCustomButton childAt = (MyCustomButton) activity.gridView.getChildAt(2);
        if (activity.airConditionInfo.getSpeciality().isElectricHeating()) {
            childAt.setDrawableWithOutSelector(R.drawable.icon_model_electric_heating_on);
        } else {
            childAt.setDrawableTop(R.drawable.icon_model_electric_heating_off);
        }

        MyCustomButton childAt1 = (MyCustomButton) activity.gridView.getChildAt(3);
        if (activity.airConditionInfo.getSpeciality().isHealthMode()) {
            childAt1.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
        } else {
            childAt1.setDrawableTop(R.drawable.icon_model_health_off);
        }

        MyCustomButton childAt2 = (MyCustomButton) activity.gridView.getChildAt(4);
        if (activity.airConditionInfo.getSpeciality().isLockStatus()) {
            childAt2.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
        } else {
            childAt2.setDrawableTop(R.drawable.icon_model_kid_off);
        }

        // Without this removal, every later layout pass would reset the icons.
        activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

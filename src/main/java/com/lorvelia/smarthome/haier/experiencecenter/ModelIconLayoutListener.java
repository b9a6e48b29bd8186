/*
 * After layout, sets the icons of grid children 2, 3 and 4 from the activity's isHeating, isHeath
 * and isKidLock flags, then unregisters itself so this runs once.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.view.ViewTreeObserver;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class ModelIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TAirConditionAcitivity activity;

    ModelIconLayoutListener(TAirConditionAcitivity airConditionActivity) {
        activity = airConditionActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Relies on the grid having at least five children. getChildAt returns null for an empty
        // position, which would make the following icon call throw.
        MyCustomButton myCustomButton = (MyCustomButton) activity.gridView.getChildAt(2);
        if (activity.isHeating) {
            // The on and off states use different MyCustomButton setters:
            // setDrawableWithOutSelector for on and setDrawableTop for off. The same pairing
            // repeats for the next two buttons.
            myCustomButton.setDrawableWithOutSelector(R.drawable.icon_model_electric_heating_on);
        } else {
            myCustomButton.setDrawableTop(R.drawable.icon_model_electric_heating_off);
        }
        MyCustomButton myCustomButton1 = (MyCustomButton) activity.gridView.getChildAt(3);
        if (activity.isHeath) {
            myCustomButton1.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
        } else {
            myCustomButton1.setDrawableTop(R.drawable.icon_model_health_off);
        }
        MyCustomButton myCustomButton2 = (MyCustomButton) activity.gridView.getChildAt(4);
        if (activity.isKidLock) {
            myCustomButton2.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
        } else {
            myCustomButton2.setDrawableTop(R.drawable.icon_model_kid_off);
        }
        // Removing the listener inside its own callback makes it one-shot; otherwise every later
        // layout pass would reapply the icons.
        activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * Applies the mode picked in a dialog to the air-conditioner screen. The clicked index i selects,
 * from parallel arrays on the activity, the mode button's icon and label and the top mode view's
 * background.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.DialogInterface;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class ModeDialogListener implements DialogInterface.OnClickListener {
    final TAirConditionAcitivity activity;

    ModeDialogListener(TAirConditionAcitivity airConditionActivity) {
        activity = airConditionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // All three arrays need more than i entries, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        activity.button = (MyCustomButton) activity.itemView.findViewById(R.id.btn_mycustombutton);
        activity.button.setDrawableTop(activity.modleIcon[i]);
        activity.button.setText(activity.modle[i]);
        activity.topModle.setBackgroundResource(activity.topModleIcon[i]);
    }
}

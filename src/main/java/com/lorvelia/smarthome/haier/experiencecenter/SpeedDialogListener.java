/*
 * Applies the air speed chosen in a dialog. The index i picks the activity button's icon and label
 * from the parallel speedIcon and speed arrays.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.DialogInterface;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class SpeedDialogListener implements DialogInterface.OnClickListener {
    final TAirConditionAcitivity activity;

    SpeedDialogListener(TAirConditionAcitivity airConditionActivity) {
        activity = airConditionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button is looked up inside itemView on each click and kept in the activity's shared
        // button field.
        activity.button = (MyCustomButton) activity.itemView.findViewById(R.id.btn_mycustombutton);
        activity.button.setDrawableTop(activity.speedIcon[i]);
        activity.button.setText(activity.speed[i]);
    }
}

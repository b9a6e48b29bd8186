package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.DialogInterface;

/**
 * Wind speed picker of the air cleaner. The items are 自动, 低风, 中风 and 高风 in that order; their
 * speed codes are the ones updateAirSpeedUI draws (1, 3, 4, 5).
 */
class AirSpeedDialogClickListener implements DialogInterface.OnClickListener {
    final TAirCleanerActivity activity;
    private final String[] speedCodes = new String[]{"1", "3", "4", "5"};

    AirSpeedDialogClickListener(TAirCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < speedCodes.length) {
            activity.presenter.setAirSpeed(speedCodes[which]);
        }
        dialog.dismiss();
    }
}

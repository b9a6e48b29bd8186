package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.DialogInterface;

/**
 * Timer picker of the air cleaner: 1, 2, 4 or 8 hours, or 取消定时 (0 hours).
 */
class StatusOptionClickListener implements DialogInterface.OnClickListener {
    final TAirCleanerActivity activity;
    private final String[] hours = new String[]{"1", "2", "4", "8", "0"};

    StatusOptionClickListener(TAirCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < hours.length) {
            activity.presenter.setTimer(hours[which], activity.deviceStatusList);
        }
        dialog.dismiss();
    }
}

package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.DialogInterface;

/**
 * Mode picker of the air cleaner. The items are 睡眠, 手动, 净烟 and 自动 in that order; their mode
 * codes are the ones updateModeUI draws (3, 1, 10, 2).
 */
class ModeDialogClickListener implements DialogInterface.OnClickListener {
    final TAirCleanerActivity activity;
    private final String[] modeCodes = new String[]{"3", "1", "10", "2"};

    ModeDialogClickListener(TAirCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < modeCodes.length) {
            activity.presenter.setMode(modeCodes[which]);
        }
        dialog.dismiss();
    }
}

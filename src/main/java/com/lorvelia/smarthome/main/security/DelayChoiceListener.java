/*
 * Turns the entry picked in the delay dialog into a delay in seconds and sends it to the server,
 * passing both the seconds and the picked index to the result callback.
 */
package com.lorvelia.smarthome.main.security;

import android.content.DialogInterface;

import com.lorvelia.smarthome.net.api.DefenceApi;
import com.lorvelia.smarthome.util.common.CommonUtils;

class DelayChoiceListener implements DialogInterface.OnClickListener {
    final TAlarmSettingActivity activity;
    DelayChoiceListener(TAlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Delay in seconds for the chosen entry; any other entry means no delay
        int time = 0;
        // Entry 1 maps to 5 seconds, 2 to 30, 3 to 60 and 4 to 300; entry 0 or any index above 4
        // keeps the default of 0.
        switch (which) {
            case 1:
                time = 5;
                break;
            case 2:
                time = 30;
                break;
            case 3:
                time = 60;
                break;
            case 4:
                time = 300;
                break;
        }
        final int delaySeconds = time;
        // The first argument -1 is the same for every choice; the index goes along so the callback
        // can show the label for that entry.
        new DefenceApi().setShieldAndDelay(-1, delaySeconds, CommonUtils.getUserIdIfChanged(), new DelaySetCallback(this, delaySeconds, which));

    }
}

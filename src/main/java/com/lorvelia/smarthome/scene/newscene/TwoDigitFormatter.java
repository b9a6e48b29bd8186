/*
 * NumberPicker formatter that adds a leading zero to single-character values: 5 shows as "05" and
 * 12 stays "12". A negative value such as -5 already has two characters, so it stays as it is.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.widget.NumberPicker;

class TwoDigitFormatter implements NumberPicker.Formatter {
    final TDeviceNotifiTimeSetingActivity activity;

    TwoDigitFormatter(TDeviceNotifiTimeSetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (tmpStr.length() == 1) {
            tmpStr = "0" + value;
        } else {

            tmpStr = "" + value;
        }
        return tmpStr;
    }
}

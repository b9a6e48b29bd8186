/*
 * NumberPicker formatter that pads one-character values with a leading zero, so 9 becomes "09".
 * Values of two or more characters, including -1, are returned unchanged.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.widget.NumberPicker;

class TwoDigitPadFormatter implements NumberPicker.Formatter {
    final TDeviceNotifiTimeSetingActivity activity;

    TwoDigitPadFormatter(TDeviceNotifiTimeSetingActivity activity) {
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

/*
 * Reads the phone's device identifier from the telephony service, a call that needs the
 * phone-state permission granted.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}

package com.lorvelia.smarthome.device.camera.hk.util;

import android.content.Context;

/**
 * dp to pixel conversion for the player layouts.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

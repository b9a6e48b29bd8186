/*
 * Converts dp to pixels by multiplying by the display density, adding 0.5 and truncating, so
 * positive results round to the nearest pixel. The int overloads go through DisplayMetrics and the
 * float ones through dip2px; all do the same arithmetic.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * @ClassName: DensityUtil
 */
public class DensityUtil {

    /**
     * dp单位转换为px单位
     *
     * @param dp 单位dp
     * @return px单位
     */
    public static int dipToPx(int dp, Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dipToPx(dp, dm);
    }

    public static int toPx(Context context, int dp) {
        return dipToPx(dp, context.getResources());
    }

    public static int dpToPx(Context context, int dp) {
        return dipToPx(dp, context.getResources());
    }

    public static int dipToPx(int dp, DisplayMetrics displayMetrics) {
        // Example: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, truncated to 15; 3 dp gives 4.5 +
        // 0.5 = 5.0, so 5.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * @return {width, height} in pixels
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

}

/*
 * Maps wheel indexes from 0 to count-1 onto consecutive integers starting at minValue and formats
 * each as text.
 */
package com.lorvelia.smarthome.device.camera.lc.common.datepicker.adapter;

import android.content.Context;

/**
 * Wheel items for the numbers min..max, each shown with format (e.g. "%02d").
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The range is inclusive: 1..12 gives 12 items, and a maximum below the minimum gives zero
        // or fewer.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        // Indexes out of range give null, which AbstractWheel draws as a blank row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // Index 2 with a minimum of 1 and "%02d" gives "03"; a null format prints the plain
        // number.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}

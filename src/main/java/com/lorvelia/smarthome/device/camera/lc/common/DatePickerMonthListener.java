/*
 * Stores the month wheel's zero-based index as a two-digit month in mCurrentMonth, so index 11
 * gives "12". It then rebuilds the day wheel so its length fits the newly chosen month.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.OnWheelChangedListener;

class DatePickerMonthListener implements OnWheelChangedListener {
	final DatePicker picker;

	DatePickerMonthListener(DatePicker datepicker) {
		picker = datepicker;
	}

	@Override
	public void onValueChanged(AbstractWheel abstractwheel, int oldval, int newval) {
		picker.mCurrentMonth = String.format("%02d", new Object[] {
            Integer.valueOf(newval + 1)
        });
		picker.resetDayWheelAdapter();
	}

}

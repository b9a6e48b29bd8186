/*
 * Turns the year wheel index into a four-digit year counted from mMinDate's year, then rebuilds
 * the day wheel. Date.getYear counts from 1900, so a minimum year of 2015 and index 3 give "2018".
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.OnWheelChangedListener;

class DatePickerYearListener implements OnWheelChangedListener {
	final DatePicker picker;

	DatePickerYearListener(DatePicker datepicker) {
		picker = datepicker;
	}

	@Override
	public void onValueChanged(AbstractWheel abstractwheel, int oldval, int newval) {
		picker.mCurrentYear = String.format("%04d", new Object[]{Integer
                .valueOf((1900 + picker.mMinDate.getYear()) + newval)});
		picker.resetDayWheelAdapter();
	}
}

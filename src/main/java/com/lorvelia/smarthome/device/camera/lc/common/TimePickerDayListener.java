/*
 * Keeps the TimePicker's mCurrentDay in step with its day wheel. The zero-based index becomes a
 * two-digit day, so index 0 gives "01" and index 30 gives "31".
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.OnWheelChangedListener;

class TimePickerDayListener implements OnWheelChangedListener {
	final TimePicker picker;

	TimePickerDayListener(TimePicker timepicker) {
		picker = timepicker;
	}

	@Override
	public void onValueChanged(AbstractWheel abstractwheel, int oldval, int newval) {
		picker.mCurrentDay = String.format("%02d", new Object[] {
            Integer.valueOf(newval + 1)
        });
	}

}

/*
 * Stores the hour wheel index directly as a two-digit mCurrentHour, because the hour adapter runs
 * from 0 to 23, so index 7 gives "07".
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.OnWheelChangedListener;

class TimePickerHourListener implements OnWheelChangedListener {
	final TimePicker picker;

	TimePickerHourListener(TimePicker timepicker) {
		picker = timepicker;
	}

	@Override
	public void onValueChanged(AbstractWheel abstractwheel, int oldval, int newval) {
		picker.mCurrentHour = String.format("%02d", new Object[] {
            Integer.valueOf(newval)
        });
	}

}

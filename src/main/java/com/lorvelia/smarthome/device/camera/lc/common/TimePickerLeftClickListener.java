/*
 * Forwards a click to the owning TimePicker's listener as onTimeClick(0), that is ID_LEFT, and
 * does nothing when no listener is set.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class TimePickerLeftClickListener implements View.OnClickListener {
	final TimePicker picker;

	TimePickerLeftClickListener(TimePicker timepicker) {
		picker = timepicker;
	}

	@Override
	public void onClick(View v) {
		if (picker.mListener != null) {
			picker.mListener.onTimeClick(0);
		}
	}
}

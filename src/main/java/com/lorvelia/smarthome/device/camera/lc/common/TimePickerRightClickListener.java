/*
 * Forwards a click to the owning TimePicker's listener as onTimeClick(ID_RIGHT), which is 1, and
 * does nothing when no listener is set.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class TimePickerRightClickListener implements View.OnClickListener {
	final TimePicker picker;

	TimePickerRightClickListener(TimePicker timepicker) {
		picker = timepicker;
	}

	@Override
	public void onClick(View v) {
		if (picker.mListener != null) {
			picker.mListener.onTimeClick(TimePicker.ID_RIGHT);
		}
	}
}

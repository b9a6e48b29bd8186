/*
 * Forwards a click to the owning DatePicker's listener as onDateClick(0), and does nothing when no
 * listener is set.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class DatePickerLeftClickListener implements View.OnClickListener {
	final DatePicker picker;

	DatePickerLeftClickListener(DatePicker datepicker) {
		picker = datepicker;
	}

	@Override
	public void onClick(View v) {
		if (picker.mListener != null) {
			picker.mListener.onDateClick(0);
		}
	}
}

/*
 * Forwards a click to the owning DatePicker's listener as onDateClick(1), and does nothing when no
 * listener is set.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class DatePickerRightClickListener implements View.OnClickListener {
	final DatePicker picker;

	DatePickerRightClickListener(DatePicker datepicker) {
		picker = datepicker;
	}

	@Override
	public void onClick(View view) {
		if (picker.mListener != null) {
			picker.mListener.onDateClick(1);
		}
	}
}

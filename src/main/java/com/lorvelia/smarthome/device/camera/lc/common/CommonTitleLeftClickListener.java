/*
 * Forwards a click to the owning CommonTitle's listener as onTitleClick(0), and does nothing when
 * no listener is set.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class CommonTitleLeftClickListener implements View.OnClickListener {
	final CommonTitle title;

	CommonTitleLeftClickListener(CommonTitle commontitle) {
		title = commontitle;
	}

	@Override
	public void onClick(View v) {
		if (title.mListener != null) {
			title.mListener.onTitleClick(0);
		}
	}
}

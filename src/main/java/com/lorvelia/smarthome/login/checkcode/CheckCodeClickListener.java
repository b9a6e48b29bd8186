/*
 * Click listener that makes its TCheckCodeBaseActivity clear the answer and fetch a new check-code
 * image through changeCheckCodeImage on each tap.
 */
package com.lorvelia.smarthome.login.checkcode;

import android.view.View;

class CheckCodeClickListener implements View.OnClickListener{

    final TCheckCodeBaseActivity activity;

	CheckCodeClickListener(TCheckCodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.changeCheckCodeImage();
	}
}

/*
 * Drives the resend countdown label: each tick writes the whole seconds left into strCountDown,
 * and when time runs out it restores the label and clears countDownTimer.
 */
package com.lorvelia.smarthome.login.sms;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer{

    final TSmsLoginActivity activity;

	VerifyCodeCountDownTimer(TSmsLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
	public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 42500 ms shows 42.
        activity.verifyCodeText.setText(String.format(activity.strCountDown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.finishCountDown();
        activity.countDownTimer = null;
    }
}

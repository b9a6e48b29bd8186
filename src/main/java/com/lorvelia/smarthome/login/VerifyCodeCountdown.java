/*
 * Timer behind VerifyCodeController's send button: each tick writes the seconds left into the
 * label, and when it ends it marks the controller idle, re-enables the button, clears the timer
 * and calls the finish listener with the phone.
 */
package com.lorvelia.smarthome.login;

import android.os.CountDownTimer;

class VerifyCodeCountdown extends CountDownTimer {
    final VerifyCodeController owner;
    final String phone;
    VerifyCodeCountdown(VerifyCodeController owner,long millisInFuture, long countDownInterval,String phone) {
        super(millisInFuture, countDownInterval);
        this.owner=owner;
        this.phone=phone;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division; for example, 58,700 ms left shows 58.
        owner.verifyCodeText.setText(String.format(owner.countdownFormat, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        owner.idle = true;
        owner.resetSendButton();
        owner.countdownTimer = null;

        if (owner.callback != null) {
            owner.callback.onCountdownFinished(phone);
        }
    }
}

/*
 * Countdown for the verification-code button on TCameraRegisterActivity. Each tick writes the
 * remaining whole seconds into countDownText through strCountDown. At the end the activity
 * restores the button and its timer reference is cleared.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.CountDownTimer;
import android.widget.TextView;

class RegisterCountDownTimer extends CountDownTimer {

    final TCameraRegisterActivity activity;
    final TextView countDownText;

    RegisterCountDownTimer(TCameraRegisterActivity activity, long millisInFuture, long countDownInterval, TextView countDownText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countDownText = countDownText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; for example, 59999 ms left shows 59.
        countDownText.setText(String.format(activity.strCountDown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.finishCountDown();
        activity.countDownTimer = null;
    }
}

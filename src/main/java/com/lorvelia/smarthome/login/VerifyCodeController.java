/*
 * Drives the send-code button and code input of a verify screen: startCountdown disables the
 * button and starts a 60-second VerifyCodeCountdown that rewrites the label each second, and when
 * the countdown ends it restores the button and calls the finish listener.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

public class VerifyCodeController {
    private EditText verifyCodeInput;
    private String phone;
    TextView verifyCodeText;

    CountDownTimer countdownTimer = null;
    /**
     * False from startCountdown until the countdown finishes; cancelCountdown leaves it false.
     */
    boolean idle = true;

    String countdownFormat;
    public interface CountdownFinishListener {
        void onCountdownFinished(String phone);
    }

    CountdownFinishListener callback;

    public VerifyCodeController(Activity activity) {
        verifyCodeText = (TextView) activity.findViewById(R.id.txt_verify_code);
        verifyCodeInput = (EditText)activity.findViewById(R.id.edit_verify_code);
        countdownFormat = activity.getResources().getString(R.string.number_send_verify_code);
    }

    public EditText getVerifyCodeInput() {
        return verifyCodeInput;
    }

    public void resetSendButton() {
        verifyCodeText.setText(R.string.send_verify_code);
        verifyCodeText.setEnabled(true);
    }

    public void startCountdown(String phone) {
        this.phone = phone;

        // Shows 59 at once, so the label is filled before the first tick.
        verifyCodeText.setText(String.format(countdownFormat, 59));
        verifyCodeText.setEnabled(false);

        countdownTimer = new VerifyCodeCountdown(this, 60000, 1000, phone);
        countdownTimer.start();

        idle = false;
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            // Stops the timer but does not reset the button, the idle flag or the timer field.
            countdownTimer.cancel();
        }
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        verifyCodeText.setOnClickListener(listener);
    }
}

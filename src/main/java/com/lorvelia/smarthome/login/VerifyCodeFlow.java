/*
 * Contract that the verify-code screen uses for each flow: request text or voice codes, submit the
 * entered code, and receive activity results.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;

import com.lorvelia.net.ResponseListener;

public interface VerifyCodeFlow {
    void submit();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    void getVerifyCode(String phone, ResponseListener<String> listener);

    void getVoiceVerifyCode(String phone, ResponseListener<String> listener);
}

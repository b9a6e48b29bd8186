/*
 * Handles the server reply to an arm request. A data value of 1 means success. Any other value, or
 * a null response or null data, rolls back the arm toggle and toasts a failure. On success, mode
 * picks between arming at once and starting the fragment's countdown, and ArmCountdownRunnable
 * finishes arming when that countdown ends.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Handles the arm response. Mode is the arming delay: 0 arms at once, any other delay counts down.
 */
class ArmCallback implements ResponseListener<Integer> {

    final MainFragment fragment;
    final int mode;

    ArmCallback(MainFragment mainFragment, int mode) {
        this.fragment = mainFragment;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        this.fragment.dismissLoading();
        // Example: data 1 with mode 0 arms now, data 1 with mode 10 passes 10 to startCountDown,
        // and data 0 takes the else branch.
        if (response != null && response.getData() != null && response.getData().intValue() == 1) {
            // A delay counts down first; the countdown sets defenceOn and arms when it ends.
            if (this.mode != 0) {
                this.fragment.startCountDown(this.mode);
            } else {
                this.fragment.updateDefenceState(true);
                this.fragment.defenceOn = true;
            }
        } else {
            // Deselecting undoes the toggle the user flipped, because the server did not arm.
            this.fragment.setDefenceSelected(false);
            ToastUtil.showToast(TApplication.getContext(), "布防失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.dismissLoading();
        this.fragment.setDefenceSelected(false);
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), "布防失败");
        } else {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        }

    }

    @Override
    public void onFinish() {
        // Loading is also dismissed in onSuccess and onError, so the spinner closes whichever path
        // ran.
        this.fragment.dismissLoading();
    }
}

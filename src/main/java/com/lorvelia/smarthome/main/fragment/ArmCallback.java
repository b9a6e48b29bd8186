package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Handles the arm response. Mode 0 is a plain arm, and other modes show a comfort level.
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
        if (response != null && response.getData().intValue() == 1) {
            // For nonzero modes, defenceOn is left unchanged and only the comfort level is shown.
            if (this.mode != 0) {
                this.fragment.showComfortLevel(this.mode);
            } else {
                this.fragment.updateDefenceState(true);
                this.fragment.defenceOn = true;
            }
        } else {
            // Deselects the toggle so the UI again shows disarmed.
            this.fragment.setDefenceSelected(false);
            ToastUtil.showToast(TApplication.getContext(), "布防失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.dismissLoading();
        this.fragment.setDefenceSelected(false);
        // Falls back to a fixed message when the server gives none.
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), "布防失败");
        } else {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        }

    }

    @Override
    public void onFinish() {
        // Loading is dismissed on every outcome.
        this.fragment.dismissLoading();
    }
}

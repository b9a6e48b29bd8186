/*
 * Handles the server reply to a disarm request, mirroring ArmCallback. Data 1 clears defenceOn and
 * updates the display. Any other value, a null response or a network error re-selects the defence
 * toggle and toasts a failure. Loading is dismissed on every path.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;

class DisarmCallback implements ResponseListener<Integer> {

    final MainFragment fragment;

    DisarmCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        this.fragment.dismissLoading();
        if (response != null && response.getData() != null && response.getData().intValue() == 1) {
            // Disarming has no countdown, so the state flips at once.
            this.fragment.defenceOn = false;
            this.fragment.updateDefenceState(false);
        } else {
            // Re-selecting restores the armed look, because the server rejected the disarm.
            this.fragment.setDefenceSelected(true);
            ToastUtil.showToast(TApplication.getContext(), "撤防失败");
        }

    }

    @Override
    public void onError(RequestError error) {
        this.fragment.dismissLoading();
        this.fragment.setDefenceSelected(true);
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), "撤防失败");
        } else {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        }

    }

    @Override
    public void onFinish() {
        this.fragment.dismissLoading();

    }
}

/*
 * Receives the reply to the full-state command sent by syncStatus. On a reply whose data has
 * retCode "00000" it stores the opposite of the health value in the info snapshot, matching the
 * inverted value that was sent, and redraws the health UI; other replies and errors show a hint.
 */
package com.lorvelia.smarthome.haier.aircleaner;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TAirCleanerInfo;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class HealthCallback implements ResponseListener<TOperateInfo> {
    final AirCleanerPresenterImpl presenter;
    final TAirCleanerInfo info;

    HealthCallback(AirCleanerPresenterImpl presenter, TAirCleanerInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dissmissLoaddingMsg();
        if (response.getData() != null && TextUtils.equals("00000", response.getData().getRetCode())) {
            // Example: if info reports health on, the command sent "False", so the view is set to
            // false.
            presenter.view.setHealth(!info.getSpeciality().isHealthMode());
            presenter.view.updateHealthUI();
            presenter.view.setFlag(false);
        } else {
            presenter.view.showHintMsg("\u64cd\u63a7\u5931\u8d25");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dissmissLoaddingMsg();
        // Empty or null messages fall back to the fixed hint text.
        if (TextUtils.isEmpty(error.getMessage())) {
            presenter.view.showHintMsg("\u64cd\u63a7\u5931\u8d25");
        } else {
            presenter.view.showHintMsg(error.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}

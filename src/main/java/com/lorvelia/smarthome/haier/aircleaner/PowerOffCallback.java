/*
 * Receives the reply to a power-off command; on retCode "00000" it marks the power as off in the
 * view and redraws the status via showStatus, otherwise it shows a hint.
 */
package com.lorvelia.smarthome.haier.aircleaner;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class PowerOffCallback implements ResponseListener<TOperateInfo> {
    final AirCleanerPresenterImpl presenter;

    PowerOffCallback(AirCleanerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (presenter.view == null) {
            return;
        }
        // The loading message is dismissed before the result is checked, so it goes away on
        // accepted and rejected replies alike.
        presenter.view.dissmissLoaddingMsg();
        if (response.getData() != null && TextUtils.equals("00000", response.getData().getRetCode())) {
            presenter.view.setPowerStatus(false);
            presenter.view.showStatus();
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
        // The error's own message is shown when it has one; a null or empty one is replaced by the
        // fixed hint text.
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

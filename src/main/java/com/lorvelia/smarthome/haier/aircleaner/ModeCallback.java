/*
 * Receives the reply to a mode command. On retCode "00000" it stores the requested mode and
 * redraws both the mode and the speed UI, so a mode change refreshes the speed display too;
 * otherwise it shows the fixed hint or the error's own message.
 */
package com.lorvelia.smarthome.haier.aircleaner;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

class ModeCallback implements ResponseListener<TOperateInfo> {
    final AirCleanerPresenterImpl presenter;
    final int mode;

    ModeCallback(AirCleanerPresenterImpl presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dissmissLoaddingMsg();
        // getData() is checked for null first, so an empty reply counts as a rejection rather than
        // throwing.
        if (response.getData() != null && TextUtils.equals("00000", response.getData().getRetCode())) {
            presenter.view.setMode(mode);
            presenter.view.updateModeUI();
            presenter.view.updateAirSpeedUI();
            presenter.view.setFlag(false);
        } else {
            presenter.view.showHintMsg("\u64cd\u63a7\u5931\u8d25");
        }
    }

    @Override
    public void onError(RequestError error) {
        // A reply after release finds a null view and is ignored.
        if (presenter.view == null) {
            return;
        }
        presenter.view.dissmissLoaddingMsg();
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

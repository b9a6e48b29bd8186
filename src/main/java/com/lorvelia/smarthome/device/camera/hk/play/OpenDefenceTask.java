/*
 * Turns on the device's defence through the SDK on a worker thread and posts a message tagged arg1
 * 10002, with what 10000 on success and 10001 when the SDK returns false. On BaseException only
 * the stack trace is printed and nothing is posted.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.os.Message;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

 class OpenDefenceTask implements Runnable{
    final RealPlayPresenter presenter;

    OpenDefenceTask(RealPlayPresenter realPlayPresenter) {
        presenter=realPlayPresenter;
    }

    @Override
    public void run() {
        try {
            Message msg = Message.obtain();
            msg.arg1 = 10002;
            if (EZOpenSDK.getInstance().setDefence(presenter.playerView.getEzCameraInfo().getDeviceSerial(), EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN)) {
                msg.what = 10000;
                // Setting 1 on both device-info copies makes switchDefence take the close branch
                // on its next call.
                presenter.deviceInfo.setDefence(1);
                presenter.playerView.getEzDeviceInfo().setDefence(1);
            } else {
                msg.what = 10001;
            }
            presenter.playerView.getHandler().sendMessage(msg);

        } catch (BaseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sends a flip command for the view's camera through the SDK on a worker thread. It then posts
 * message 10004 to the view's Handler, with arg1 1 when the call returned normally and 0 when it
 * threw BaseException.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.os.Message;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

class FlipVideoTask implements Runnable {

    final RealPlayPresenter presenter;

    FlipVideoTask(RealPlayPresenter realPlayPresenter) {
        presenter = realPlayPresenter;
    }

    @Override
    public void run() {

        Message m = Message.obtain();
        m.what = 10004;
        try {
            EZOpenSDK.getInstance().controlVideoFlip(presenter.playerView.getEzCameraInfo().getDeviceSerial(), presenter.playerView.getEzCameraInfo().getCameraNo(), EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
            m.arg1 = 1;
        } catch (BaseException e) {
            e.printStackTrace();
            m.arg1 = 0;
        }
        presenter.playerView.getHandler().sendMessage(m);
    }
}

/*
 * Applies a new video level through the SDK on a worker thread. After the call returns without
 * throwing, the task records the level in the view's camera info and current quality mode, then
 * posts 105 to the view's Handler. Any exception posts 106 instead and leaves the stored level
 * unchanged.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.os.Message;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

 class SetVideoLevelTask implements Runnable {
      final EZConstants.EZVideoLevel level;
     final RealPlayPresenter presenter;
     SetVideoLevelTask(RealPlayPresenter realPlayPresenter, EZConstants.EZVideoLevel level){
         presenter=realPlayPresenter;
         this.level=level;
     }
    @Override
    public void run() {
        try {
            EZOpenSDK.getInstance().setVideoLevel(presenter.playerView.getEzCameraInfo().getDeviceSerial(), presenter.playerView.getEzCameraInfo().getCameraNo(), level.getVideoLevel());

            // QualityClickListener compares taps against this stored level to decide whether a tap
            // only closes the menu.
            presenter.playerView.getEzCameraInfo().setVideoLevel(level.getVideoLevel());
            presenter.playerView.setmCurrentQulityMode(level);
            Message msg = Message.obtain();
            msg.what = 105;
            presenter.playerView.getHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 106;
            presenter.playerView.getHandler().sendMessage(msg);
        }
    }
}

/*
 * Creates and starts the SDK player on a worker thread. With camera info, it builds a player from
 * the serial and camera number, fills the presenter's deviceInfo from the view on first use and
 * sets a verify code for encrypted devices; otherwise it uses the view's RTSP URL. Either way, the
 * player gets the view's Handler and surface before startRealPlay, and a null player ends the task
 * silently.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.videogo.openapi.EZOpenSDK;

class StartPlayTask implements Runnable {
    final RealPlayPresenter presenter;

    StartPlayTask(RealPlayPresenter realPlayPresenter) {
        presenter=realPlayPresenter;
    }

    @Override
    public void run() {
        if (presenter.playerView.getEzCameraInfo() != null) {
            presenter.playerView.setEZPlayer(EZOpenSDK.getInstance().createPlayer(presenter.playerView.getEzCameraInfo()
                    .getDeviceSerial(), presenter.playerView.getEzCameraInfo().getCameraNo()));
            if (presenter.playerView.getEZPlayer() == null) {
                return;
            }

            // Filled only once; later plays reuse this first device info object.
            if (presenter.deviceInfo==null){
                presenter.deviceInfo=presenter.playerView.getEzDeviceInfo();
            }


            if (presenter.deviceInfo.getIsEncrypt() == 1) {
                //设备已开启加密时设置验证码
                presenter.playerView.getEZPlayer().setPlayVerifyCode(CameraKeyProvider.getInstance().getVerifyCode(presenter.playerView.getEzCameraInfo().getDeviceSerial()));
            }
            // The Handler and surface are attached before starting, so SDK events and decoded
            // frames have a destination from the first moment.
            presenter.playerView.getEZPlayer().setHandler(presenter.playerView.getHandler());
            presenter.playerView.getEZPlayer().setSurfaceHold(presenter.playerView.getSurfaceHolder());
            presenter.playerView.getEZPlayer().startRealPlay();
        } else if (presenter.playerView.getmRtspUrl() != null) {
            presenter.playerView.setEZPlayer(EZOpenSDK.getInstance().createPlayerWithUrl(presenter.playerView.getmRtspUrl()));
            if (presenter.playerView.getEZPlayer() == null) {
                return;
            }
            presenter.playerView.getEZPlayer().setHandler(presenter.playerView.getHandler());
            presenter.playerView.getEZPlayer().setSurfaceHold(presenter.playerView.getSurfaceHolder());
            presenter.playerView.getEZPlayer().startRealPlay();
        }
    }
}

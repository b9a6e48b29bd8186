/*
 * Captures the current frame from the view's player on its own thread, then plays a shutter sound
 * and saves the bitmap as a JPEG under LocalInfo's file path. It reports the outcome to the view's
 * Handler: code 10005, with a text in obj, after a save, or 10006 when no frame came back or
 * saving threw InnerException.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.graphics.Bitmap;
import android.os.Message;

import com.lorvelia.smarthome.device.camera.hk.util.AudioPlayUtil;
import com.lorvelia.smarthome.device.camera.hk.util.CameraFileUtil;
import com.videogo.exception.InnerException;
import com.videogo.util.LocalInfo;

class CapturePictureTask extends Thread {
    final RealPlayPresenter presenter;

    CapturePictureTask(RealPlayPresenter realPlayPresenter){
        presenter=realPlayPresenter;
    }
    @Override
    public void run() {
        // Runs on this worker thread, so results go back only through Handler messages and never
        // touch the view directly.
        Bitmap bmp = presenter.playerView.getEZPlayer().capturePicture();
        try {

            if (bmp != null) {
                //播放截屏音效
                presenter.playerView.getmAudioPlayUtil().playSound(AudioPlayUtil.SHUTTER_SOUND);
                // The name comes from the camera number and device serial, with .jpg added;
                // startRecord builds its .mp4 path the same way.
                String picPath = CameraFileUtil.buildFilePath(LocalInfo.getInstance().getFilePath(), presenter.playerView.getEzCameraInfo().getCameraNo() + "", presenter.playerView.getEzCameraInfo().getDeviceSerial())+".jpg";
                CameraFileUtil.saveBitmap(presenter.playerView.getContext(), picPath, "", bmp);
                Message msg = Message.obtain();
                msg.obj = "已保存至相册";
                msg.what = 10005;
                presenter.playerView.getHandler().sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 10006;
                presenter.playerView.getHandler().sendMessage(msg);
            }
        } catch (InnerException e) {
            e.printStackTrace();

            Message msg = Message.obtain();
            msg.what = 10006;
            presenter.playerView.getHandler().sendMessage(msg);
        } finally {
            // Recycled in every outcome, because the pixels are no longer needed once saved or
            // discarded.
            if (null != bmp) {
                bmp.recycle();
            }
        }
        super.run();
    }
}

/*
 * Drives live RTSP playback of a camera channel through the view's play window. startPlay opens
 * the stream, onPlayReady ends the loading state and may start audio, and stopPlay tears down
 * recording, audio and the stream. Each of these returns quietly, or with false, when the view is
 * null.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.videogo.util.LocalInfo;

public class PlayPresenter {

    public PlayPresenter(PlayContract.PlayView playview) {
        view = playview;
    }

    public void startPlay(int i) {
        if (view == null) {
            return;
        } else {
            // Restarting stops the current stream and resets its UI before a new one is opened.
            if (view.isPlaying()) {
                stopPlay(-1);
            }
            // Only an argument of 0 shows the loading UI; other values start the stream without
            // it.
            if (i == 0) {
                view.showLoadingUI();
            }
            view.getPlayWin().playRtspReal(CameraManager.getInstance().getAccessToken(),
                    view.getChannelInfo().getDeviceCode(), view.getChannelInfo().getIndex(), view.getBateMode());
            view.getHandler().sendEmptyMessage(1);
            return;
        }
    }

    public void onPlayReady() {
        if (view == null) {
            return;
        }
        view.hideFailedMsg();
        view.setLoaddingStop();
        if (LocalInfo.getInstance().isSoundOpen())
            playAudio();
        view.updateEnableState(true);
    }

    public void stopPlay(int i) {
        if (view == null)
            return;
        // Playing is cleared before teardown, and the stream itself is stopped last, after
        // recording, loading and audio state are reset.
        view.setPlaying(false);
        if (view.isRecord())
            stopRecord();
        view.setLoaddingStop();
        view.updataStopUI();
        if (view.isOpenSound()) {
            stopAudio();
            view.setOpenSound(false);
            view.updateVoiceUI(false);
        }
        view.getPlayWin().stopRtspReal();
    }

    public void stopRecord() {

    }

    public void onStart() {

    }

    public void startRecord() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public boolean stopAudio() {
        if (view == null)
            return false;
        int j = view.getPlayWin().stopAudio();
        boolean flag = false;
        // Only an SDK return of 1 counts as success; any other code gives false.
        if (j == 1)
            flag = true;
        return flag;
    }

    public boolean playAudio() {
        if (view == null) {
            return false;
        }
        int j = view.getPlayWin().playAudio();
        boolean flag = false;
        if (j == 1)
            flag = true;
        return flag;
    }


    public void release() {
    }

    PlayContract.PlayView view;
}

// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): a player that finds no camera and reports play failure (103) to its handler.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.ErrorCode;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;

    private final String source;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;

    EZPlayer(String source) {
        this.source = source;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private void fail(int what) {
        if (handler != null) {
            handler.obtainMessage(what, new ErrorInfo(ErrorCode.ERROR_WEB_DEVICE_NOT_EXIT,
                    "device " + source + " not found")).sendToTarget();
        }
    }

    public boolean startRealPlay() {
        fail(MSG_REALPLAY_PLAY_FAIL);
        return false;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startVoiceTalk() {
        fail(MSG_REALPLAY_VOICETALK_FAIL);
        return false;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    public void setVoiceTalkStatus(boolean pressed) {
    }

    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public boolean stopLocalRecord() {
        return true;
    }

    public boolean openSound() {
        soundOpen = true;
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    /** Nothing is playing, so there is no frame to capture. */
    public Bitmap capturePicture() {
        return null;
    }

    public void release() {
        handler = null;
        surfaceHolder = null;
    }
}

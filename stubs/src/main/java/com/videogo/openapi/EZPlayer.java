// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): a player of one camera of
// standin.camera.Cameras; live view is a plain frame (no video) drawn on the surface, reported to the
// handler as the SDK does (102 playing, 103 failed with an ErrorInfo); talk, record and capture act on it.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.camera.Cameras;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    public static final int MSG_START_RECORD_SUCCESS = 107;
    /** Size of the plain frame the stand-in shows. */
    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 360;

    private final String source;
    private final String account;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;
    private boolean playing;
    private boolean talking;
    private File recordFile;

    EZPlayer(String source, String account) {
        this.source = source;
        this.account = account;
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

    private void send(int what, int errorCode, String description) {
        if (handler != null) {
            handler.obtainMessage(what, errorCode, 0, errorCode == 0 ? null : new ErrorInfo(errorCode, description)).sendToTarget();
        }
    }

    /** Plays when the camera is this account's and online (and the verify code fits an encrypted camera). */
    public boolean startRealPlay() {
        Cameras.Camera c = Cameras.find(source);
        if (c == null || account == null || !account.equals(c.owner)) {
            send(MSG_REALPLAY_PLAY_FAIL, ErrorCode.ERROR_REALPLAY_DEVICE_NOT_EXIST, "设备不存在");
            return false;
        }
        if (!c.online) {
            send(MSG_REALPLAY_PLAY_FAIL, ErrorCode.ERROR_REALPLAY_CONNECT_DEVICE, "设备不在线");
            return false;
        }
        if (verifyCode != null && !TextUtils.equals(verifyCode, c.verifyCode)) {
            send(MSG_REALPLAY_PLAY_FAIL, 400035, "验证码错误");
            return false;
        }
        playing = true;
        drawFrame();
        send(MSG_REALPLAY_PLAY_SUCCESS, 0, null);
        return true;
    }

    private void drawFrame() {
        if (surfaceHolder == null) {
            return;
        }
        try {
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.DKGRAY);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } catch (RuntimeException e) {
            // no surface yet: nothing to draw on
        }
    }

    public boolean stopRealPlay() {
        playing = false;
        talking = false;
        return true;
    }

    public boolean startVoiceTalk() {
        if (!playing) {
            send(MSG_REALPLAY_VOICETALK_FAIL, ErrorCode.ERROR_REALPLAY_CONNECT_DEVICE, "未在播放");
            return false;
        }
        talking = true;
        return true;
    }

    public boolean stopVoiceTalk() {
        talking = false;
        return true;
    }

    public void setVoiceTalkStatus(boolean pressed) {
    }

    /** Records the plain frame into the file while playing. */
    public boolean startLocalRecordWithFile(String path) {
        if (!playing || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
        recordFile = file;
        if (handler != null) {
            handler.obtainMessage(MSG_START_RECORD_SUCCESS, path).sendToTarget();
        }
        return true;
    }

    public boolean stopLocalRecord() {
        boolean saved = recordFile != null && recordFile.exists();
        recordFile = null;
        return saved;
    }

    public boolean openSound() {
        soundOpen = true;
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    /** The frame on show, or null when nothing plays. */
    public Bitmap capturePicture() {
        return playing ? frame() : null;
    }

    public void release() {
        playing = false;
        handler = null;
        surfaceHolder = null;
    }
}

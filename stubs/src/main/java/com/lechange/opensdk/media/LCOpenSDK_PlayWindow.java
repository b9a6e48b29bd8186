// Stand-in for the Lechange open SDK (not served by any registry): a play window showing a plain frame (no video) of a camera of standin.camera.Cameras; play, capture and record report as the SDK does (onPlayBegan, or an OpenAPI error of type 99).
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.camera.Cameras;

/**
 * Play, capture and record act on a camera of standin.camera.Cameras without any stream, where the
 * SDK renders and records real video. Playing holds only for an online camera whose owner is the
 * token. Snapshots and recordings both write one dark-gray 640x360 JPEG. Scale, translation, touch
 * and seek only change fields or do nothing.
 */
public class LCOpenSDK_PlayWindow {
    public static final int RESULT_SOURCE_OPENAPI = 99;

    private LCOpenSDK_EventListener listener;
    private SurfaceView surface;
    private ViewGroup parent;
    private int index;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private boolean touch;
    private boolean playing;
    private boolean recording;

    public void initPlayWindow(Context context, ViewGroup parent, int index) {
        this.parent = parent;
        this.index = index;
        surface = new SurfaceView(context);
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        if (parent != null && surface != null) {
            parent.removeView(surface);
        }
        surface = null;
        parent = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public void openTouchListener() {
        touch = true;
    }

    public void closeTouchListener() {
        touch = false;
    }

    public int playRtspReal(String token, String deviceId, int channelId, int bateMode) {
        Cameras.Camera c = Cameras.find(deviceId);
        playing = c != null && c.online && token != null && token.equals(c.owner);
        if (surface != null) {
            surface.setBackgroundColor(Color.DKGRAY);
        }
        if (listener != null) {
            if (playing) {
                listener.onPlayBegan(index);
            } else {
                listener.onPlayerResult(index, "-1", RESULT_SOURCE_OPENAPI);
            }
        }
        return playing ? 0 : -1;
    }

    public int stopRtspReal() {
        playing = false;
        recording = false;
        return 0;
    }

    /** 1 done, -1 nothing plays. */
    public int playAudio() {
        return playing ? 1 : -1;
    }

    public int stopAudio() {
        return playing ? 1 : -1;
    }

    /** Writes the frame on show as a JPEG: 1 done, -1 nothing plays or no file. */
    private int writeFrame(String path) {
        if (!playing || path == null) {
            return -1;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    public int snapShot(String path) {
        return writeFrame(path);
    }

    public int startRecord(String path) {
        int result = writeFrame(path);
        recording = result == 1;
        return result;
    }

    public int stopRecord() {
        recording = false;
        return 0;
    }

    public void seek(long time) {
    }

    public void doScale(float scale) {
        this.scale = Math.max(1f, this.scale * scale);
    }

    public float getScale() {
        return scale;
    }

    public void doTranslate(float x, float y) {
        translateX += x;
        translateY += y;
    }
}

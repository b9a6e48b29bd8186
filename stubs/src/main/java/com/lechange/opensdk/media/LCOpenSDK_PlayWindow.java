// Stand-in for the Lechange open SDK (not served by any registry): a play window; no device streams, so playback ends with an OpenAPI error (type 99).
package com.lechange.opensdk.media;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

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
        if (listener != null) {
            listener.onPlayerResult(index, "-1", RESULT_SOURCE_OPENAPI);
        }
        return -1;
    }

    public int stopRtspReal() {
        return 0;
    }

    public int playAudio() {
        return -1;
    }

    public int stopAudio() {
        return -1;
    }

    public int snapShot(String path) {
        return -1;
    }

    public int startRecord(String path) {
        return -1;
    }

    public int stopRecord() {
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

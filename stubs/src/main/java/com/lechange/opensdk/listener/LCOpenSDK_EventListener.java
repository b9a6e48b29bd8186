// Stand-in for the Lechange open SDK (not served by any registry): callbacks of a play window (play result, gestures).
package com.lechange.opensdk.listener;

/**
 * Window callbacks with do-nothing defaults, so a subclass overrides only the events it handles;
 * onSlipBegin answers false unless overridden.
 */
public abstract class LCOpenSDK_EventListener {

    public enum Direction {
        Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
    }

    public enum ZoomType {
        ZOOM_IN, ZOOM_OUT
    }

    public void onPlayerResult(int index, String code, int type) {
    }

    public void onPlayBegan(int index) {
    }

    public void onReceiveData(int index, int len) {
    }

    public void onStreamCallback(int index, byte[] data, int len) {
    }

    public void onPlayFinished(int index) {
    }

    public void onPlayerTime(int index, long time) {
    }

    public void onWindowDBClick(int index, float x, float y) {
    }

    public void onControlClick(int index, float x, float y) {
    }

    public boolean onSlipBegin(int index, Direction direction, float x, float y) {
        return false;
    }

    public void onSlipping(int index, Direction direction, float prX, float prY, float x, float y) {
    }

    public void onSlipEnd(int index, Direction direction, float x, float y) {
    }

    public void onWindowLongPressBegin(int index, Direction direction, float x, float y) {
    }

    public void onWindowLongPressEnd(int index) {
    }

    public void onZoomBegin(int index) {
    }

    public void onZooming(int index, float scale) {
    }

    public void onZoomEnd(int index, ZoomType zoomType) {
    }
}

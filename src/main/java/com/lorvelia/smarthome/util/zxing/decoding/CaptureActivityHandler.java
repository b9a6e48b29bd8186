/*
 * Runs one decode loop per camera session across two threads: the camera delivers a single preview
 * frame on the main looper, the frame is decoded on the "qr-decode" worker thread, and the outcome
 * is posted back to the main thread, where a found text goes to the activity and a miss requests
 * the next frame. The running flag is shared by all three stages and checked at each hop, so once
 * quitSynchronously clears it no late frame or result reaches the activity. Nothing is scanned
 * until restartPreviewAndDecode is called.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Drives scanning for CaptureActivity: asks the camera for one preview frame, decodes it (QR codes) on
 * a worker thread and hands the text to the activity; a frame without a code asks for the next one.
 */
public class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

    private final CaptureActivity activity;
    private final Camera camera;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    CaptureActivityHandler(CaptureActivity activity, Camera camera) {
        // Bound to the main looper so the post() calls in onPreviewFrame run on the UI thread,
        // where handleDecode is called.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.camera = camera;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        // Decoding runs on this separate looper so a slow frame does not block the UI thread.
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    /**
     * Starts (again) looking at preview frames for a code.
     */
    public void restartPreviewAndDecode() {
        if (!running) {
            return;
        }
        try {
            // A one-shot callback delivers only the next frame, so frames never pile up during a
            // decode; the next one is requested only after a miss.
            camera.setOneShotPreviewCallback(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!running || data == null) {
            return;
        }
        Camera.Size size;
        try {
            // If the parameters cannot be read, the frame is dropped and no new frame is
            // requested, so scanning pauses until restartPreviewAndDecode is called again.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because quitSynchronously may have run while the
                        // worker was decoding.
                        if (!running) {
                            return;
                        }
                        if (text != null) {
                            activity.handleDecode(text);
                        } else {
                            restartPreviewAndDecode();
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The buffer's leading luminance plane is read as the full width-by-height frame, not
            // a cropped window, and is not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Clears state that decodeWithState keeps, so the next frame starts fresh; it runs
            // after both success and failure.
            reader.reset();
        }
    }

    public void quitSynchronously() {
        running = false;
        try {
            camera.setOneShotPreviewCallback(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Pending decode tasks are dropped. A decode already running still posts a result, but
        // that result returns early because running is now false.
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}

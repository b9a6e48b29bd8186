/*
 * Checks the live view controls of a Cameras.EZVIZ camera in PlayActivity and a Cameras.LECHANGE
 * camera in MediaPlayActivity against what they change: toasts, files in the recording folder,
 * LocalInfo settings and fields of Cameras.Camera. Before the view opens, each test marks external
 * storage mounted with free space and grants audio and storage permissions. Each control is
 * exercised while playing. Stopping with live_start comes last, or in the second test is followed
 * by a restart.
 */
package com.lorvelia.smarthome.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.play.PlayActivity;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.MediaPlayActivity;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.camera.Cameras;
import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraPlayTest {
    private CloudServer cloud;

    @After
    public void stop() {
        if (cloud != null) cloud.stop();
    }

    /**
     * A 250-pixel upward drag at x 100, from y 300 to y 50 over 100 ms, dispatched straight to the
     * surface view; with PTZ on it reaches the camera as EZPTZCommandUp.
     */
    private static void swipeUp(View surface) {
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void watchCameraLive() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.boundEzviz("C0002");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs takes total, free and available block counts, so the storage reports half
        // of its blocks free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Calls the device list's click handler directly with a built device and the ezvizType()
        // category, as CameraRun.openPlay does, rather than tapping a row.
        CameraRun.deviceList().onItemClick(null, 0, CameraRun.device("C0002"), CameraRun.ezvizType());
        AppRun.settle();
        Intent next = shadowOf(CameraRun.main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        AppRun.settle();
        // An enabled screenshot control is taken as the sign that playback started; the last step
        // asserts the opposite after stopping.
        assertTrue("playing: controls enabled", play.findViewById(R.id.live_screenshot_layout).isEnabled());

        play.findViewById(R.id.live_talk_layout).performClick();
        assertEquals("已开启对讲", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.live_talk_layout).performClick();
        assertEquals("已关闭对讲", ShadowToast.getTextOfLatestToast());

        play.findViewById(R.id.live_record_layout).performClick();
        AppRun.settle();
        // Once recording has started and settled, the LocalInfo file path must already hold at
        // least one entry; the second click stops the recording.
        File records = new File(LocalInfo.getInstance().getFilePath());
        assertTrue(records.list().length > 0);
        play.findViewById(R.id.live_record_layout).performClick();
        assertEquals("录像文件已保存到你的相册", ShadowToast.getTextOfLatestToast());

        play.findViewById(R.id.live_screenshot_layout).performClick();
        AppRun.settle();
        assertEquals("截图成功，已保存到你的相册", ShadowToast.getTextOfLatestToast());

        // The check is relative to the current value, so it holds whatever sound setting LocalInfo
        // starts with.
        boolean sound = LocalInfo.getInstance().isSoundOpen();
        play.findViewById(R.id.live_sound).performClick();
        assertEquals(!sound, LocalInfo.getInstance().isSoundOpen());

        play.findViewById(R.id.live_ptz).performClick();
        assertEquals("已开启云台", ShadowToast.getTextOfLatestToast());
        swipeUp(play.findViewById(R.id.surface_view));
        AppRun.settle();
        assertEquals("EZPTZCommandUp", camera.lastPtz);

        play.findViewById(R.id.live_mode).performClick();
        PopupWindow quality = play.getmQualityPopupWindow();
        quality.getContentView().findViewById(R.id.quality_hd_btn).performClick();
        AppRun.settle();
        // Picking the HD button in the quality popup reaches the camera as video level 2.
        assertEquals(2, camera.videoLevel);

        play.findViewById(R.id.live_scale).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());

        // While playing, live_start stops playback, which disables the capture controls again.
        play.findViewById(R.id.live_start).performClick();
        assertFalse(play.findViewById(R.id.live_screenshot_layout).isEnabled());
    }

    @Test
    public void watchLechangeCameraLive() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.lechangeOfUser("L0020");
        // Matches the SSID that CameraRun.start gives the phone's Wi-Fi connection.
        camera.ssid = "Home";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaPlayActivity play = CameraRun.tapInDeviceTab(cloud, "门口摄像头", "Lecheng_TP1", "L0020", MediaPlayActivity.class);

        // the sound, on once playing, goes off and on again with its button
        ImageView sound = play.findViewById(R.id.live_sound);
        // getCreatedFromResId tells which mipmap the drawable was loaded from, so each click is
        // checked by the icon it switches to.
        assertEquals(R.mipmap.icon_camera_voice_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.mipmap.icon_camera_voice_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.mipmap.icon_camera_voice_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        play.findViewById(R.id.live_screenshot_layout).performClick();
        assertEquals("截图成功，已保存到你的相册", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.live_talk_layout).performClick();
        // The talk toast is read only after settle, while the screenshot toast is read right after
        // its click.
        AppRun.settle();
        assertEquals("对讲已接通", ShadowToast.getTextOfLatestToast());

        // stop, then play again with the play button
        play.findViewById(R.id.live_start).performClick();
        assertFalse(play.findViewById(R.id.live_screenshot_layout).isEnabled());
        // live_play_pressed shows while stopped and is gone again once the second click restarts
        // playback.
        assertEquals(View.VISIBLE, play.findViewById(R.id.live_play_pressed).getVisibility());
        play.findViewById(R.id.live_start).performClick();
        AppRun.settle();
        assertTrue(play.findViewById(R.id.live_screenshot_layout).isEnabled());
        assertEquals(View.GONE, play.findViewById(R.id.live_play_pressed).getVisibility());
    }
}

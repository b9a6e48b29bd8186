/*
 * Drives the alarm message screen under Robolectric from a camera's live view and checks each
 * action against the Cameras state that the app's requests change. Each test seeds alarms with
 * alarm(), taps the live view's warning entry and builds TAlarmMessageActivity from the intent
 * that tap started. The first test, on a Cameras.EZVIZ camera, filters by begin time, marks alarms
 * read, opens a picture and deletes; the second lists and deletes a Cameras.LECHANGE camera's
 * alarms.
 */
package com.lorvelia.smarthome.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.play.PlayActivity;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.MediaPlayActivity;
import com.lorvelia.smarthome.device.camera.message.TAlarmMessageActivity;
import com.lorvelia.smarthome.device.camera.message.TPictureDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.camera.Cameras;
import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageTest {
    private CloudServer cloud;

    @After
    public void stop() {
        // JUnit makes a fresh instance per test, so cloud is null if the test failed before
        // CameraRun.start returned; the check keeps stop() from hiding that failure.
        if (cloud != null) cloud.stop();
    }

    /**
     * Appends to camera.alarms, so the index follows call order: in the first test get(0) is a1
     * and get(1) is a2.
     */
    private static Cameras.Alarm alarm(Cameras.Camera camera, String id, String time) {
        Cameras.Alarm a = new Cameras.Alarm();
        a.id = id;
        a.name = "移动侦测";
        a.time = time;
        camera.alarms.add(a);
        return a;
    }

    /** The alarm list laid out on a phone-sized screen, so that its rows exist. */
    private static RecyclerView laidOut(TAlarmMessageActivity alarms) {
        RecyclerView list = alarms.findViewById(R.id.recyclerView);
        // The measure pass comes before layout, and the 1080 by 1920 bounds give the RecyclerView
        // room to create its row views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int shown(TAlarmMessageActivity alarms) {
        return ((RecyclerView) alarms.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void alarmMessagesByRangeReadDeleteAndPicture() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.boundEzviz("C0003");
        // a1 and a2 fall 30 and 40 seconds into the current hour, so a run at 14:25 gives 14:00:30
        // and 14:00:40; a0 is 08:00 the day before, 86400000 ms being 24 hours.
        String thisHour = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
        alarm(camera, "a1", thisHour + ":00:30");
        alarm(camera, "a2", thisHour + ":00:40");
        alarm(camera, "a0", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)) + " 08:00:00");

        PlayActivity play = CameraRun.openPlay("C0003");
        play.findViewById(R.id.live_warning_layout).performClick();
        Intent next = shadowOf(play).getNextStartedActivity();
        TAlarmMessageActivity alarms = Robolectric.buildActivity(TAlarmMessageActivity.class, next).setup().get();
        AppRun.settle();
        assertEquals(3, shown(alarms));

        // from this hour on
        alarms.findViewById(R.id.layout_begin_time).performClick();
        // With a begin time picked, the search keeps a1 and a2 and drops a0, which lies before
        // this hour.
        alarms.findViewById(R.id.search).performClick();
        alarms.findViewById(R.id.image_search_button).performClick();
        AppRun.settle();
        assertEquals(2, shown(alarms));

        alarms.findViewById(R.id.txt_edit_message).performClick();
        alarms.findViewById(R.id.txt_select_all).performClick();
        alarms.findViewById(R.id.ll_mark_message).performClick();
        AppRun.settle();
        assertTrue(camera.alarms.get(0).read && camera.alarms.get(1).read);

        // the newest alarm's picture, decrypted with the camera's verify code
        RecyclerView list = laidOut(alarms);
        // alarm() never sets picUrl, so this is the value the camera's alarm already holds; its
        // path is read as a local file below.
        Uri pic = Uri.parse(camera.alarms.get(1).picUrl);
        // the phone reads the picture file the camera's cloud handed over
        shadowOf(alarms.getContentResolver()).registerInputStreamSupplier(pic, () -> {
            try {
                return new FileInputStream(pic.getPath());
            } catch (java.io.FileNotFoundException e) {
                // The supplier lambda cannot throw the checked exception, so it is rethrown
                // unchecked and fails the test when the file is missing.
                throw new AssertionError(e);
            }
        });
        // Row 0 must be a2, the alarm whose picture Uri was registered, so the list shows the
        // later alarm first.
        list.getChildAt(0).performClick();
        next = shadowOf(alarms).getNextStartedActivity();
        assertEquals(TPictureDetailActivity.class.getName(), next.getComponent().getClassName());
        TPictureDetailActivity picture = Robolectric.buildActivity(TPictureDetailActivity.class, next).setup().get();
        AppRun.settle();
        ImageView image = ((ViewPager) picture.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.image_detail);
        AppRun.settle();
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // the camera's 16:9 frame, fitted to the screen
        assertEquals(shown.getWidth() * 9, shown.getHeight() * 16);

        alarms.findViewById(R.id.txt_edit_message).performClick();
        alarms.findViewById(R.id.txt_select_all).performClick();
        alarms.findViewById(R.id.ll_delete_message).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("报警消息删除成功", ShadowToast.getTextOfLatestToast());
        // Only the two filtered alarms were selected, so a0 is the single alarm left.
        assertEquals(1, camera.alarms.size());
        assertEquals("a0", camera.alarms.get(0).id);
    }

    @Test
    public void lechangeAlarmMessagesListedAndDeleted() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.lechangeOfUser("L0022");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        alarm(camera, "b1", today + " 08:00:00");
        alarm(camera, "b2", today + " 09:00:00");

        MediaPlayActivity play = CameraRun.tapInDeviceTab(cloud, "门口摄像头", "Lecheng_TP1", "L0022", MediaPlayActivity.class);
        play.findViewById(R.id.live_warning_layout).performClick();
        TAlarmMessageActivity alarms = Robolectric.buildActivity(TAlarmMessageActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        AppRun.settle();
        assertEquals(2, shown(alarms));
        RecyclerView list = laidOut(alarms);
        // The asserted title differs from the name alarm() stored, so this row's title does not
        // come from Alarm.name as set here.
        assertEquals("画面变化", ((TextView) list.getChildAt(0).findViewById(R.id.txt_image_title)).getText().toString());

        alarms.findViewById(R.id.txt_edit_message).performClick();
        alarms.findViewById(R.id.txt_select_all).performClick();
        alarms.findViewById(R.id.ll_delete_message).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertTrue(camera.alarms.isEmpty());
    }
}

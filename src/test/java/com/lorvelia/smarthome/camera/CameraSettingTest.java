/*
 * Exercises the camera settings screen opened from the live view toolbar. For a Cameras.EZVIZ
 * camera it checks the version and SD status, renaming, moving rooms, formatting the SD card and
 * deleting the camera; for a Cameras.LECHANGE camera it checks the name and version shown. Child
 * screens are built from the intents the settings screen starts, and their results are handed back
 * with receiveResult. Checks read the cloud's device rows and the Cameras.Camera fields the app's
 * requests change.
 */
package com.lorvelia.smarthome.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.TCameraSettingActivity;
import com.lorvelia.smarthome.device.camera.TSDStatusActivity;
import com.lorvelia.smarthome.device.camera.hk.play.PlayActivity;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.MediaPlayActivity;
import com.lorvelia.smarthome.device.edit.TModifyDevNameActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomCache;
import com.lorvelia.smarthome.router.TModifyDeviceRoomActivity;
import com.lorvelia.smarthome.util.common.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.camera.Cameras;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingTest {
    private CloudServer cloud;

    @After
    public void stop() {
        if (cloud != null) cloud.stop();
    }

    /**
     * Accepts the latest AlertDialog and settles, so the request it confirms has finished before
     * the caller asserts; used for formatting and for deleting.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    private static TRoom room(int rid, String name) {
        TRoom room = new TRoom();
        room.setRid(rid);
        room.setRoomname(name);
        return room;
    }

    @Test
    public void cameraSettingsNameRoomSdCardAndDelete() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.boundEzviz("C0004");
        // devid 2001 and openid C0004 match what CameraRun.device gives openPlay, so this cloud
        // row is the one the room move and the deletion change.
        CloudState.of(cloud.state.devices, CameraRun.UID).add(new CloudState.Row().with("devid", 2001)
                .with("devname", "客厅摄像头").with("sn", "Ys_C6C").with("openid", "C0004"));

        PlayActivity play = CameraRun.openPlay("C0004");
        Toolbar toolbar = play.findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.action_camera_settings).performClick();
        Intent next = shadowOf(play).getNextStartedActivity();
        TCameraSettingActivity settings = Robolectric.buildActivity(TCameraSettingActivity.class, next).setup().get();
        AppRun.settle();
        assertEquals(camera.version, ((TextView) settings.findViewById(R.id.txt_device_version)).getText().toString());
        // sdStatus keeps its initial value here; it is set to 1 only just before the format, which
        // must bring it back to 0.
        assertEquals("存储卡正常", ((TextView) settings.findViewById(R.id.txt_sd_status)).getText().toString());

        // rename: the name screen opens with the camera and hands back the new name
        settings.findViewById(R.id.rl_camera_name).performClick();
        Intent rename = shadowOf(settings).getNextStartedActivity();
        assertEquals(TModifyDevNameActivity.class.getName(), rename.getComponent().getClassName());
        // The rename screen is never built; only its result, the devName extra, is fed back, and
        // the name view takes it.
        shadowOf(settings).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("devName", "门口摄像头"));
        assertEquals("门口摄像头", ((TextView) settings.findViewById(R.id.txt_camera_name)).getText().toString());

        // room: the settings screen's room picker moves the camera in the cloud and shows the new room
        for (int rid = 1; rid <= 2; rid++)
            CloudState.of(cloud.state.rooms, CameraRun.UID).add(new CloudState.Row().with("rid", rid).with("roomname", rid == 1 ? "客厅" : "卧室"));
        // The cache saved under the stored user key and the cloud rows above hold the same rooms 1
        // and 2, so the picker's list and the cloud agree on rid 2.
        RoomCache rooms = new RoomCache();
        rooms.setRooms(new ArrayList<>(Arrays.asList(room(1, "客厅"), room(2, "卧室"))));
        rooms.saveRooms(settings, UserUtils.getStoredUserKey());
        settings.findViewById(R.id.rl_camera_room).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        TModifyDeviceRoomActivity picker = Robolectric.buildActivity(TModifyDeviceRoomActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.grid_room)).performItemClick(null, 1, 1);
        // The grid click at position 1 chose the second room, rid 2; saving sends the move, and
        // the cloud row's roomid then reads 2 as a string.
        shadowOf(picker).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("2", CloudState.of(cloud.state.devices, CameraRun.UID).get(0).str("roomid"));
        // The picker's own result code and intent are passed back, so the settings screen shows
        // the room the picker returned.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("卧室", ((TextView) settings.findViewById(R.id.txt_camera_room)).getText().toString());

        settings.findViewById(R.id.ll_sd_status).performClick();
        TSDStatusActivity sd = Robolectric.buildActivity(TSDStatusActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Set after the SD screen is built and before the format request, so the 0 asserted
        // afterwards comes from the format.
        camera.sdStatus = 1;
        sd.findViewById(R.id.rl_init_sd).performClick();
        confirm();
        assertEquals("存储卡格式化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, camera.sdStatus);

        settings.findViewById(R.id.rl_delete_camera).performClick();
        confirm();
        // A confirmed delete sends the user to MainActivity, empties the cloud device rows and
        // clears camera.owner.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CloudState.of(cloud.state.devices, CameraRun.UID).isEmpty());
        assertNull(camera.owner);
    }

    @Test
    public void lechangeSettingsFromTheLiveView() throws Exception {
        cloud = CameraRun.start(true);
        Cameras.Camera camera = CameraRun.lechangeOfUser("L0023");

        MediaPlayActivity play = CameraRun.tapInDeviceTab(cloud, "门口摄像头", "Lecheng_TP1", "L0023", MediaPlayActivity.class);
        ((Toolbar) play.findViewById(R.id.toolbar)).findViewById(R.id.action_camera_settings).performClick();
        TCameraSettingActivity settings = Robolectric.buildActivity(TCameraSettingActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        AppRun.settle();
        // The name shown is the devname that tapInDeviceTab put in the cloud row.
        assertEquals("门口摄像头", ((TextView) settings.findViewById(R.id.txt_camera_name)).getText().toString());
        assertEquals(camera.version, ((TextView) settings.findViewById(R.id.txt_device_version)).getText().toString());
    }
}

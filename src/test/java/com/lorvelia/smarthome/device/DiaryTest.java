package com.lorvelia.smarthome.device;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A device's log, opened by tapping its row on the device tab. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest extends DeviceRun {

    @Test
    public void listsAndClearsDeviceLog() {
        TDeviceFragment tab = deviceTab();
        row(tab, "吊灯").findViewById(R.id.switch_device).performClick();
        AppRun.settle();
        row(tab, "吊灯").performClick();
        TDeviceDiaryActivity diary = RoomsTest.started(main, TDeviceDiaryActivity.class);
        AppRun.settle();
        RecyclerView list = diary.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("开启", ((TextView) list.getChildAt(0).findViewById(R.id.txt_excute_name)).getText().toString());

        shadowOf(diary).clickMenuItem(R.id.delete_scene_diary);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(null, CloudState.of(cloud.state.devices, "1001").get(0).get("log"));
    }
}

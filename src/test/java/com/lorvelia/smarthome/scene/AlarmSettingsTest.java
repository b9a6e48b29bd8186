/*
 * Drives the alarm settings screens reached from the me tab: timed defence windows, the devices
 * that trigger an alarm, and the security device list. Navigation uses SceneTestSupport's static
 * `next`, `back`, `menu` and `row`, plus `AppRun.settle` after each step that talks to the cloud.
 * Cloud rows are seeded before a screen opens, so its list reads them. Saved changes are checked
 * either through the same adapter after returning to the list, or by building a fresh screen that
 * reads them back.
 */
package com.lorvelia.smarthome.scene;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.main.security.TAlarmSettingActivity;
import com.lorvelia.smarthome.main.security.TEditSecurityTimeActivity;
import com.lorvelia.smarthome.main.security.TSecurityDeviceListActivity;
import com.lorvelia.smarthome.main.security.TSelectAlarmConditionActivity;
import com.lorvelia.smarthome.main.security.TimingDefenceActivity;
import com.lorvelia.smarthome.myinfo.TMyInfoFrament;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;

import android.content.Intent;

import standin.cloud.CloudState;

import static com.lorvelia.smarthome.scene.SceneTestSupport.back;
import static com.lorvelia.smarthome.scene.SceneTestSupport.menu;
import static com.lorvelia.smarthome.scene.SceneTestSupport.next;
import static com.lorvelia.smarthome.scene.SceneTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends SceneTestSupport {

    /** From the launcher: the me tab's row, worded as the screen's title. */
    private static TAlarmSettingActivity alarmSettings() {
        // `alarmSettings` is shared by both tests; the second test also builds screens directly,
        // without it.
        MainActivity main = SceneTestSupport.openMain();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(3).select();
        // Settled after selecting the tab, before the tab's fragment view is searched for the row.
        AppRun.settle();
        TextView row = (TextView) fragment(main, TMyInfoFrament.class).getView().findViewById(R.id.rl_alarm_setting);
        row.performClick();
        TAlarmSettingActivity settings = next(main, TAlarmSettingActivity.class);
        // Ties the row to the screen it opened: the title repeats the row's own wording.
        assertEquals(row.getText().toString(), settings.getTitle().toString());
        return settings;
    }

    /** Timed defence: a window 22:00 to 06:30 on weekdays is added, listed, and deleted again. */
    @Test
    public void timedDefenceAddListDelete() {
        TAlarmSettingActivity settings = alarmSettings();
        settings.findViewById(R.id.rl_timing_defence).performClick();
        TimingDefenceActivity timings = next(settings, TimingDefenceActivity.class);
        AppRun.settle();
        // The empty view shows before any window exists.
        assertEquals(View.VISIBLE, timings.findViewById(R.id.empty_view).getVisibility());

        timings.findViewById(R.id.add_timing).performClick();
        TEditSecurityTimeActivity edit = next(timings, TEditSecurityTimeActivity.class);
        edit.findViewById(R.id.startime_layout).performClick();
        SceneTestSupport.pickTime(22, 0);
        edit.findViewById(R.id.endtime_layout).performClick();
        SceneTestSupport.pickTime(6, 30);
        // The end, 06:30, is earlier than the start, 22:00, so it is shown with the next-day
        // prefix "第二天".
        assertEquals("第二天 06:30", ((TextView) edit.findViewById(R.id.txt_endtime)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.ck_six)).setChecked(false);
        ((CheckBox) edit.findViewById(R.id.ck_seven)).setChecked(false);
        // With the two day boxes above cleared, the window is saved through the finish menu item.
        menu(edit, R.id.action_finish);
        AppRun.settle();
        // The list is read only after returning and settling, when it holds the new window.
        back(timings, edit);
        AppRun.settle();
        RecyclerView list = (RecyclerView) timings.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        String hours = ((TextView) first.findViewById(R.id.txt_timing_hour)).getText().toString();
        // Only the start is matched, since the row's text goes on past it; the assertion message
        // shows the full text.
        assertTrue(hours, hours.startsWith("22:00"));

        // Clicking the listed window opens the editor loaded with that window.
        first.performClick();
        TEditSecurityTimeActivity again = next(timings, TEditSecurityTimeActivity.class);
        assertEquals("22:00", ((TextView) again.findViewById(R.id.txt_starttime)).getText().toString());
        again.findViewById(R.id.btn_delete_timing).performClick();
        AppRun.settle();
        back(timings, again);
        AppRun.settle();
        // The same adapter fetched before the delete now reports no rows, so the list was
        // refreshed in place.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Trigger conditions: a device is taken out of the alarm; the security device list opens a device's log. */
    @Test
    public void conditionsAndSecurityDevices() {
        // Two devices, 7 and 8, are seeded under user "1001" before the conditions screen loads.
        CloudState.of(cloud.state.devices, "1001").addAll(Arrays.asList(
                new CloudState.Row().with("devid", 7).with("devname", "门磁").with("roomname", "客厅").with("sn", "SN7"),
                new CloudState.Row().with("devid", 8).with("devname", "烟感").with("roomname", "厨房").with("sn", "SN8")));
        TAlarmSettingActivity settings = alarmSettings();
        settings.findViewById(R.id.rl_trigger_condition).performClick();
        TSelectAlarmConditionActivity conditions = next(settings, TSelectAlarmConditionActivity.class);
        AppRun.settle();
        RecyclerView list = (RecyclerView) conditions.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        CheckBox second = (CheckBox) row(list, 1).findViewById(R.id.ck_condition);
        // The second device starts checked, which is the state cleared by the next click.
        assertTrue(second.isChecked());
        second.performClick();
        menu(conditions, R.id.action_finish);
        AppRun.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A successful save also closes the conditions screen.
        assertTrue(conditions.isFinishing());
        // A fresh screen, built without an intent, reads the saved conditions back, so the
        // unchecked box proves the cloud kept the change.
        TSelectAlarmConditionActivity reopened = Robolectric.buildActivity(TSelectAlarmConditionActivity.class).setup().get();
        AppRun.settle();
        RecyclerView again = (RecyclerView) reopened.findViewById(R.id.recyclerView);
        assertEquals(false, ((CheckBox) row(again, 1).findViewById(R.id.ck_condition)).isChecked());

        TDevice door = SceneTestSupport.storeDevice(7, "门磁");
        TDevice door2 = SceneTestSupport.storeDevice(9, "门磁2");
        // The cast picks putExtra's Serializable overload; the list from Arrays.asList is
        // serializable.
        Intent intent = new Intent().putExtra("device", (Serializable) Arrays.asList(door, door2));
        TSecurityDeviceListActivity devices = Robolectric.buildActivity(TSecurityDeviceListActivity.class,
                intent.setClass(settings, TSecurityDeviceListActivity.class)).setup().get();
        RecyclerView deviceList = (RecyclerView) devices.findViewById(R.id.recyclerView);
        assertEquals(2, deviceList.getAdapter().getItemCount());
        // Row 1 is device 9, which is absent from the cloud rows seeded above; it is still listed
        // and still opens a log.
        row(deviceList, 1).performClick();
        // The result is unused; `next`'s class check is the assertion.
        next(devices, TDeviceDiaryActivity.class);
    }
}

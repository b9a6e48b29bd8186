/*
 * Checks the home tab's light controls and device status list against the cloud server's device
 * rows for account "1001". home() reaches the tab through the device tab and the tab bar, and each
 * test then acts on views of the returned MainFragment, with AppRun.settle carrying each request
 * and reply before the asserts. One test switches every light off and saves a lamp's power in the
 * power-setting screen, another opens a device's log from its status row, and the third checks
 * that a device of the unlisted type "zigbee.curtain" neither hides the status card nor the rows
 * after it.
 */
package com.lorvelia.smarthome.device;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.main.fragment.MainFragment;
import com.lorvelia.smarthome.main.power.TPowerSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "All lights off", the lamps' power setting and the device status rows, on the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class LightsTest extends DeviceRun {

    /**
     * Opens the main screen through deviceTab(), then selects tab 0 and settles so the home
     * fragment is attached; returns the first MainFragment the fragment manager holds and fails
     * the test if there is none.
     */
    MainFragment home() {
        deviceTab();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(0).select();
        AppRun.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainFragment)
                return (MainFragment) f;
        throw new AssertionError("no home tab");
    }

    @Test
    public void allLightsOffAndPowerSetting() {
        // Marks the lamp as on in the cloud before the home tab loads, so the on-count starts at
        // 1.
        CloudState.of(cloud.state.devices, "1001").get(0).put("on", 1);
        MainFragment home = home();
        TextView on = home.getView().findViewById(R.id.txt_light_on_num);
        assertEquals("1", on.getText().toString());

        // The negative button confirms switching everything off; afterwards the cloud row, the
        // on-count and the button's label all read as off.
        home.getView().findViewById(R.id.btn_close_light).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE); // "关闭"
        assertEquals(0, CloudState.of(cloud.state.devices, "1001").get(0).get("on"));
        assertEquals("0", on.getText().toString());
        assertEquals("所有灯已关闭", ((TextView) home.getView().findViewById(R.id.btn_close_light)).getText().toString());

        home.getView().findViewById(R.id.icon_energy_saving_setting).performClick();
        TPowerSettingActivity power = RoomsTest.started(main, TPowerSettingActivity.class);
        AppRun.settle();
        // Row 0 of the power list is the lamp; the typed "60" is saved through the menu and
        // reaches the cloud as the integer 60 under "power".
        RecyclerView list = power.findViewById(R.id.recyclerView);
        assertEquals("吊灯", ((TextView) list.getChildAt(0).findViewById(R.id.txt_dev_name)).getText().toString());
        ((EditText) list.getChildAt(0).findViewById(R.id.et_power_num)).setText("60");
        shadowOf(power).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals(60, CloudState.of(cloud.state.devices, "1001").get(0).get("power"));
    }

    @Test
    public void statusRowOpensDeviceLog() {
        MainFragment home = home();
        View row = ((RecyclerView) home.getView().findViewById(R.id.device_status_list)).getChildAt(0);
        assertEquals("吊灯 已关闭", ((TextView) row.findViewById(R.id.txt_device_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.txt_device_status)).getText());
        // Clicking the status row starts the device log screen, titled with the device's name.
        row.performClick();
        TDeviceDiaryActivity log = RoomsTest.started(main, TDeviceDiaryActivity.class);
        assertEquals("吊灯", log.getTitle().toString());
    }

    /** A device of a type the catalogue does not list, first in the list, leaves the status rows of the devices after it. */
    @Test
    public void statusRowsShownAfterADeviceOfNoListedType() {
        // Inserted at index 0 so the unlisted device comes first, ahead of the lamp.
        CloudState.of(cloud.state.devices, "1001").add(0, new CloudState.Row().with("devid", 5).with("devname", "窗帘")
                .with("sn", "zigbee.curtain").with("roomid", 1).with("online", 1));
        MainFragment home = home();
        // The status card stays visible and its first row is the lamp, so the curtain gets no row
        // of its own.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.card_device_status).getVisibility());
        View row = ((RecyclerView) home.getView().findViewById(R.id.device_status_list)).getChildAt(0);
        assertEquals("吊灯", ((TextView) row.findViewById(R.id.txt_device_name)).getText().toString());
    }
}

/*
 * Drives the device tab's add flow: doorSensorGuide goes from the tab's add button through the
 * category list and the sub-type list to the guide screen, and clickItem picks list rows by their
 * text using hasText from DeviceRun. The first test checks the guide text and that the find list
 * starts out empty. The second test starts a LinkServer on the same cloud state and links account
 * 1001. It waits until the gateway row gets join_time_out 60, has the server join sensors, and
 * follows the first sensor through quick setup, checking both the cloud row and the list it
 * returns to. The finally block logs the TcpClient out and stops the server, so the link does not
 * carry into later tests.
 */
package com.lorvelia.smarthome.device;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.device.add.common.TAddGuideActivity;
import com.lorvelia.smarthome.device.add.common.TFindDevListActivity;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.category.TSubDevListActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudState;
import standin.link.LinkServer;

import static com.lorvelia.smarthome.AppRun.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device by category, from the device tab's add button; a sub-device joins over the device link. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends DeviceRun {

    /**
     * Only the rows the RecyclerView has laid out are searched, so an item outside its children is
     * not found. The first row that holds the label is clicked. If no row matches, an
     * AssertionError names the label.
     */
    public static void clickItem(android.app.Activity a, int listId, String label) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (hasText(list.getChildAt(i), label)) {
                list.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no item " + label);
    }

    /** Device tab -> add -> category 安防 -> 门磁: the guide screen of adding a door sensor. */
    private TAddGuideActivity doorSensorGuide() {
        TDeviceFragment tab = deviceTab();
        tab.getView().findViewById(R.id.image_add_device).performClick();
        TDevCatListActivity cats = RoomsTest.started(main, TDevCatListActivity.class);
        // Lets the category list load before its rows are searched for "安防".
        AppRun.settle();
        clickItem(cats, R.id.recyclerview_cat_dev, "安防");
        TSubDevListActivity types = RoomsTest.started(cats, TSubDevListActivity.class);
        clickItem(types, R.id.recyclerview_sub_dev, "门磁");
        return RoomsTest.started(types, TAddGuideActivity.class);
    }

    @Test
    public void addByCategoryReachesTheGuideAndWaitsForTheDevice() {
        TAddGuideActivity guide = doorSensorGuide();
        assertEquals("长按设备按键5秒，指示灯闪烁后点下一步", ((TextView) guide.findViewById(R.id.txt_guide)).getText().toString());
        guide.findViewById(R.id.btn_next_step).performClick();
        TFindDevListActivity find = RoomsTest.started(guide, TFindDevListActivity.class);
        // No device has joined yet, so the empty text shows.
        assertEquals(View.VISIBLE, find.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void sensorJoiningWhileTheListWaitsIsListedAndSetUp() throws Exception {
        // The gateway, devid 13, is added after the two devices seeded in DeviceRun, so it sits at
        // index 2 of account 1001's devices.
        CloudState.Row gateway = new CloudState.Row().with("devid", 13).with("devname", "盒子").with("sn", "gateway")
                .with("mac", "A4:5E:60:00:00:13").with("roomid", 1).with("online", 1);
        CloudState.of(cloud.state.devices, "1001").add(gateway);
        LinkServer link = LinkServer.start(cloud.state);
        try {
            AppRun.linkUp("1001", "tok");
            await(() -> link.isLinked("1001"));
            TAddGuideActivity guide = doorSensorGuide();
            guide.findViewById(R.id.btn_next_step).performClick();
            TFindDevListActivity find = RoomsTest.started(guide, TFindDevListActivity.class);
            // Waits until the app has set join_time_out to 60 on the gateway row, so the join
            // below happens while the find list is waiting.
            await(() -> Integer.valueOf(60).equals(gateway.get("join_time_out")));

            assertTrue(link.join("1001", new CloudState.Row().with("sn", "zigbee.door").with("devname", "门磁")));
            RecyclerView found = find.findViewById(R.id.recyclerView);
            // The joined sensor shows up as the single row of the found list, and the empty text
            // is hidden.
            await(() -> found.getChildCount() == 1);
            assertEquals(View.GONE, find.findViewById(R.id.txt_empty).getVisibility());
            assertEquals("门磁", ((TextView) found.getChildAt(0).findViewById(R.id.txt_dev_name)).getText().toString());

            // Its quick setup: name and room, saved in the cloud, shown in the list it returns to.
            found.getChildAt(0).performClick();
            TQuickConfigActivity quick = RoomsTest.started(find, TQuickConfigActivity.class);
            ((EditText) quick.findViewById(R.id.edit_dev_name)).setText("后门");
            GridView rooms = quick.findViewById(R.id.grid_room);
            // Position 1 of the grid is the second seeded room, rid 2 "卧室", so the saved row reads
            // "后门 2" and the list shows "卧室".
            rooms.performItemClick(rooms.getChildAt(1), 1, 1);
            shadowOf(quick).clickMenuItem(R.id.save);
            AppRun.settle();
            assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
            // Index 3 follows devices 11 and 12 and the gateway at index 2, so it is the first
            // sensor saved by quick setup.
            CloudState.Row added = CloudState.of(cloud.state.devices, "1001").get(3);
            assertEquals("后门 2", added.str("devname") + " " + added.get("roomid"));
            // Hands the quick setup result back to the find list, which then shows the new name
            // and room.
            RoomsTest.returnResult(quick, find);
            assertEquals("后门", ((TextView) found.getChildAt(0).findViewById(R.id.txt_dev_name)).getText().toString());
            assertEquals("卧室", ((TextView) found.getChildAt(0).findViewById(R.id.txt_dev_room)).getText().toString());

            // a second sensor joins: both are listed on the screen
            assertTrue(link.join("1001", new CloudState.Row().with("sn", "zigbee.door").with("devname", "门磁")));
            await(() -> found.getChildCount() == 2);
            assertEquals(2, found.getChildCount());
        } finally {
            // Runs even when an assertion fails, so the link is closed and the server is stopped
            // in every case.
            TcpClient.getInstance().logout();
            link.stop();
        }
    }
}

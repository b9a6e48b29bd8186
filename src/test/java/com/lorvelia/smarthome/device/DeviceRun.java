/*
 * Base for the device tests. setUp gets a CloudServer from AppRun, signs in account 1001 and seeds
 * two rooms, rid 1 "客厅" and rid 2 "卧室". It also seeds two devices, 11 "吊灯" in room 1 and 12 "大门"
 * in room 2, both online with on 0, and tearDown stops the server. deviceTab launches the app,
 * selects the device tab and keeps main, so subclasses can follow activities started from it. The
 * static helpers read or click views on screen: the device list rows, the room popup, nested text,
 * and the latest dialog.
 */
package com.lorvelia.smarthome.device;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Devices and rooms of account 1001 in the cloud stand-in, and the way to the main screen's device tab. */
public abstract class DeviceRun {
    protected CloudServer cloud;
    protected MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The state is seeded here, before any test calls deviceTab, so the app's first load sees
        // it; tests can add to it in the same way before launching.
        cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        CloudState.of(cloud.state.rooms, "1001").add(new CloudState.Row().with("rid", 1).with("roomname", "客厅"));
        CloudState.of(cloud.state.rooms, "1001").add(new CloudState.Row().with("rid", 2).with("roomname", "卧室"));
        // The insertion order fixes the list indexes, so tests read 吊灯 back with get(0).
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 11).with("devname", "吊灯")
                .with("sn", "zigbee.light").with("roomid", 1).with("online", 1).with("on", 0));
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 12).with("devname", "大门")
                .with("sn", "zigbee.door").with("roomid", 2).with("online", 1).with("on", 0));
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** From the launcher to the main screen, then the device tab. */
    protected TDeviceFragment deviceTab() {
        main = AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(1).select();
        AppRun.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TDeviceFragment)
                return (TDeviceFragment) f;
        throw new AssertionError("no device tab");
    }

    /** "name state" of each row the device list shows. */
    public static List<String> rows(TDeviceFragment tab) {
        // Reads only the rows the list has laid out, each as its name and state text joined by a
        // space, for example "吊灯 已关闭".
        RecyclerView list = tab.getView().findViewById(R.id.rv_fragment_device_new);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_item_dev_list_new_devname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_dev_list_new_state)).getText());
        }
        return rows;
    }

    public static View row(TDeviceFragment tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_fragment_device_new);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_item_dev_list_new_devname)).getText().toString().equals(name))
                return row;
        }
        // The error lists the rows that were shown, to make a failing lookup easy to follow.
        throw new AssertionError("no row " + name + " in " + rows(tab));
    }

    /** Opens the room popup and clicks its row with this label. */
    static void pickRoom(TDeviceFragment tab, String label) {
        tab.getView().findViewById(R.id.tv_fragment_room).performClick();
        // Idles the main looper so the popup is showing before it is fetched as the latest popup
        // window.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rooms = popup.getContentView().findViewById(R.id.rv_pop_dev_new);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            View item = rooms.getChildAt(i);
            // A popup item may be a bare TextView, which is compared directly, or a layout, whose
            // nested views are searched.
            if (item instanceof TextView ? ((TextView) item).getText().toString().equals(label)
                    : hasText(item, label)) {
                item.performClick();
                AppRun.settle();
                return;
            }
        }
        throw new AssertionError("no room row " + label);
    }

    /**
     * A depth-first search over the view tree. A TextView matches only on exact text, and any
     * other view that is not a ViewGroup gives false.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView)
            return ((TextView) v).getText().toString().equals(text);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Clicks a button (DialogInterface.BUTTON_...) of the dialog on screen. */
    static void clickDialog(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog can be a support or a platform AlertDialog; both expose the button
        // through getButton(which).
        if (d instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        else
            ((android.app.AlertDialog) d).getButton(which).performClick();
        AppRun.settle();
    }
}

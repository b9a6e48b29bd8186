/*
 * Walks the device tab once. It checks the two seeded rows, narrows them to room "卧室" and goes
 * back to "全部", and turns on 吊灯 through its switch, which sets on to 1 in its cloud row. A refresh
 * then shows the new state and stops the refresh spinner.
 */
package com.lorvelia.smarthome.device;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;

/** The device tab of the main screen, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest extends DeviceRun {

    @Test
    public void listsDevicesByRoomSwitchesAndRefreshes() {
        TDeviceFragment tab = deviceTab();
        assertEquals("[吊灯 已关闭, 大门 未知状态]", rows(tab).toString());

        pickRoom(tab, "卧室");
        assertEquals("[大门 未知状态]", rows(tab).toString());
        pickRoom(tab, "全部");

        android.widget.CompoundButton sw = row(tab, "吊灯").findViewById(R.id.switch_device);
        // The click must reach the cloud, because the assertion below reads on straight from the
        // row at index 0.
        sw.performClick();
        AppRun.settle();
        assertEquals(1, CloudState.of(cloud.state.devices, "1001").get(0).get("on"));

        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        // Sets the spinner on first, as a swipe would, so the check below shows that onRefresh
        // turns it off.
        refresh.setRefreshing(true);
        tab.onRefresh();
        AppRun.settle();
        assertEquals("[吊灯 已开启, 大门 未知状态]", rows(tab).toString());
        assertEquals(false, refresh.isRefreshing());
    }
}

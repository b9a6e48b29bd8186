package com.lorvelia.smarthome.device;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.TLaunchActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        CloudState.of(cloud.state.rooms, "1001").add(new CloudState.Row().with("rid", 1).with("roomname", "客厅"));
        CloudState.of(cloud.state.rooms, "1001").add(new CloudState.Row().with("rid", 2).with("roomname", "卧室"));
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 11).with("devname", "吊灯")
                .with("sn", "zigbee.light").with("roomid", 1).with("online", 1).with("on", 0));
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 12).with("devname", "大门")
                .with("sn", "zigbee.door").with("roomid", 2).with("online", 1).with("on", 0));
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    TDeviceFragment deviceTab() {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.settle();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(1).select();
        AppRun.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TDeviceFragment)
                return (TDeviceFragment) f;
        throw new AssertionError("no device tab");
    }

    @Test
    public void listsDevicesByRoom() {
        TDeviceFragment tab = deviceTab();
        System.out.println("CALLS " + cloud.calls);
        RecyclerView list = tab.getView().findViewById(R.id.rv_fragment_device_new);
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("ROW " + ((TextView) row.findViewById(R.id.tv_item_dev_list_new_devname)).getText()
                    + " / " + ((TextView) row.findViewById(R.id.tv_item_dev_list_new_state)).getText());
        }
    }
}

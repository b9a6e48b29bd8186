package com.lorvelia.smarthome.haier;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;

import standin.cloud.CloudServer;
import standin.link.LinkServer;
import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the control screen tests: the screen of one appliance of the signed-in account; link, SDK and cloud stopped after. */
abstract class ApplianceScreenRun<A extends Activity> {
    CloudServer cloud;
    LinkServer link;
    A screen;

    /** The appliance bound and linked, then from the launcher: the device tab, a tap on its row; its first answers waited for. */
    void open(Appliances.Appliance a, int devid, String sn, Class<A> type) throws Exception {
        ApplianceRun.bound(cloud, a, devid, sn);
        link = ApplianceRun.linked(cloud);
        MainActivity main = AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(1).select();
        AppRun.settle();
        RecyclerView list = main.findViewById(R.id.rv_fragment_device_new);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_item_dev_list_new_devname)).getText().toString().equals(sn)) {
                // before any push, the row shows the word the appliance's status would push
                assertEquals("运行中", ((TextView) row.findViewById(R.id.tv_item_dev_list_new_state)).getText().toString());
                row.performClick();
            }
        }
        screen = Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle();
    }

    @After
    public void tearDown() {
        TcpClient.getInstance().logout();
        if (link != null)
            link.stop();
        ApplianceRun.stop();
        cloud.stop();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

package com.lorvelia.smarthome.haier;

import android.app.Activity;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;

import org.junit.After;
import org.robolectric.Robolectric;

import standin.cloud.CloudServer;
import standin.usdk.Appliances;

/** Base of the control screen tests: the screen of one appliance of the signed-in account; SDK and cloud stopped after. */
abstract class ApplianceScreenRun<A extends Activity> {
    CloudServer cloud;
    A screen;

    /** The screen opened as the device list opens it (ApplianceRun.opened), its first answers waited for. */
    void open(Appliances.Appliance a, int devid, String sn, Class<A> type) {
        screen = Robolectric.buildActivity(type, ApplianceRun.opened(cloud, a, devid, sn, type)).setup().get();
        AppRun.settle();
    }

    @After
    public void tearDown() {
        ApplianceRun.stop();
        cloud.stop();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

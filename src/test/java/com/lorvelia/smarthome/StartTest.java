package com.lorvelia.smarthome;

import android.content.Intent;

import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensWelcomeGuide() {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(TWelcomeGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInRunOpensMain() throws Exception {
        CloudServer cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.settle();
        System.out.println("CALLS " + cloud.calls);
        cloud.stop();
    }
}

package com.lorvelia.smarthome;

import android.content.Intent;

import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}

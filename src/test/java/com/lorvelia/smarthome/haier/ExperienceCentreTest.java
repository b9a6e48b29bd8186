package com.lorvelia.smarthome.haier;

import android.content.Intent;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.experiencecenter.TAirCleanerActivity;
import com.lorvelia.smarthome.haier.experiencecenter.TAirConditionAcitivity;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExperienceCentreTest {
    /**
     * Set by the test itself, and stopped in tearDown.
     */
    private CloudServer cloud;

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void homeOpensLocalDemoScreens() throws Exception {
        cloud = ApplianceRun.signedIn();
        MainActivity main = AppRun.launch();

        main.findViewById(R.id.rl_air_condition).performClick();
        // The demo is built from this recorded intent, so it gets the same extras the home tab
        // sent.
        Intent demo = shadowOf(main).getNextStartedActivity();
        assertEquals(TAirConditionAcitivity.class.getName(), demo.getComponent().getClassName());
        TAirConditionAcitivity ac = Robolectric.buildActivity(TAirConditionAcitivity.class, demo).setup().get();
        // The demo starts switched off, its controls locked, until power is pressed.
        assertFalse(ac.findViewById(R.id.iv_air_condition_add).isEnabled());
        ac.findViewById(R.id.iv_air_conditon_power).performClick();
        // Once power is on, the add press takes effect: one press from the demo's starting value
        // shows 26.
        ac.findViewById(R.id.iv_air_condition_add).performClick();
        assertEquals("26", ((TextView) ac.findViewById(R.id.tv_air_condition_temp)).getText().toString());

        main.findViewById(R.id.rl_air_cleaner).performClick();
        demo = shadowOf(main).getNextStartedActivity();
        assertEquals(TAirCleanerActivity.class.getName(), demo.getComponent().getClassName());
        TAirCleanerActivity cleaner = Robolectric.buildActivity(TAirCleanerActivity.class, demo).setup().get();
        assertFalse(cleaner.findViewById(R.id.btn_select_mode).isEnabled());
        cleaner.findViewById(R.id.image_power).performClick();
        assertTrue(cleaner.findViewById(R.id.btn_select_mode).isEnabled());
        assertTrue(cloud.calls.stream().noneMatch(c -> c.contains("UHome")));
    }
}

/*
 * Tests the air cleaner screen against an appliance modelled by Appliances, opened through
 * ApplianceScreenRun.open for a signed-in cloud account. One test drives the mode, wind speed and
 * timer menus and the power button, checking both the value the appliance received and the
 * screen's text. The other changes the appliance's state, pushes it through the cloud and checks
 * that the screen redraws.
 */
package com.lorvelia.smarthome.haier;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.aircleaner.TAirCleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirCleanerTest extends ApplianceScreenRun<TAirCleanerActivity> {

    /**
     * Opens a control's list dialog, picks an item by index and settles so the choice reaches the
     * appliance before the asserts.
     */
    private void choose(int button, int item) {
        screen.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppRun.settle();
    }

    @Test
    public void cleanerFollowsItsControls() throws Exception {
        cloud = ApplianceRun.signedIn();
        Appliances.Appliance cleaner = ApplianceRun.airCleaner();
        open(cleaner, 504, "haier.aircleaner", TAirCleanerActivity.class);
        assertEquals("24", text(R.id.txt_temp_number));
        assertEquals("优", text(R.id.txt_air_level));

        // The third mode item is sent as mode 10, the fourth speed item as windSpeed 5, and the
        // second timer item as a 2-hour power-off.
        choose(R.id.btn_select_mode, 2);
        assertEquals(10, cleaner.get("mode"));
        assertEquals("净烟模式", text(R.id.btn_select_mode));
        choose(R.id.btn_air_speed, 3);
        assertEquals(5, cleaner.get("windSpeed"));
        choose(R.id.btn_timer_controll, 1);
        assertEquals(2, cleaner.get("timingPowerOffHH"));
        assertEquals("2小时", text(R.id.txt_timer_status));

        screen.findViewById(R.id.image_power).performClick();
        AppRun.settle();
        assertEquals(false, cleaner.get("onOff"));
        assertEquals("- -", text(R.id.txt_temp_number));
        // Off: the menu is locked until the cleaner is switched on again.
        assertFalse(screen.findViewById(R.id.btn_select_mode).isEnabled());
    }

    @Test
    public void pushedStatusRedrawsTheCleaner() throws Exception {
        cloud = ApplianceRun.signedIn();
        Appliances.Appliance cleaner = ApplianceRun.airCleaner();
        open(cleaner, 504, "haier.aircleaner", TAirCleanerActivity.class);
        // Indoor temperature 27 and airQuality 4 are pushed; the screen shows 27 and the level 差.
        cleaner.set("indoorTemperature", 27);
        cleaner.set("airQuality", 4);
        ApplianceRun.push(cloud, cleaner);
        assertEquals("27", text(R.id.txt_temp_number));
        assertEquals("差", text(R.id.txt_air_level));
    }
}

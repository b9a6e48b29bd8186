package com.lorvelia.smarthome.haier;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.watercleaner.model.TWaterCleanerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaterPurifierTest {
    private CloudServer cloud;

    @After
    public void tearDown() {
        ApplianceRun.stop();
        cloud.stop();
    }

    @Test
    public void purifierShowsWaterAndFiltersAndSwitches() throws Exception {
        cloud = ApplianceRun.signedIn();
        Appliances.Appliance purifier = ApplianceRun.waterPurifier();
        TWaterCleanerActivity screen = Robolectric.buildActivity(TWaterCleanerActivity.class,
                ApplianceRun.opened(cloud, purifier, 503, "haier.watercleaner", TWaterCleanerActivity.class)).setup().get();
        AppRun.settle();
        assertEquals("120TDS", ((TextView) screen.findViewById(R.id.tv_watercleaner_water_status_small)).getText().toString());
        assertEquals("当前自来水：杂质少", ((TextView) screen.findViewById(R.id.tv_watercleaner_current_status)).getText().toString());
        assertEquals("净化后水质：优", ((TextView) screen.findViewById(R.id.tv_watercleaner_after_status)).getText().toString());
        assertEquals("356", ((TextView) screen.findViewById(R.id.tv_watercleaner_filtered)).getText().toString());
        // One filter at 15 %: the change-filter hint shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_watercleaner_filter_change).getVisibility());

        screen.findViewById(R.id.iv_water_purifier_power).performClick();
        AppRun.settle();
        assertEquals(false, purifier.get("onOff"));
    }
}

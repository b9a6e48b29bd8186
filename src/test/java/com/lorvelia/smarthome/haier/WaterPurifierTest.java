package com.lorvelia.smarthome.haier;

import android.view.View;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.watercleaner.model.TWaterCleanerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaterPurifierTest extends ApplianceScreenRun<TWaterCleanerActivity> {
    private Appliances.Appliance purifier;

    @Before
    public void setUp() throws Exception {
        cloud = ApplianceRun.signedIn();
        purifier = ApplianceRun.waterPurifier();
        open(purifier, 503, "haier.watercleaner", TWaterCleanerActivity.class);
    }

    @Test
    public void purifierShowsWaterAndFiltersAndSwitches() {
        // Raw-water TDS 120 shows as "120TDS". Quality codes 2 and 1 pick the two quality texts
        // below, and totalFlow 356 is shown as it is.
        assertEquals("120TDS", text(R.id.tv_watercleaner_water_status_small));
        assertEquals("当前自来水：杂质少", text(R.id.tv_watercleaner_current_status));
        assertEquals("净化后水质：优", text(R.id.tv_watercleaner_after_status));
        assertEquals("356", text(R.id.tv_watercleaner_filtered));
        // One filter at 15 %: the change-filter hint shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_watercleaner_filter_change).getVisibility());

        screen.findViewById(R.id.iv_water_purifier_power).performClick();
        AppRun.settle();
        assertEquals(false, purifier.get("onOff"));
    }

    @Test
    public void pushedStatusRedrawsThePurifier() throws Exception {
        // Both values change before one push, so a single status report carries both. push settles
        // before it returns, so the texts can be read at once.
        purifier.set("inTDSValue", 200);
        purifier.set("rawWaterQuality", 5);
        ApplianceRun.push(cloud, purifier);
        assertEquals("200TDS", text(R.id.tv_watercleaner_water_status_small));
        assertEquals("当前自来水：杂质较多", text(R.id.tv_watercleaner_current_status));
    }
}

package com.lorvelia.smarthome.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.add.common.TAddGuideActivity;
import com.lorvelia.smarthome.device.add.common.TFindDevListActivity;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.category.TSubDevListActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Adding a device by category, from the device tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends DeviceRun {

    static void clickItem(android.app.Activity a, int listId, String label) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (hasText(list.getChildAt(i), label)) {
                list.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no item " + label);
    }

    @Test
    public void addByCategoryReachesTheGuideAndWaitsForTheDevice() {
        TDeviceFragment tab = deviceTab();
        tab.getView().findViewById(R.id.image_add_device).performClick();
        TDevCatListActivity cats = RoomsTest.started(main, TDevCatListActivity.class);
        AppRun.settle();
        clickItem(cats, R.id.recyclerview_cat_dev, "安防");
        TSubDevListActivity types = RoomsTest.started(cats, TSubDevListActivity.class);
        clickItem(types, R.id.recyclerview_sub_dev, "门磁");
        TAddGuideActivity guide = RoomsTest.started(types, TAddGuideActivity.class);
        assertEquals("长按设备按键5秒，指示灯闪烁后点下一步", ((TextView) guide.findViewById(R.id.txt_guide)).getText().toString());
        guide.findViewById(R.id.btn_next_step).performClick();
        TFindDevListActivity find = RoomsTest.started(guide, TFindDevListActivity.class);
        assertEquals(View.VISIBLE, find.findViewById(R.id.txt_empty).getVisibility());
    }
}

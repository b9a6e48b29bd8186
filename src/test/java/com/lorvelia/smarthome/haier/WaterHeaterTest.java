package com.lorvelia.smarthome.haier;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.waterheater.model.TWaterHeaterActivity;
import com.lorvelia.smarthome.haier.waterheater.model.TWaterHeaterOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterHeaterTest extends ApplianceScreenRun<TWaterHeaterActivity> {
    private Appliances.Appliance heater;

    @Before
    public void setUp() throws Exception {
        cloud = ApplianceRun.signedIn();
        heater = ApplianceRun.waterHeater();
        // Device id 502 and the serial become the cloud's device row; open finds the list row by
        // this serial as its shown name.
        open(heater, 502, "haier.waterheater", TWaterHeaterActivity.class);
    }

    @Test
    public void heaterFollowsItsControls() {
        assertEquals("50", text(R.id.tv_water_heater_temp_big));
        assertEquals("当前水温：42℃", text(R.id.tv_waterheater_temp_small));
        screen.findViewById(R.id.iv_water_heater_add).performClick();
        AppRun.settle();
        assertEquals(51, heater.get("targetTemperature"));
        assertEquals("51", text(R.id.tv_water_heater_temp_big));
        screen.findViewById(R.id.iv_water_heater_power).performClick();
        AppRun.settle();
        assertEquals(false, heater.get("onOff"));
    }

    @Test
    public void orderScreenSetsReservation() {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_water_heater);
        // Row 1 is the second reservation.
        rows.getChildAt(1).performClick();
        Intent toOrder = shadowOf(screen).getNextStartedActivity();
        TWaterHeaterOrderActivity order = Robolectric.buildActivity(TWaterHeaterOrderActivity.class, toOrder).setup().get();
        order.findViewById(R.id.iv_water_heater_order_add).performClick();
        assertEquals("36", ((TextView) order.findViewById(R.id.tv_water_heater_order_temp)).getText().toString());
        shadowOf(order).clickMenuItem(R.id.action_finish);
        AppRun.settle();
        // 预约二 had no time: the screen asks for one and sends nothing.
        assertEquals("请预约洗浴时间", ShadowToast.getTextOfLatestToast());
        // The stored temperature is still 45, so nothing reached the heater.
        assertEquals(45, heater.get("resn2Temperature"));

        rows.getChildAt(0).performClick();
        // The first intent was already taken off Robolectric's queue, so this call returns the one
        // row 0 just started.
        order = Robolectric.buildActivity(TWaterHeaterOrderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        order.findViewById(R.id.iv_water_heater_order_add).performClick();
        shadowOf(order).clickMenuItem(R.id.action_finish);
        AppRun.settle();
        // Reservation one started at 50, so one add press and finish store 51 and keep it running.
        assertEquals(51, heater.get("resn1Temperature"));
        assertEquals(true, heater.get("resn1RunningStatus"));
        assertTrue(shadowOf(order).getResultIntent().getBooleanExtra("isNewOrdered", false));

        // The heater pushed its new reservation: off and on again, the screen keeps it.
        screen.findViewById(R.id.iv_water_heater_power).performClick();
        AppRun.settle();
        screen.findViewById(R.id.iv_water_heater_power).performClick();
        AppRun.settle();
        assertEquals(true, heater.get("onOff"));
        assertEquals("51℃", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_water_heater_item_temp)).getText().toString());
    }

    @Test
    public void temperatureStaysInBoundsAndPowerOffLocksReservations() throws Exception {
        // A reservation runs: the temperature buttons are hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_water_heater_add).getVisibility());
        heater.set("targetTemperature", 75);
        ApplianceRun.push(cloud, heater);
        screen.findViewById(R.id.iv_water_heater_add).performClick();
        AppRun.settle();
        assertEquals(75, heater.get("targetTemperature"));
        assertEquals("75", text(R.id.tv_water_heater_temp_big));

        // With power off pushed, the first reservation row no longer takes taps.
        heater.set("onOff", false);
        ApplianceRun.push(cloud, heater);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_water_heater);
        assertFalse(rows.getChildAt(0).isClickable());
    }
}

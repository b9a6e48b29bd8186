/*
 * Tests the air conditioner screen against an appliance modelled by Appliances, opened fresh in
 * setUp for each test with a signed-in cloud account. Controls are tapped directly (click) or
 * through the bottom grid and its list dialog (choose), each followed by AppRun.settle so the
 * command reaches the appliance before the asserts. The tests cover temperature, mode, wind speed
 * and power, redrawing on a pushed status, the upper temperature bound, and the child lock that
 * disables the other controls.
 */
package com.lorvelia.smarthome.haier;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.aircondition.model.TAirConditionAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.usdk.Appliances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirConditionTest extends ApplianceScreenRun<TAirConditionAcitivity> {
    /**
     * Appliance state the screen controls, read back in the asserts with get.
     */
    private Appliances.Appliance ac;

    @Before
    public void setUp() throws Exception {
        cloud = ApplianceRun.signedIn();
        ac = ApplianceRun.airConditioner();
        open(ac, 501, "haier.aircondition", TAirConditionAcitivity.class);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        AppRun.settle();
    }

    /** Taps a cell of the bottom grid, then the dialog item it opens (if any). */
    private void choose(int cell, int item) {
        // The cell index serves as both position and id; the dialog's item index selects the
        // value.
        GridView grid = (GridView) screen.findViewById(R.id.gv_air_condition_bottom);
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        AppRun.settle();
    }

    @Test
    public void controlsDriveTheAirConditioner() {
        assertEquals("26", text(R.id.tv_air_condition_temp));
        assertEquals("室内温度：29℃", text(R.id.tv_air_condition_temp_inside));

        // Each tap moves the target by one degree: 26 up to 27, then down twice to 25.
        click(R.id.iv_air_condition_add);
        assertEquals(27, ac.get("targetTemperature"));
        assertEquals("27", text(R.id.tv_air_condition_temp));
        click(R.id.iv_air_condition_sub);
        click(R.id.iv_air_condition_sub);
        assertEquals(25, ac.get("targetTemperature"));

        // The first item of the mode cell (cell 0) is heat, and of the wind cell (cell 1) is wind
        // speed 5, later shown as 高风.
        choose(0, 0);
        assertEquals("heat", ac.get("mode"));
        choose(1, 0);
        assertEquals(5, ac.get("windSpeed"));

        // Power is a toggle, so two taps leave the unit on.
        click(R.id.iv_air_conditon_power);
        assertEquals(false, ac.get("onOff"));
        click(R.id.iv_air_conditon_power);
        assertEquals(true, ac.get("onOff"));
        // Each change came back as the air conditioner's status push: off and on again, the screen keeps it.
        GridView grid = (GridView) screen.findViewById(R.id.gv_air_condition_bottom);
        assertEquals("制热模式", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("高风", ((TextView) grid.getChildAt(1)).getText().toString());
    }

    @Test
    public void pushedStatusRedrawsTheScreen() throws Exception {
        ac.set("targetTemperature", 18);
        ac.set("onOff", false);
        ApplianceRun.push(cloud, ac);
        assertEquals("18", text(R.id.tv_air_condition_temp));
        // A pushed off state disables the add button while the power button stays tappable.
        assertFalse(screen.findViewById(R.id.iv_air_condition_add).isEnabled());
        assertTrue(screen.findViewById(R.id.iv_air_conditon_power).isEnabled());
    }

    @Test
    public void temperatureStaysInBoundsAndChildLockFreezesControls() throws Exception {
        // At 30 the add tap sends nothing and the target stays 30, the top of the control's range.
        ac.set("targetTemperature", 30);
        ApplianceRun.push(cloud, ac);
        // Snapshot of the cloud's call log, so only calls made after the tap are searched.
        int calls = cloud.calls.size();
        click(R.id.iv_air_condition_add);
        // no control is sent (other calls of the app may come in meanwhile)
        assertFalse(cloud.calls.subList(calls, cloud.calls.size()).contains("Device/OperateForUHome"));
        assertEquals(30, ac.get("targetTemperature"));

        GridView grid = (GridView) screen.findViewById(R.id.gv_air_condition_bottom);
        // Cell 4 is the child lock: one tap sets lockStatus true and disables power, minus and the
        // mode cell, while the lock cell itself stays enabled.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        AppRun.settle();
        assertEquals(true, ac.get("lockStatus"));
        assertFalse(screen.findViewById(R.id.iv_air_conditon_power).isEnabled());
        assertFalse(screen.findViewById(R.id.iv_air_condition_sub).isEnabled());
        assertFalse(grid.getChildAt(0).isEnabled());
        assertTrue(grid.getChildAt(4).isEnabled());
    }
}

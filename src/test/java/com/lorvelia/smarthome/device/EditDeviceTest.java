/*
 * Drives the device settings screen through Robolectric and checks each edit both against the
 * cloud server's stored devices for account "1001" and against the screen's own text. The first
 * test opens settings from the lamp row's long-press menu, renames the lamp, moves it to another
 * room and deletes it. Each child screen is built from the intent its parent recorded
 * (RoomsTest.started), and AppRun.settle lets each request and its reply finish before the
 * asserts. The second test adds a gateway row to the cloud state before the device tab loads,
 * opens its settings with a plain click, and checks the firmware version, the hidden router row
 * and the update screen's switch.
 */
package com.lorvelia.smarthome.device;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.edit.TEditDevNameActivity;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.device.edit.TGatewayUpdateActivity;
import com.lorvelia.smarthome.device.edit.TSelectRoomAcitvity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device settings, from a device row's long-press menu (or a gateway row) on the device tab. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceTest extends DeviceRun {

    /**
     * Returns the text of the TextView with this id as a String, so it compares directly with
     * expected names.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void renameMoveAndDeleteDevice() {
        TDeviceFragment tab = deviceTab();
        row(tab, "吊灯").performLongClick();
        // Item index 1 of the long-press menu dialog is the entry that starts the settings screen,
        // as the next line asserts.
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        TEditDeviceActivity edit = RoomsTest.started(main, TEditDeviceActivity.class);
        assertEquals("吊灯", text(edit, R.id.txt_dev_name));
        assertEquals("客厅", text(edit, R.id.txt_dev_room));

        edit.findViewById(R.id.rl_dev_name).performClick();
        TEditDevNameActivity name = RoomsTest.started(edit, TEditDevNameActivity.class);
        ((EditText) name.findViewById(R.id.edit_dev_name)).setText("主灯");
        shadowOf(name).clickMenuItem(R.id.save);
        // Lets the rename request reach the cloud server and its reply update the still-open
        // settings screen before the asserts.
        AppRun.settle();
        // The cloud's first device of account "1001" now carries the new name, and the settings
        // screen shows it without being reopened.
        assertEquals("主灯", CloudState.of(cloud.state.devices, "1001").get(0).str("devname"));
        assertEquals("主灯", text(edit, R.id.txt_dev_name));

        edit.findViewById(R.id.rl_dev_room).performClick();
        TSelectRoomAcitvity select = RoomsTest.started(edit, TSelectRoomAcitvity.class);
        GridView grid = select.findViewById(R.id.grid_room);
        // Clicks the grid's second cell (position 1); the asserts below expect this to be stored
        // as roomid 2 and shown as 卧室.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(select).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals(2, CloudState.of(cloud.state.devices, "1001").get(0).get("roomid"));
        assertEquals("卧室", text(edit, R.id.txt_dev_room));

        // Delete asks for confirmation, and here the negative button is the one that goes ahead;
        // the screen then finishes and only 大门 is left, both in the cloud and among the tab's
        // rows.
        edit.findViewById(R.id.btn_delete_device).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(edit.isFinishing());
        assertEquals("[大门]", RoomsTest.names2(CloudState.of(cloud.state.devices, "1001")));
        assertEquals("[大门 未知状态]", rows(tab).toString());
    }

    @Test
    public void gatewayShowsFirmwareAndUpdateScreen() {
        // Added before deviceTab() so the tab's first load already includes the gateway, whose
        // version "1.2.0" the settings screen reads.
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 13).with("devname", "盒子")
                .with("sn", "gateway").with("roomid", 1).with("online", 1).with("version", "1.2.0"));
        TDeviceFragment tab = deviceTab();
        // A plain click on the gateway row, not a long press, opens the settings screen.
        row(tab, "盒子").performClick();
        TEditDeviceActivity edit = RoomsTest.started(main, TEditDeviceActivity.class);
        // The version is shown only after settle, as "V" followed by the stored "1.2.0".
        AppRun.settle();
        assertEquals("V1.2.0", text(edit, R.id.txt_gateway_version));
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.rl_router_manage).getVisibility()); // the router's alone
        edit.findViewById(R.id.rl_gateway_update).performClick();
        TGatewayUpdateActivity update = RoomsTest.started(edit, TGatewayUpdateActivity.class);
        // The auto-update switch starts checked when the update screen opens.
        assertTrue(((CompoundButton) update.findViewById(R.id.switch_auto_update)).isChecked());
    }
}

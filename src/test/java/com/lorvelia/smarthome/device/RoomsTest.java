/*
 * Tests room management on TChannelActivity, started from the device tab's room popup, against
 * both the screen's grid of room cells and the cloud server's room list for account "1001". Child
 * screens are built from the intent their parent recorded (started), and their result is handed
 * back by hand with returnResult; the grid only shows a change after that. The static helpers
 * started, returnResult, names and names2 are also used by the other device tests. Reordering is
 * done with touch events through drag.
 */
package com.lorvelia.smarthome.device;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.room.channel.AddRomAcitvity;
import com.lorvelia.smarthome.room.channel.TChannelActivity;
import com.lorvelia.smarthome.room.channel.TEditRoomActivity;
import com.lorvelia.smarthome.room.channel.TEditRoomNameAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Room management, reached from the device tab's room popup. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest extends DeviceRun {

    /**
     * Picks the "房间管理..." entry of the room popup and builds the room management screen from the
     * intent the main screen recorded for it.
     */
    TChannelActivity channel() {
        TDeviceFragment tab = deviceTab();
        pickRoom(tab, "房间管理...");
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TChannelActivity.class, next).setup().get();
    }

    /**
     * Lists the room names of the grid's children in order, the trailing "+ 添加房间" cell included;
     * only children present in the laid-out grid are read.
     */
    static List<String> cells(Activity channel) {
        GridView grid = channel.findViewById(R.id.drag_grid_room);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            cells.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_room_name)).getText().toString());
        return cells;
    }

    /**
     * Clicks the cell with this name, using its index in cells() as both position and id; the name
     * has to be among the shown cells.
     */
    static void clickCell(Activity channel, String name) {
        GridView grid = channel.findViewById(R.id.drag_grid_room);
        int i = cells(channel).indexOf(name);
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    /** Runs the screen this one started, for its result. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next start recorded by the source screen, checks it targets type, and builds
        // that screen with setup(), which takes it through create, start and resume with the
        // intent's extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void returnResult(Activity from, Activity to) {
        // Delivers from's result code and data to to's onActivityResult; the request intent names
        // from's class so Robolectric can match it to the start that opened from, and settle then
        // runs whatever the result triggers.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.settle();
    }

    static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Long-press drag: the down lands 5 px inside the source cell's top-left corner, the clock
        // is idled 1 s so the long-press delay passes, the move lands 5 px inside the target cell
        // and the up drops it; event times t, t+1000 and t+2000 follow the idled clock.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, b.getLeft() + 5, b.getTop() + 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5, 0));
        // Runs what the drop posted, so the grid is redrawn before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addRenameDeleteAndReorderRooms() {
        TChannelActivity channel = channel();
        assertEquals("[客厅, 卧室, + 添加房间]", cells(channel).toString());

        clickCell(channel, "+ 添加房间");
        AddRomAcitvity add = started(channel, AddRomAcitvity.class);
        ((EditText) add.findViewById(R.id.edit_room_name)).setText("书房");
        shadowOf(add).clickMenuItem(R.id.save);
        AppRun.settle();
        // The grid lists the new room only once the add screen's result has been delivered.
        returnResult(add, channel);
        assertEquals("[客厅, 卧室, 书房, + 添加房间]", cells(channel).toString());

        assertEquals("编辑", ((TextView) channel.findViewById(R.id.txt_edit)).getText().toString());
        // The label reads 编辑 before the tap that switches the grid into edit mode, where tapping a
        // room opens TEditRoomActivity.
        channel.findViewById(R.id.txt_edit).performClick();
        clickCell(channel, "书房");
        TEditRoomActivity edit = started(channel, TEditRoomActivity.class);
        edit.findViewById(R.id.layout_room_name).performClick();
        TEditRoomNameAcitvity rename = started(edit, TEditRoomNameAcitvity.class);
        ((EditText) rename.findViewById(R.id.edit_room_name)).setText("阅读室");
        shadowOf(rename).clickMenuItem(R.id.save);
        AppRun.settle();
        // The rename result goes to the room editor first, which shows the new name; saving the
        // room then returns to the grid.
        returnResult(rename, edit);
        assertEquals("阅读室", ((TextView) edit.findViewById(R.id.txt_room_name)).getText().toString());
        edit.findViewById(R.id.btn_save_room).performClick();
        returnResult(edit, channel);
        assertEquals("[客厅, 卧室, 阅读室, + 添加房间]", cells(channel).toString());

        clickCell(channel, "阅读室");
        edit = started(channel, TEditRoomActivity.class);
        edit.findViewById(R.id.btn_delete_room).performClick();
        // Here the positive button confirms the delete, and the success toast appears before the
        // result reaches the grid.
        clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        returnResult(edit, channel);
        assertEquals("[客厅, 卧室, + 添加房间]", cells(channel).toString());
        assertEquals("[客厅, 卧室]", names(cloud.state.rooms.get("1001")));

        // Dragging the first cell onto the second swaps 客厅 and 卧室; only the grid's order is
        // checked, not the cloud's.
        drag((GridView) channel.findViewById(R.id.drag_grid_room), 0, 1);
        assertEquals("[卧室, 客厅, + 添加房间]", cells(channel).toString());
    }

    @Test
    public void roomNameRulesAndCancelledDelete() {
        TChannelActivity channel = channel();
        clickCell(channel, "+ 添加房间");
        AddRomAcitvity add = started(channel, AddRomAcitvity.class);
        ((EditText) add.findViewById(R.id.edit_room_name)).setText("  ");
        shadowOf(add).clickMenuItem(R.id.save);
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_room_name)).setText("客厅");
        shadowOf(add).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("房间名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals("[客厅, 卧室]", names(cloud.state.rooms.get("1001")));

        channel.findViewById(R.id.txt_edit).performClick();
        clickCell(channel, "卧室");
        TEditRoomActivity edit = started(channel, TEditRoomActivity.class);
        edit.findViewById(R.id.btn_delete_room).performClick();
        // The negative button cancels here: the room stays in the cloud and the editor stays open.
        clickDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[客厅, 卧室]", names(cloud.state.rooms.get("1001")));
        assertEquals(false, edit.isFinishing());
    }

    /**
     * Collects each device row's "devname" as a list string, e.g. "[大门]" when one device is left.
     */
    static String names2(List<standin.cloud.CloudState.Row> devices) {
        List<String> names = new ArrayList<>();
        for (standin.cloud.CloudState.Row d : devices)
            names.add(d.str("devname"));
        return names.toString();
    }

    /**
     * Collects each room row's "roomname" the same way, e.g. "[客厅, 卧室]".
     */
    static String names(List<standin.cloud.CloudState.Row> rooms) {
        List<String> names = new ArrayList<>();
        for (standin.cloud.CloudState.Row r : rooms)
            names.add(r.str("roomname"));
        return names.toString();
    }
}

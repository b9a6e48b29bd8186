/*
 * Tests of a device's log screen. The first test switches 吊灯 so that one entry is logged, then
 * clears the log through the menu and the confirm dialog. twentyDayLog seeds 20 entries before the
 * tab launches, for the paging tests: the first page holds 15 entries, and the rest load when the
 * list scrolls to its end. A page that fails is asked for again with the same paging value. The
 * last test binds TDeviceDiaryAdapter directly to check how a recycled row is cleared.
 */
package com.lorvelia.smarthome.device;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryAdapter;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.net.entity.scene.TSceneAction;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A device's log, opened by tapping its row on the device tab. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest extends DeviceRun {

    @Test
    public void listsAndClearsDeviceLog() {
        TDeviceFragment tab = deviceTab();
        // Switching first gives the log its one entry, shown as "开启".
        row(tab, "吊灯").findViewById(R.id.switch_device).performClick();
        AppRun.settle();
        row(tab, "吊灯").performClick();
        TDeviceDiaryActivity diary = RoomsTest.started(main, TDeviceDiaryActivity.class);
        AppRun.settle();
        RecyclerView list = diary.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("开启", ((TextView) list.getChildAt(0).findViewById(R.id.txt_excute_name)).getText().toString());

        shadowOf(diary).clickMenuItem(R.id.delete_scene_diary);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Clearing the log removes the log key from 吊灯's cloud row, which is at index 0.
        assertEquals(null, CloudState.of(cloud.state.devices, "1001").get(0).get("log"));
    }

    /** A log of 20 days, one action each, opened from the device tab: its list, showing the first page. */
    private RecyclerView twentyDayLog() {
        List<CloudState.Row> log = new ArrayList<>();
        // Day 20 counts down to day 1, so the log runs from the latest day to the earliest.
        for (int day = 20; day > 0; day--)
            log.add(new CloudState.Row().with("name", "吊灯").with("message", "开启").with("time", "08:00")
                    .with("day", String.format("2026-11-%02d", day)));
        // Put on the row before deviceTab, so the screen's first Device/Log call returns it.
        CloudState.of(cloud.state.devices, "1001").get(0).put("log", log);
        TDeviceFragment tab = deviceTab();
        row(tab, "吊灯").performClick();
        TDeviceDiaryActivity diary = RoomsTest.started(main, TDeviceDiaryActivity.class);
        AppRun.settle();
        return diary.findViewById(R.id.recyclerView);
    }

    @Test
    public void loadsMoreEntriesAtTheEndUntilAllRowsAreShown() {
        RecyclerView list = twentyDayLog();
        assertEquals(15, list.getAdapter().getItemCount());
        // One Device/Log call brings the first page of 15 of the 20 entries.
        assertEquals(1, Collections.frequency(cloud.calls, "Device/Log"));

        // Position 14 is the last loaded row, so reaching it asks for the next page and brings the
        // count to 20. Reaching 19 with every row shown asks for nothing more, so the call count
        // stays at 2.
        list.scrollToPosition(14);
        AppRun.settle();
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        AppRun.settle();
        assertEquals(2, Collections.frequency(cloud.calls, "Device/Log"));
    }

    @Test
    public void failedPageIsAskedForAgain() {
        RecyclerView list = twentyDayLog();
        List<String> pages = new ArrayList<>();
        // Records the paging value of each request and fails every one with 500 and "服务器繁忙", which
        // the screen shows as a toast.
        cloud.on("Device", "Log", form -> {
            pages.add(form.get("paging"));
            throw new CloudServer.ApiError(500, "服务器繁忙");
        });

        list.scrollToPosition(14);
        AppRun.settle();
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // Scrolls away and back to the end to trigger the load again. Both requests carry paging
        // "2", so the failed page is asked for again and not skipped.
        list.scrollToPosition(0);
        AppRun.settle();
        list.scrollToPosition(14);
        AppRun.settle();
        assertEquals(Arrays.asList("2", "2"), pages);
    }

    /** A recycled row bound to a day without actions shows none of the day it showed before. */
    @Test
    public void recycledRowDropsTheActionsOfItsEarlierDay() {
        TSceneAction on = new TSceneAction();
        on.setMessage("开启");
        on.setTime("08:00");
        TSceneDiary busy = new TSceneDiary();
        busy.setActionList(Arrays.asList(on));
        TSceneDiary quiet = new TSceneDiary();
        quiet.setActionList(new ArrayList<TSceneAction>());
        TDeviceDiaryAdapter adapter = new TDeviceDiaryAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(busy, quiet));
        // Makes one holder with a null parent and view type 0. Its hold_view_diary layout is the
        // container for one action view per action of a day.
        TDeviceDiaryAdapter.ItemViewHolder holder = adapter.createItemView(null, 0);
        LinearLayout actions = holder.itemView.findViewById(R.id.hold_view_diary);
        adapter.bindItemView(holder, 0);
        assertEquals(1, actions.getChildCount());
        // Rebinding the same holder to the day without actions must remove the single action view
        // left over from the busy day.
        adapter.bindItemView(holder, 1);
        assertEquals(0, actions.getChildCount());
    }
}

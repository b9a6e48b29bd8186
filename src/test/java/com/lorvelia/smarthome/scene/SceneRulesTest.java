/*
 * Checks the input rules of the new-scene and timed-defence screens, and how the scenes tab shows
 * a cloud error. Each refusal is checked twice: by the latest toast the user sees, and after
 * AppRun.settle() by the absence of the matching call in cloud.calls. Account 1001 is signed in by
 * the inherited setUp; only the last test seeds a scene.
 */
package com.lorvelia.smarthome.scene;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.main.security.TEditSecurityTimeActivity;
import com.lorvelia.smarthome.scene.newscene.TAddTaskDeviceListActivity;
import com.lorvelia.smarthome.smart.TSmartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lorvelia.smarthome.scene.SceneTestSupport.menu;
import static com.lorvelia.smarthome.scene.SceneTestSupport.next;
import static com.lorvelia.smarthome.scene.SceneTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest extends SceneTestSupport {

    /** A scene without a name or without a task is not sent; an empty task list is not taken. */
    @Test
    public void incompleteScenesAreRefused() {
        // Built directly with no intent extras, so the screen starts with no name and no tasks.
        TAddSceneActivity add = Robolectric.buildActivity(TAddSceneActivity.class).setup().get();
        // The empty name is reported first, so the name is checked before the task list.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.txt_scene_name)).setText("起床");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请添加任务", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_task_action).performClick();
        TAddTaskDeviceListActivity tasks = next(add, TAddTaskDeviceListActivity.class);
        // Finishing with no task picked is refused, and the screen stays open instead of returning
        // an empty list.
        menu(tasks, R.id.action_finish);
        assertEquals("请至少添加一个任务", ShadowToast.getTextOfLatestToast());
        assertFalse(tasks.isFinishing());
        AppRun.settle();
        // After settling, the cloud has recorded no create call for any of the refused saves.
        assertFalse(cloud.calls.contains("Scene/Create"));
    }

    /** Timed defence: both times needed, start and end may not be equal, at least one day stays checked. */
    @Test
    public void timedDefenceTimeRules() {
        TEditSecurityTimeActivity edit = Robolectric.buildActivity(TEditSecurityTimeActivity.class).setup().get();
        // Finishing before any time is picked asks for both times.
        menu(edit, R.id.action_finish);
        assertEquals("必须设置开始时间和结束时间", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.startime_layout).performClick();
        // pickTime sets the first two number pickers of the latest dialog to the hour and minute,
        // then clicks its 确定 button.
        SceneTestSupport.pickTime(8, 0);
        edit.findViewById(R.id.endtime_layout).performClick();
        SceneTestSupport.pickTime(8, 0);
        // An end time equal to the start is refused, and the end label keeps its not-set text
        // rather than showing 08:00.
        assertEquals(edit.getString(R.string.scene_time_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("未设定", ((TextView) edit.findViewById(R.id.txt_endtime)).getText().toString());

        int[] days = {R.id.ck_one, R.id.ck_two, R.id.ck_three, R.id.ck_four, R.id.ck_five, R.id.ck_six, R.id.ck_seven};
        // The days are unchecked in turn; only the last, ck_seven, would leave none checked, so
        // that one is refused with a toast and stays checked.
        for (int id : days)
            ((CheckBox) edit.findViewById(id)).setChecked(false);
        assertEquals("请至少选择一天", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) edit.findViewById(R.id.ck_seven)).isChecked());
        AppRun.settle();
        assertFalse(cloud.calls.contains("User/TimeDefend"));
    }

    /** Running a scene the cloud no longer holds shows the cloud's message and the row can be tapped again. */
    @Test
    public void runningAGoneSceneShowsTheCloudError() {
        SceneTestSupport.seedScene(cloud, "1001", 11, "回家");
        MainActivity main = SceneTestSupport.openMain();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(2).select();
        AppRun.settle();
        // The scene is removed from the cloud only after the tab has loaded it, so the row still
        // shows a scene the cloud no longer holds.
        cloud.state.scenes.get("1001").clear();
        View first = row((RecyclerView) SceneTestSupport.fragment(main, TSmartFragment.class).getView()
                .findViewById(R.id.recyclerView), 0);
        first.performClick();
        AppRun.settle();
        assertEquals("场景不存在", ShadowToast.getTextOfLatestToast());
        // The main looper's clock moves 2 seconds before the check, so any re-enabling of the row
        // posted with a delay of up to 2 seconds has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(first.isClickable());
    }
}

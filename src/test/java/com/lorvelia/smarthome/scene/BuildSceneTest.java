/*
 * Builds a scene from the smart tab: name, icon, a timed trigger, and a device task chosen on the
 * device's web page. The test saves it, then edits and saves it again. Every sub-screen is opened
 * with `next` and left through `menu` and `back`, and the parent screen keeps the result. The web
 * page's answer is sent straight into the JavaScript bridge object the page registered. The saved
 * row in `cloud.state.scenes` and the tab's list are checked after each save, so a second save
 * must update rather than add.
 */
package com.lorvelia.smarthome.scene;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.scene.newscene.TAddTaskDeviceListActivity;
import com.lorvelia.smarthome.scene.newscene.TDeviceNotifiTimeSetingActivity;
import com.lorvelia.smarthome.scene.selectpic.TSelectSceneIconActivity;
import com.lorvelia.smarthome.smart.TSmartFragment;
import com.lorvelia.smarthome.web.TSceneWebActivity;
import com.lorvelia.smarthome.web.bridge.TWebBridgeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudState;

import static com.lorvelia.smarthome.scene.SceneTestSupport.back;
import static com.lorvelia.smarthome.scene.SceneTestSupport.menu;
import static com.lorvelia.smarthome.scene.SceneTestSupport.next;
import static com.lorvelia.smarthome.scene.SceneTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuildSceneTest extends SceneTestSupport {

    /** Name, icon, a timed trigger and a device task picked on the device's scene page; saved; edited again. */
    @Test
    public void buildSaveAndEditScene() {
        MainActivity main = SceneTestSupport.openMain();
        SceneTestSupport.storeDevice(7, "台灯"); // after the main screen has replaced its device list with the cloud's
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(2).select();
        // Settled after choosing tab 2 so the smart tab's fragment and its add button exist.
        AppRun.settle();
        TSmartFragment tab = SceneTestSupport.fragment(main, TSmartFragment.class);
        tab.getView().findViewById(R.id.image_add_scene).performClick();
        TAddSceneActivity add = next(main, TAddSceneActivity.class);

        add.findViewById(R.id.layout_scene_name).performClick();
        TEdtSceneNameActivity name = next(add, TEdtSceneNameActivity.class);
        ((EditText) name.findViewById(R.id.edt_name)).setText("观影");
        menu(name, R.id.action_finish);
        // `back` hands the finished name screen back to the add screen, which then holds the name.
        back(add, name);

        add.findViewById(R.id.img_scene_icon).performClick();
        TSelectSceneIconActivity icons = next(add, TSelectSceneIconActivity.class);
        AppRun.settle();
        // Icon row 4 is chosen; the saved row's icon address is checked after the save.
        row((RecyclerView) icons.findViewById(R.id.recyclerView_scene_icon), 4).performClick();
        back(add, icons);

        ((CompoundButton) add.findViewById(R.id.switch_scene_type)).setChecked(true);
        // The type switch set above is the only change to scene type here, and the saved content
        // is later checked for scene_type 2.
        add.findViewById(R.id.add_trigger).performClick();
        TAddSceneSelectDeviceActivity triggers = next(add, TAddSceneSelectDeviceActivity.class);
        row((RecyclerView) triggers.findViewById(R.id.recyclerView), 0).performClick();
        TDeviceNotifiTimeSetingActivity time = next(triggers, TDeviceNotifiTimeSetingActivity.class);
        ((NumberPicker) time.findViewById(R.id.picker_minute)).setValue(7);
        // The minute set above is 7, the value the edit screen's picker must show again later.
        menu(time, R.id.action_finish);
        back(triggers, time);
        // The two backs unwind in order: time screen into trigger list, then trigger list into the
        // add screen.
        back(add, triggers);

        add.findViewById(R.id.add_task_action).performClick();
        TAddTaskDeviceListActivity tasks = next(add, TAddTaskDeviceListActivity.class);
        row((RecyclerView) tasks.findViewById(R.id.recyclerView), 0).performClick();
        TSceneWebActivity page = next(tasks, TSceneWebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_content);
        // The page URL carries the device's serial and the page parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sn=SN7&html=1&type=2"));
        // The device's scene page answers through the app's JavaScript bridge: "turn on".
        ((TWebBridgeHelper.WebBridgeApi) shadowOf(web).getJavascriptInterface("smarthome")).invoke(
                "{\"type\":202,\"data\":{\"action_type\":\"V1.2/switch\",\"dev_id\":7,\"commandname\":\"打开\","
                        + "\"action_value\":{\"st\":1,\"channel\":\"1\"}}}");
        // After the bridge call above hands over the task for device 7, backing out of the page
        // returns the task list with that task.
        back(tasks, page);
        menu(tasks, R.id.action_finish);
        back(add, tasks);

        add.findViewById(R.id.btn_save).performClick();
        AppRun.settle();
        // A successful save finishes the add screen once settled.
        assertTrue(add.isFinishing());
        CloudState.Row saved = cloud.state.scenes.get("1001").get(0);
        assertEquals("观影", saved.str("name"));
        assertEquals("http://img.smarthome.example/scene/movie.png", saved.str("icon"));
        String content = saved.str("content");
        // The content is matched by fragments rather than parsed; the assertion message shows the
        // whole string.
        assertTrue(content, content.contains("\"scene_type\":2") && content.contains("\"dev_id\":7")
                && content.contains("\"type\":6"));
        // The tab's list is read without reselecting the tab, so the save refreshed it.
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals("观影", ((TextView) first.findViewById(R.id.txt_scene_name)).getText().toString());

        first.findViewById(R.id.icon_scen_setting).performClick();
        // Item 1 of the setting dialog reopens the scene for editing, started from the main
        // activity.
        shadowOf(SceneTestSupport.latestAlert()).clickOnItem(1);
        TAddSceneActivity edit = next(main, TAddSceneActivity.class);
        // its time opens on the saved time; back, then 定时执行 opens it on that time again
        row((RecyclerView) edit.findViewById(R.id.trigger_recyclerview), 0).performClick();
        TAddSceneSelectDeviceActivity retime = next(edit, TAddSceneSelectDeviceActivity.class);
        // On opening, `retime` itself starts the time screen with no click; that screen is taken
        // and backed out of at once.
        back(retime, next(retime, TDeviceNotifiTimeSetingActivity.class));
        row((RecyclerView) retime.findViewById(R.id.recyclerView), 0).performClick();
        time = next(retime, TDeviceNotifiTimeSetingActivity.class);
        // Opened again through row 0, the picker still shows the saved minute 7.
        assertEquals(7, ((NumberPicker) time.findViewById(R.id.picker_minute)).getValue());
        edit.findViewById(R.id.layout_scene_name).performClick();
        TEdtSceneNameActivity rename = next(edit, TEdtSceneNameActivity.class);
        ((EditText) rename.findViewById(R.id.edt_name)).setText("影院");
        menu(rename, R.id.action_finish);
        back(edit, rename);
        edit.findViewById(R.id.btn_save).performClick();
        AppRun.settle();
        assertEquals("影院", cloud.state.scenes.get("1001").get(0).str("name"));
        // Still one scene for user "1001", so editing updated the row in place instead of adding a
        // second one.
        assertEquals(1, cloud.state.scenes.get("1001").size());
        // The list row shows the new name after the edit's save.
        assertEquals("影院", ((TextView) row(list, 0).findViewById(R.id.txt_scene_name)).getText().toString());
    }
}

/*
 * Runs the scenes tab against two seeded scenes. The list shows both scenes, and a tap runs one of
 * them exactly once. Deleting through a row's settings menu removes the scene from both the list
 * and the cloud's stored scenes.
 */
package com.lorvelia.smarthome.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.smart.TSmartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneTabTest extends SceneTestSupport {

    /** The scenes tab lists the account's scenes; a tap runs one, the menu deletes one. */
    @Test
    public void listRunAndDeleteScenes() {
        SceneTestSupport.seedScene(cloud, "1001", 11, "回家");
        SceneTestSupport.seedScene(cloud, "1001", 12, "离家");
        MainActivity main = SceneTestSupport.openMain();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(2).select();
        AppRun.settle();
        View page = SceneTestSupport.fragment(main, TSmartFragment.class).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = SceneTestSupport.row(list, 0);
        // The first row's name is kept so the test can check afterwards that this is the scene the
        // cloud no longer holds.
        String name = ((TextView) first.findViewById(R.id.txt_scene_name)).getText().toString();

        first.performClick();
        AppRun.settle();
        assertEquals("场景已执行", ShadowToast.getTextOfLatestToast());
        // Exactly one Scene/Execute call is counted, so a single tap must not send the run twice.
        assertEquals(1, cloud.calls.stream().filter("Scene/Execute"::equals).count());

        first.findViewById(R.id.icon_scen_setting).performClick();
        AlertDialog menu = SceneTestSupport.latestAlert();
        // Item 2, the third entry of the row's settings menu, leads to a second alert.
        shadowOf(menu).clickOnItem(2);
        // The test continues the deletion through that second alert's negative button.
        SceneTestSupport.latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        // The list and the cloud both keep one scene, and the loop checks that the scene left is
        // not the deleted row's.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, cloud.state.scenes.get("1001").size());
        for (CloudState.Row left : cloud.state.scenes.get("1001"))
            assertEquals(false, left.str("name").equals(name));
    }
}

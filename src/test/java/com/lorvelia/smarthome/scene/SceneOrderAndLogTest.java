/*
 * Drives the signed-in app's scene screens through Robolectric against scenes seeded into the
 * cloud's data. The tests cover three things: moving a scene to the home screen's shortcuts, the
 * scene log and its clear action, and the log adapter rebinding a recycled day. Screens are
 * followed by reading the intent the previous activity started (next) and by handing results back
 * by hand (back). Afterwards the cloud's stored account data is read directly to check what the
 * app saved.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.main.fragment.MainFragment;
import com.lorvelia.smarthome.main.scene.TSceneSortActivity;
import com.lorvelia.smarthome.net.entity.scene.TSceneAction;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.scene.diary.TSceneDiaryAcitvity;
import com.lorvelia.smarthome.scene.diary.TSceneDiaryAdapter;
import com.lorvelia.smarthome.smart.TSmartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.lorvelia.smarthome.scene.SceneTestSupport.back;
import static com.lorvelia.smarthome.scene.SceneTestSupport.menu;
import static com.lorvelia.smarthome.scene.SceneTestSupport.next;
import static com.lorvelia.smarthome.scene.SceneTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneOrderAndLogTest extends SceneTestSupport {

    /**
     * JUnit 4 runs the inherited setUp, which signs account 1001 in, before this method. So the
     * scenes exist in that account's cloud data before any screen opens.
     */
    @Before
    public void seedScenes() {
        // Scene 11 is seeded first and 12 second; the ordering test expects the full list to show
        // them in this order.
        SceneTestSupport.seedScene(cloud, "1001", 11, "回家");
        SceneTestSupport.seedScene(cloud, "1001", 12, "离家");
    }

    /** From the home screen's scene card: a scene is moved to the shortcuts and the order saved. */
    @Test
    public void sceneOrderFromHome() {
        MainActivity main = SceneTestSupport.openMain();
        View home = SceneTestSupport.fragment(main, MainFragment.class).getView();
        home.findViewById(R.id.icon_scene_setting).performClick();
        TSceneSortActivity sort = next(main, TSceneSortActivity.class);
        RecyclerView all = (RecyclerView) sort.findViewById(R.id.recyclerView_scene_all);
        // Both seeded scenes are listed in the full list before any shortcut is added.
        assertEquals(2, all.getAdapter().getItemCount());
        // Row 1 is the second seeded scene, id 12, which is why the saved list checked below is
        // [12].
        row(all, 1).findViewById(R.id.icon_add).performClick();
        menu(sort, R.id.save);
        AppRun.settle();
        // The account row now holds sceneList with only the added id; List.equals compares
        // elements, so the stored number must equal an Integer 12 for this to pass.
        assertEquals(Arrays.asList(12), cloud.state.users.get("1001").get("sceneList"));
        // The sort screen was built by hand, so Robolectric does not return its result on its own;
        // without this the home grid below is read before the main screen has the result.
        back(main, sort);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerView_scene);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** A scene run from the scenes tab shows in the scene log, which can be cleared. */
    @Test
    public void sceneLogListsRunsAndClears() {
        MainActivity main = SceneTestSupport.openMain();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(2).select();
        AppRun.settle();
        View page = SceneTestSupport.fragment(main, TSmartFragment.class).getView();
        // Tapping row 0 runs that scene, which is what puts one entry into the log.
        row((RecyclerView) page.findViewById(R.id.recyclerView), 0).performClick();
        AppRun.settle();
        page.findViewById(R.id.image_scence_diary).performClick();
        TSceneDiaryAcitvity log = next(main, TSceneDiaryAcitvity.class);
        AppRun.settle();
        RecyclerView days = (RecyclerView) log.findViewById(R.id.recyclerView);
        // One run gives one day entry, and the list itself is visible rather than hidden.
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, days.getVisibility());

        // The delete menu item asks first; the positive button of the latest alert confirms the
        // clearing.
        menu(log, R.id.delete_scene_diary);
        SceneTestSupport.latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, log.findViewById(R.id.empty_view).getVisibility());
        // A new log screen, built without the earlier intent, loads afresh, so zero items shows
        // the clearing outlasted the first screen's adapter.
        TSceneDiaryAcitvity again = Robolectric.buildActivity(TSceneDiaryAcitvity.class).setup().get();
        AppRun.settle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A recycled day bound to a day without actions shows none of the day it showed before. */
    @Test
    public void recycledDayDropsTheActionsOfItsEarlierDay() {
        // One day with a single action and one day with an empty, not null, action list; only
        // rebinding from the first to the second is under test.
        TSceneAction run = new TSceneAction();
        run.setName("回家");
        run.setTime("08:00");
        TSceneDiary busy = new TSceneDiary();
        busy.setActionList(Arrays.asList(run));
        TSceneDiary quiet = new TSceneDiary();
        quiet.setActionList(new ArrayList<TSceneAction>());
        TSceneDiaryAdapter adapter = new TSceneDiaryAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(busy, quiet));
        // The holder is created once, with a null parent and view type 0, then bound twice, as
        // RecyclerView does when it recycles a row.
        TSceneDiaryAdapter.ItemViewHolder holder = adapter.createItemViewHolder(null, 0);
        LinearLayout actions = holder.itemView.findViewById(R.id.hold_view_diary);
        adapter.bindItemViewHolder(holder, 0);
        assertEquals(1, actions.getChildCount());
        // Binding the quiet day must remove the earlier day's row; a bind that only adds rows
        // would leave the count at 1.
        adapter.bindItemViewHolder(holder, 1);
        assertEquals(0, actions.getChildCount());
    }
}

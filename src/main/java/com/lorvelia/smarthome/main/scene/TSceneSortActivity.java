/*
 * Lets the user pick and order up to four shortcut scenes out of all scenes; the remaining scenes
 * are kept in a second list. Both lists arrive as serializable extras and live in fields shared by
 * reference with the two adapters. onAdd and onRemove move scenes between the lists. Drag
 * reordering reaches the shortcut list through a touch helper whose callback swaps entries. Saving
 * numbers the shortcuts by position and sends shown and hidden ids to the server, after which
 * SaveResultCallback returns both lists to the caller and finishes.
 */
package com.lorvelia.smarthome.main.scene;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;
import com.lorvelia.smarthome.net.entity.scene.TSceneSort;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TSceneSortActivity extends TBaseActivity implements TAllSceneAdapter.OnAddListener, TShortCutSceneAdapter.OnRemoveListener {

    /**
     * Package-visible so SaveResultCallback can return it; the shortcut adapter holds this same
     * list.
     */
    List<TMainPageScene> shortCutList = new ArrayList<>(); //快捷场景

    private RecyclerView shortRecyclerView;

    private RecyclerView allRecyclerView;

    /**
     * Scenes that are not shortcuts. SaveResultCallback also reads this list, and the all-scenes
     * adapter holds it.
     */
    List<TMainPageScene> allList = new ArrayList<>();//全部场景


    private TAllSceneAdapter allAdapter;

    private TShortCutSceneAdapter shortAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sort);
        // initView is called explicitly, after the layout is set, because it looks up views in
        // that layout.
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();

        shortRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_scene_shortcut);
        allRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_scene_all);

        // Each adapter gets the field list itself, so the later clear and addAll refill the lists
        // in place without a new adapter.
        allAdapter = new TAllSceneAdapter(this, allList);
        allAdapter.setOnAddListener(this);
        allRecyclerView.setAdapter(allAdapter);
        allRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allRecyclerView.addItemDecoration(
                new TDividerItemDecoration(this, LinearLayoutManager.VERTICAL));


        shortAdapter = new TShortCutSceneAdapter(this, shortCutList);
        shortAdapter.setOnRemoveListener(this);
        shortRecyclerView.setAdapter(shortAdapter);
        shortRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shortRecyclerView.addItemDecoration(
                new TDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        ItemDragHelperCallback callback = new ItemDragHelperCallback(shortAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(shortRecyclerView);

        // The cast is unchecked. If the extra is missing, the list stays empty.
        List<TMainPageScene> mainShortScenseList = (List<TMainPageScene>) getIntent().getSerializableExtra("main_page_scene_list");
        if (mainShortScenseList != null) {
            shortCutList.clear();
            shortCutList.addAll(mainShortScenseList);
            shortAdapter.notifyDataSetChanged();
        }

        List<TMainPageScene> mainOtherScenseList = (List<TMainPageScene>) getIntent().getSerializableExtra("main_page_other_scene_list");
        if (mainOtherScenseList != null) {
            allList.clear();
            allList.addAll(mainOtherScenseList);
            allAdapter.notifyDataSetChanged();
        }

        // The touch listener reads this field each time a handle is pressed, so it must be set
        // before any row can be touched.
        shortAdapter.setItemTouchHelper(itemTouchHelper);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void save() {
        // resetSort numbers the shortcuts first, so the objects returned to the caller carry their
        // final order.
        resetSort();

        List<Integer> displayList = new ArrayList<>();
        List<Integer> hideList = new ArrayList<>();

        // Display ids follow the current on-screen order: after dragging [A,B,C] to [C,A,B], the
        // ids are sent as C, A, B.
        for (TMainPageScene tMainPageScene : shortCutList) {
            displayList.add(tMainPageScene.getId());
        }

        for (TMainPageScene tMainPageScene : allList) {
            hideList.add(tMainPageScene.getId());
        }

        TSceneSort tSceneSort = new TSceneSort();
        tSceneSort.setDisplay_scene(displayList);
        tSceneSort.setHide_scene(hideList);

        showLoadding(getString(R.string.loaddding_message));
        // Handling continues in SaveResultCallback, which dismisses the loading view on both
        // success and error.
        new SceneApi().updateSceneSort(tSceneSort, new SaveResultCallback(TSceneSortActivity.this));


    }

    /**
     * 快捷 删除场景
     *
     * @param tMainPageScene
     */
    @Override
    public void onRemove(TMainPageScene tMainPageScene) {
        // A sort value of 0 marks the scene as no longer a shortcut, and the scene is appended to
        // the end of the all list. The shortcut adapter removes it from its own list right after
        // this returns.
        tMainPageScene.setSort(0);
        allList.add(tMainPageScene);
        allAdapter.notifyDataSetChanged();
    }

    /**
     * 全部场景 添加快捷场景
     *
     * @param tMainPageScene
     */
    @Override
    public void onAdd(TMainPageScene tMainPageScene) {
        // The cap is four: when four shortcuts are present, the add is refused and the scene stays
        // in the all list.
        if (shortCutList.size() == 4) {
            ToastUtil.showToast(this, "最多可添加4个快捷场景");
        } else {
            // The scene passed in came from allList itself, so removing it by object finds it.
            allList.remove(tMainPageScene);
            allAdapter.notifyDataSetChanged();

            shortCutList.add(tMainPageScene);
            shortAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sort numbers are 1-based positions: for [C,A,B], C gets 1, A gets 2 and B gets 3. indexOf
     * returns the first matching entry, so this numbering assumes each scene appears only once.
     */
    private void resetSort() {
        if (shortCutList != null) {

            for (TMainPageScene scene : shortCutList) {
                scene.setSort(shortCutList.indexOf(scene) + 1);
            }
        }
    }
}

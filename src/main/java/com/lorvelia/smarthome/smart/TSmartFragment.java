/*
 * Shows the user's scenes in a two-column grid with pull-to-refresh, runs a scene when its card is
 * tapped, and opens a menu from each card's settings button. fetchScenes starts the spinner,
 * requests the list with SceneListCallback and arms a 15-second RefreshTimeoutHandler. The
 * callback fills the shared scenes list and switches between the list, empty and error views.
 * Scenes reload when the tab first becomes visible, when it becomes visible under a different
 * stored user key, and on bus events. A card tap spins its icon and sends a run request, and
 * SceneExecuteCallback later swaps the icon using minAnimDuration and successAnimDuration.
 */
package com.lorvelia.smarthome.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;
import com.lorvelia.smarthome.scene.TAddSceneActivity;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.scene.diary.TSceneDiaryAcitvity;
import com.lorvelia.smarthome.ui.base.TBaseNetFragment;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TSmartFragment extends TBaseNetFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        TSceneAdapter.OnExecuteListener, TSceneAdapter.OnMenuListener {
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * This single list is shared with sceneAdapter and filled by SceneListCallback and
     * updateOrAddScene, so replacing the object would detach the adapter.
     */
    List<TScene> scenes = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;

    TSceneAdapter sceneAdapter;


    GridLayoutManager layoutManager;
    private LinearLayout emptyView;
    private LinearLayout errorView;


    private ImageView emptyImage;

    private Animation rotateAnimation;

    private Handler refreshHandler;

    /**
     * Set by onRefresh and FragmentScrollListener, it is true only when the first item is visible
     * or the list is empty, and it decides whether a pull actually reloads.
     */
    boolean shouldAutoRefresh = false;

    /**
     * In milliseconds: the loading spin lasts at least 500, and the success image stays for 1000
     * before SceneIconRestoreTask runs.
     */
    int minAnimDuration = 500;
    int successAnimDuration = 1000;


    private ImageView addButton;
    private TextView errorTips;
    /**
     * Holds the user key of the last load; a different stored key on the next visible hint clears
     * dataLoaded so that user's scenes load.
     */
    private String lastUserKey;

    private boolean dataLoaded = false;

    LiteOrm liteOrm;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a container, so the XML layout params of the layout root are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_scene, null);
        setupViews();
        // Paired with unregister in onDestroyView. setupViews runs first, so event handlers find
        // their views created.
        MainThreadBus.getInstance().register(this);
        // The visibility hint can arrive before the views exist, while refreshLayout is still null
        // and nothing loads; replaying it here, once the views are built, triggers that first
        // load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainThreadBus.getInstance().unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout message so it cannot reach the fragment after destruction.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }

        rootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // TextUtils.equals treats two nulls as equal, so a user with no stored key still
            // counts as unchanged.
            if (!TextUtils.equals(UserUtils.getStoredUserKey(), lastUserKey)) {
                dataLoaded = false;
            }
            // Switches to the share database and caches its LiteOrm on every visible hint, before
            // any reload.
            TApplication.change2ShareDb();
            liteOrm = TApplication.getLiteOrm();
            // A null refreshLayout means onCreateView has not run yet; dataLoaded then stays false
            // and onCreateView retries the load.
            if (!dataLoaded && refreshLayout != null) {

                reloadScenes();
                dataLoaded = true;
                lastUserKey = UserUtils.getStoredUserKey();
            }
        }
        if (isVisibleToUser && addButton != null) {
            // The add button shows only for users that isGuestUser accepts, and this is checked
            // again each time the tab is shown.
            if (CommonUtils.isGuestUser()) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
            }
        }
    }

    private void reloadScenes() {
        fetchScenes();
    }

    private void setupViews() {
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scan_rotate);//载入旋转动画
        LinearInterpolator lil = new LinearInterpolator();//线性移动插值器
        rotateAnimation.setInterpolator(lil);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        int statusBarHeight = getStatusBarHeight();
        // The toolbar height is set to the status bar height, which is 0 when the system dimension
        // is not found; the cast on the next line requires the host activity to be MainActivity.
        toolbar.getLayoutParams().height = statusBarHeight;
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        addButton = (ImageView) rootView.findViewById(R.id.image_add_scene);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        sceneAdapter = new TSceneAdapter(getContext(), scenes);


        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(sceneAdapter);
        recyclerView.setHasFixedSize(true);
        sceneAdapter.setOnExecuteListener(this);
        sceneAdapter.setOnMenuListener(this);

        addButton.setOnClickListener(this);
        rootView.findViewById(R.id.image_scence_diary).setOnClickListener(this);

        setupEmptyViews();
        // Added last, because the listener reads refreshLayout and layoutManager, which are both
        // set by this point.
        recyclerView.addOnScrollListener(new FragmentScrollListener(this));
    }

    private void setupEmptyViews() {


        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view_new);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_empty);
        emptyImage.setImageResource(R.drawable.pic_tips_scene);


        errorView = (LinearLayout) rootView.findViewById(R.id.server_error_new);
        errorTips = (TextView) rootView.findViewById(R.id.error_tips);
        errorTips.setText(R.string.no_scene_create);


        // Tapping the error view retries the load through onClick.
        errorView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_scence_diary:
                startActivity(new Intent(getContext(), TSceneDiaryAcitvity.class));
                break;

            case R.id.image_add_scene:
                startActivity(new Intent(getActivity(), TAddSceneActivity.class));
                break;
            case R.id.server_error_new:
                fetchScenes();
                break;
        }
    }


    private void fetchScenes() {
        // The spinner starts before the request; the timeout handler is created after the request
        // is sent and fires after 15000 ms.
        refreshLayout.setRefreshing(true);
        new SceneApi().getSceneList(CommonUtils.getUserIdIfChanged(), new SceneListCallback(this));

        refreshHandler = new RefreshTimeoutHandler(this);
        refreshHandler.sendEmptyMessageDelayed(1, 15000);
    }

    @Override
    public void onExecuteClick(View view, final SimpleDraweeView icon,
                               int position, final TScene scene) {

        if (scene != null) {

            // The card is made unclickable while the request runs, and SceneExecuteCallback keeps
            // the view as clickedView.
            view.setClickable(false);

            icon.setImageResource(R.mipmap.icon_scene_load);


            icon.startAnimation(rotateAnimation);

            // Start time for SceneExecuteCallback's minimum animation delay.
            final long smartDuration = System.currentTimeMillis();
            new SceneApi().executeScene(scene.getId(), new SceneExecuteCallback(this,smartDuration, icon, scene, view));

        }
    }

    @Override
    public void onMenuClick(View v, int position, TScene scene) {
        if (scene == null) {
            ToastUtil.showToast(getContext(), "获取不到可用的场景数据");
            return;
        }

        CharSequence[] menuItems ;
         // Users that isGuestUser accepts get three entries and all others only one; entry 0 is
         // then relabelled from the scene's current top value.
         if (CommonUtils.isGuestUser()){
              menuItems = new CharSequence[]{"置顶场景", "编辑场景", "删除场景"};
          }else {
             menuItems = new CharSequence[]{"置顶场景"};

          }

        // A top value of 0 offers pinning; any other value offers unpinning.
        if (scene.getTop() == 0) {
            menuItems[0] = "置顶场景";
        } else {
            menuItems[0] = "取消置顶";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(menuItems, new SceneMenuClickListener(this, scene));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Redraws the rows, then shows the empty view for zero items and the list otherwise.
     */
    final void updateListState() {
        sceneAdapter.notifyDataSetChanged();
        if (sceneAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showList();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner that the pull started is stopped at once and no request is made.
        if (!isNetConnected) {
            ToastUtil.showToast(getContext(), getString(R.string.network_unconnect));
            refreshLayout.setRefreshing(false);
        } else {
            if (sceneAdapter != null) {
                // For example, first visible position 2 with 6 items gives false, so no fetch is
                // sent for that pull.
                if (layoutManager.findFirstVisibleItemPosition() != 0 && sceneAdapter.getItemCount() != 0 ) {
                    shouldAutoRefresh = false;
                } else {
                    shouldAutoRefresh = true;
                }

            }
            if (shouldAutoRefresh) {
                fetchScenes();
            }

            // A 10-second SmartRefreshHandler message is posted on every connected refresh,
            // whether or not a fetch started.
            new SmartRefreshHandler(this).sendEmptyMessageDelayed(1, 10_000);
        }


    }

    final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    final void showErrorView() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }



    /**
     * Bus event that merges a scene by id. A match copies name, notice, scene data and icon onto
     * the existing object and keeps its top and time; no match appends the scene. The list is then
     * re-sorted and redrawn.
     */
    @com.squareup.otto.Subscribe
    public void updateOrAddScene(TScene scene) {
        boolean b = false;
        for (TScene item : scenes) {
            if (item.getId() == scene.getId()) {
                //需要更新
                item.setName(scene.getName());
                item.setNotice(scene.getNotice());
                item.setSceneData(scene.getSceneData());
                item.setIcon(scene.getIcon());
                b = true;
            }
        }
        // showList is called on an add because the empty view may have been showing before this
        // first scene.
        if (!b) {
            //执行添加操作

            scenes.add(scene);
            showList();
        }

        Collections.sort(scenes);

        sceneAdapter.notifyDataSetChanged();


    }

    @Override
    protected void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        // The disconnect toast appears only while getUser returns a user.
        if (UserUtils.getUser() != null) {
            ToastUtil.showToast(getContext(), getString(R.string.network_unconnect));
        }

    }


    /**
     * Share deleted event; reloads the scenes.
     *
     * @param event The event.
     */
    @com.squareup.otto.Subscribe
    public void shareDelete(TShareDeleteInfo event) {
        // Fetches directly, without the dataLoaded or shouldAutoRefresh checks.
        fetchScenes();
    }

    /**
     * refresh_all goes through onRefresh with its network and scroll checks, while refresh_scene
     * fetches directly; other strings are ignored.
     */
    @com.squareup.otto.Subscribe
    public void onRefreshData(String eventType) {
        if (TextUtils.equals(eventType, "refresh_all")) {
            onRefresh();
        } else if (TextUtils.equals(eventType, "refresh_scene")) {
            reloadScenes();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

/*
 * Screen that lists scene execution logs. onCreate inflates the layout and wires up the list, the
 * swipe-refresh layout and the empty, network-error and server-error views, then initData resolves
 * a request id and loads the logs. The callbacks write results into the package-visible
 * sceneDiaryList and call dataChanged or a show method, and each show method leaves exactly one of
 * the list and the three status views visible. initView must run before initData, because initData
 * uses recyclerView and refreshLayout.
 */
package com.lorvelia.smarthome.scene.diary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.data.UserManager;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景日志
 */
public class TSceneDiaryAcitvity extends TBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    RecyclerView recyclerView;

    TSceneDiaryAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll, never reassigned, and each change must be followed by dataChanged.
     */
    List<TSceneDiary> sceneDiaryList = new ArrayList<>();
    private LinearLayout emptyView;
    private LinearLayout netErrorView;
    private TextView emptyTips;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout refreshLayout;
    private LinearLayout serverErrorView;
    private ImageView emptyIcon;
    /**
     * Written by DiaryScrollListener and read by onRefresh; it starts true so the first pull works
     * before any scroll has happened.
     */
    boolean enableRefresh = true;
    /**
     * Id sent to getSceneLogs: the user manager's token, or the current user's id when the token
     * is empty.
     */
    private String shareid;
    private UserManager accountManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_diary);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("场景日志");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);
        // Sets the spinner's end offset to 24 dp, converted to pixels for the screen's density.
        refreshLayout.setProgressViewOffset(true, 0, DensityUtil.dipToPx(this, 24));
        initExceptionView();
    }

    private void initExceptionView() {
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        emptyIcon = (ImageView) findViewById(R.id.image_empty);
        netErrorView = (LinearLayout) findViewById(R.id.linear_net_error);
        serverErrorView = (LinearLayout) findViewById(R.id.server_error);
        emptyTips = (TextView) findViewById(R.id.error_tips);
        serverErrorView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        netErrorView.setOnClickListener(new ReloadClickListener(this));
        emptyTips.setText(R.string.no_scene_diary);
        emptyIcon.setImageResource(R.mipmap.pic_tips_diary);
    }

    @Override
    public void initData() {
        super.initData();
        accountManager = ServiceHolder.getInstance().getUserManager(this);
        // With no user manager, or with neither a token nor a current user, there is no id to
        // request logs with, so the screen shows a toast and closes.
        if (accountManager == null) {
            Toast.makeText(this, "获取用户信息失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        shareid = accountManager.getToken();
        if (TextUtils.isEmpty(shareid)) {
            if (accountManager.getCurrentUser() == null) {
                Toast.makeText(this, "获取用户信息失败，请重试", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            shareid = accountManager.getCurrentUser().getUserId();
        }

        adapter = new TSceneDiaryAdapter(this, sceneDiaryList);
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the load starts so that the callback's dataChanged has an
        // adapter to notify.
        loadSceneDiary();

        recyclerView.addOnScrollListener(new DiaryScrollListener(this));
    }

    final void loadSceneDiary() {
        // Shows the spinner at once; LoadDiaryCallback turns it off on success, error or finish.
        refreshLayout.setRefreshing(true);
        new SceneApi().getSceneLogs(shareid, new LoadDiaryCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scene_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.delete_scene_diary:
                // The confirm dialog is skipped when the list is empty, because there is nothing
                // to clear.
                if(adapter.getItemCount() != 0) {
                    deleteAllScene();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    private void deleteAllScene() {
        // Avoids attaching a dialog to a window that is going away.
        if (isFinishing()) return;
        DialogUtil.showConfirmDialog(this, null, "是否清空所有记录", new ClearConfirmListener(this));
    }

    /**
     * Notifies the adapter of any change to sceneDiaryList, then picks the view by row count: zero
     * rows show the empty view, any other count shows the list.
     */
    final void dataChanged() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContentView();
        }
    }

    @Override
    public void onRefresh() {
        // A pull is honored only when the list is at the top or empty and an id is set; otherwise
        // the spinner that the gesture started is hidden at once.
        if (enableRefresh && !TextUtils.isEmpty(shareid)) {
            loadSceneDiary();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    final void showContentView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        // bringToFront raises the shown view above its siblings in the shared parent so that it is
        // the one drawn on top.
        recyclerView.bringToFront();
    }

    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        emptyView.bringToFront();
    }

    final void showServerErrorView() {
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.VISIBLE);
        serverErrorView.bringToFront();
    }

    private void showNetErrorView() {
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        netErrorView.bringToFront();
    }
}

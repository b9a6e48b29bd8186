package com.lorvelia.smarthome.main.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryAdapter;
import com.lorvelia.smarthome.net.api.DefenceApi;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the security log (arming, disarming and alarms), paged from the server. The listeners and
 * callbacks in this package read and write its package-private fields directly.
 */
public class TSecurityDiaryActivity extends TBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TDeviceDiaryAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    private LinearLayout emptyView;
    private LinearLayout netErrorView;
    private LinearLayout serverErrorView;
    /**
     * The adapter holds this same list, so callbacks change it here and then call dataChanged.
     */
    List<TSceneDiary> diaryList = new ArrayList<>();
    int currentPage = 1;
    /**
     * Total reported by the server, compared with count to decide whether another page exists.
     */
    int allRow = 0;
    /**
     * Sum of action-list sizes across diaryList, recomputed in dataChanged.
     */
    int count = 0;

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
        setPageTitle("安防日志");
        recyclerView = findView(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);

        emptyView = findView(R.id.empty_view);
        ImageView emptyIcon = findView(R.id.image_empty);
        emptyIcon.setImageResource(R.mipmap.pic_tips_diary);
        netErrorView = findView(R.id.linear_net_error);
        serverErrorView = findView(R.id.server_error);
        TextView emptyTips = findView(R.id.error_tips);
        emptyTips.setText("暂无安防日志");
        serverErrorView.setOnClickListener(new DiaryErrorRetryListener(this));
        emptyView.setOnClickListener(new DiaryEmptyRetryListener(this));
        netErrorView.setOnClickListener(new DiaryRetryListener(this));
    }

    @Override
    public void initData() {
        adapter = new TDeviceDiaryAdapter(this, diaryList);
        recyclerView.setAdapter(adapter);
        loadInitData();
        recyclerView.addOnScrollListener(new DiaryScrollListener(this));
    }

    /**
     * Reloads from page 1; DiaryLoadCallback replaces the rows.
     */
    final void loadInitData() {
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        new DefenceApi().getSecurityLog(currentPage, CommonUtils.getUserIdIfChanged(), new DiaryLoadCallback(this));
    }

    /**
     * Loads the next page unless one is already loading; DiaryLoadMoreCallback appends it.
     */
    final void loadMoreData() {
        if (!adapter.isLoadingMore()) {
            currentPage += 1;
            adapter.setLoadingMore(true);
            adapter.notifyDataSetChanged();
            new DefenceApi().getSecurityLog(currentPage, CommonUtils.getUserIdIfChanged(), new DiaryLoadMoreCallback(this));
        }
    }

    /**
     * Call after every change to diaryList: refreshes rows, switches between the empty and content
     * views and recomputes count.
     */
    final void dataChanged() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            netErrorView.setVisibility(View.GONE);
            serverErrorView.setVisibility(View.GONE);
        }
        count = 0;
        for (TSceneDiary diary : diaryList) {
            if (diary.getActionList() != null) {
                count += diary.getActionList().size();
            }
        }
    }

    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        emptyView.bringToFront();
    }

    @Override
    public void onRefresh() {
        loadInitData();
    }
}

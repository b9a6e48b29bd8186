package com.lorvelia.smarthome.main.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DefenceApi;
import com.lorvelia.smarthome.net.entity.defence.TScene;
import com.lorvelia.smarthome.net.entity.defence.TimingDefenceScene;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.CustomSwitch;
import com.lorvelia.smarthome.util.common.GsonUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the timed defence windows. A row opens TEditSecurityTimeActivity on its start and end
 * scenes, the add entry opens it empty, and the switch enables or disables the window.
 */
public class TimingDefenceActivity extends TBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TimingListAdapter.ItemClickListener, TimingListAdapter.CheckChangeListener, View.OnClickListener {

    private static final int REQUEST_EDIT = 1;

    /**
     * Held by the adapter, so it is cleared and refilled in place.
     */
    List<TimingDefenceScene> timingList = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TimingListAdapter adapter;
    private View emptyView;
    private View serverErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_defence);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("定时布防");
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findView(R.id.empty_view);
        serverErrorView = findView(R.id.server_error);
        serverErrorView.setOnClickListener(this);
        findView(R.id.add_timing).setOnClickListener(this);
        adapter = new TimingListAdapter(this, timingList);
        adapter.setItemClickListener(this);
        adapter.setCheckChangeListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadTimings();
    }

    private void loadTimings() {
        refreshLayout.setRefreshing(true);
        new DefenceApi().getTimingDefenceScenes(new TimingListCallback(this));
    }

    /**
     * Refreshes the rows and shows the list, or the empty view when there is none.
     */
    final void dataChange() {
        adapter.notifyDataSetChanged();
        serverErrorView.setVisibility(View.GONE);
        if (timingList.size() == 0) {
            showEmpty();
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    final void showServerErrorView() {
        serverErrorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadTimings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_timing) {
            startActivityForResult(new Intent(this, TEditSecurityTimeActivity.class), REQUEST_EDIT);
        } else if (v.getId() == R.id.server_error) {
            loadTimings();
        }
    }

    @Override
    public void onItemClick(View v, int position, TimingDefenceScene scene) {
        Intent intent = new Intent(this, TEditSecurityTimeActivity.class);
        intent.putExtra("startTScene", scene.getStart());
        intent.putExtra("endTScene", scene.getEnd());
        startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * Sends the window again with the new enable flag on both scenes; a failure puts the switch
     * back.
     */
    @Override
    public void onCheckChange(final CustomSwitch customSwitch, final boolean isSecurity, TimingDefenceScene scene) {
        final TScene start = scene.getStart();
        final TScene end = scene.getEnd();
        if (start == null || end == null || start.getSceneData() == null || end.getSceneData() == null) {
            return;
        }
        final int enable = isSecurity ? 1 : 0;
        start.getSceneData().setSceneEnable(enable);
        end.getSceneData().setSceneEnable(enable);
        showLoadding("正在设置...");
        new DefenceApi().updateTimeDefendScene(GsonUtils.toJson(start.getSceneData()), GsonUtils.toJson(end.getSceneData()),
                start.getId(), end.getId(), enable, new ResponseListener<Integer>() {
                    @Override
                    public void onSuccess(ApiResponse<Integer> response) {
                        dismissLoadding();
                        if (response.getData() == null || response.getData() != 1) {
                            revert(customSwitch, start, end, isSecurity);
                            ToastUtil.showToast(TimingDefenceActivity.this, "设置失败");
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        dismissLoadding();
                        revert(customSwitch, start, end, isSecurity);
                        ToastUtil.showToast(TimingDefenceActivity.this,
                                TextUtils.isEmpty(error.getMessage()) ? "设置失败" : error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void revert(CustomSwitch customSwitch, TScene start, TScene end, boolean isSecurity) {
        start.getSceneData().setSceneEnable(isSecurity ? 0 : 1);
        end.getSceneData().setSceneEnable(isSecurity ? 0 : 1);
        customSwitch.setOnlyCheck(!isSecurity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadTimings();
        }
    }
}

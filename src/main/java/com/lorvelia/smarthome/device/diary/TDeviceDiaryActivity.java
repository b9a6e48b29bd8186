/*
 * Shows the paged execution log of one device passed in the intent, with pull-to-refresh, paging
 * on scroll and a clear-all action. The activity owns the shared state: the entry list, page
 * number, server total and action count. The listener and callback classes in this package read
 * and write these package-private fields directly. Page one flows through loadInitData and
 * InitDiaryCallback, further pages through loadMoreData and MoreDiaryCallback, and both end in
 * dataChanged. initView must run before initData, because initData uses the views it finds.
 */
package com.lorvelia.smarthome.device.diary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TDeviceDiaryActivity extends TBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    TDeviceDiaryAdapter adapter;

    private LinearLayout emptyView;
    private LinearLayout netErrorView;
    private LinearLayout serverErrorView;

    private ImageView emptyIcon;
    private TextView emptyTips;

    /**
     * The same list instance is handed to the adapter, so callbacks change it in place and then
     * notify. Assigning a new list would leave the adapter showing the old one.
     */
    List<TSceneDiary> diaryList = new ArrayList<>();

    /**
     * One-based page number. loadInitData sets it to 1, loadMoreData increments it, and
     * MoreDiaryCallback steps it back on error.
     */
    int currentPage = 1;

    /**
     * Total from allRows on the latest page reply, compared against count to decide whether more
     * pages exist.
     */
    int allRow = 0;

    LinearLayoutManager linearLayoutManager;

    private int devid = 0;

    /**
     * Sum of action list sizes over all loaded entries, recomputed in dataChanged.
     */
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_diary);

        initView();

        // initView finishes the activity without setting up views when the device is missing
        if (!isFinishing()) {
            initData();
        }
    }

    @Override
    protected void initView() {
        setToolbar();

        // When the extra is missing, the activity finishes without binding views, and onCreate
        // checks that before calling initData.
        TDevice device = (TDevice) getIntent().getSerializableExtra("device");

        if (device == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
        } else {
            devid = device.getDevid();
            setPageTitle(device.getDevname());

            recyclerView = findViewById(R.id.recyclerView);

            linearLayoutManager = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(linearLayoutManager);

            refreshLayout = findViewById(R.id.refresh_layout);

            refreshLayout.setColorSchemeResources(R.color.main_color_style);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setProgressViewOffset(true, 0, DensityUtil.dpToPx(this, 24));

            initExceptionView();
        }
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new TDeviceDiaryAdapter(this, diaryList);

        recyclerView.setAdapter(adapter);

        loadInitData();

        recyclerView.addOnScrollListener(new DiaryScrollListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scene_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_scene_diary:
                // The confirm dialog is offered only when entries are loaded. With an empty list,
                // selecting the item only falls through to the default handling.
                if (diaryList.size() > 0)
                    DialogUtil.showConfirmDialog(this, "", "确定要清空所有消息吗？", new DeleteConfirmListener(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    final void deleteAllDiary() {
        // The device id goes to deleteLog as a decimal string, and an empty adapter skips the
        // request.
        if (adapter.getItemCount() != 0)
            new DeviceApi().deleteLog(devid + "", new DeleteDiaryCallback(this));
    }

    final void loadInitData() {
        // Resetting to page 1 restarts paging, and InitDiaryCallback then replaces the list rather
        // than appending.
        currentPage = 1;

        refreshLayout.setRefreshing(true);
        new DeviceApi().getDeviceLog(devid, currentPage, new InitDiaryCallback(this));
    }

    final void loadMoreData() {
        // The adapter's flag blocks a second request while one page is in flight, and
        // MoreDiaryCallback clears it on success and on error. Notifying makes the last row show
        // its loading footer.
        if (!adapter.isLoadingMore()) {
            currentPage += 1;
            adapter.setLoadingMore(true);
            adapter.notifyDataSetChanged();

            new DeviceApi().getDeviceLog(devid, currentPage, new MoreDiaryCallback(this));
        }
    }

    final void dataChanged() {
        adapter.notifyDataSetChanged();

        // Picks the visible view from the adapter's row count, which is the size of diaryList.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContentView();
        }

        // For example, two entries with 3 and 2 actions give count 5, and entries with a null
        // action list add nothing.
        count = 0;

        for (TSceneDiary tSceneDiary : diaryList) {
            if (tSceneDiary.getActionList() != null) {
                count += tSceneDiary.getActionList().size();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadInitData();
    }

    /**
     * Binds the placeholder views, and each of the three retries by reloading page one when
     * tapped.
     */
    private void initExceptionView() {
        //空视图
        emptyView = findViewById(R.id.empty_view);
        emptyIcon = findViewById(R.id.image_empty);
        emptyIcon.setImageResource(R.mipmap.pic_tips_diary);
        //网络异常视图
        netErrorView = findViewById(R.id.linear_net_error);

        //服务器错误视图
        serverErrorView = findViewById(R.id.server_error);

        emptyTips = findViewById(R.id.error_tips);
        emptyTips.setText(R.string.no_device_diary);

        //初始化监听
        serverErrorView.setOnClickListener(new ServerErrorRetryListener(this));
        emptyView.setOnClickListener(new EmptyViewRetryListener(this));
        netErrorView.setOnClickListener(new NetErrorRetryListener(this));
    }


    /**
     * Hides the list and both error views. It is used when page one is empty or fails and when the
     * list becomes empty after a delete.
     */
    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        emptyView.bringToFront();
    }

    private void showContentView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        recyclerView.bringToFront();
    }

}

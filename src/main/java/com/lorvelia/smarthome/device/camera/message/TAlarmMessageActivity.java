/*
 * Lists alarm messages for a camera on one of two backends, chosen by the "camera_type" intent
 * extra: "camera_hk" shows EZAlarmInfo items through THKMessageAdapter backed by mMessageList, and
 * any other non-empty value shows AlarmMessageInfo items through TLCMessageAdapter backed by
 * infoList. Only one adapter field is ever set, and most methods branch on which one is non-null.
 * Queries go through AlarmMessagePresenterImpl with the current mStartTime/mEndTime range, and
 * results come back through showData, showEmpty, showError, deleteCompelete and setItemReaded. An
 * edit mode swaps the time-search header for a bottom menu offering select-all, mark-as-read and
 * delete. Tapping a message opens TPictureDetailActivity with request code 100, and its result is
 * handled in onActivityResult.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.THKMessageAdapter;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.camera.lc.common.TimePicker;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.TLCMessage;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TDividerItemDecoration;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAlarmMessageActivity extends TBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        THKMessageAdapter.OnItemClickListener, TLCMessageAdapter.OnPicClickListener , AlarmMessageContract.AlarmMessageView {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    TextView txtBeginTime, txtEndTime, txtBeginHint, txtEndHint;
    private ImageView imageSearchTime, imageBack, bigImage;
    private FrameLayout layoutBeginTime, layoutEndTime;
    private LinearLayout layoutMark, layoutDelete, layoutMessageContent, layoutBottomMenu;
    private TextView txtSelectAll, txtEditMessage;
    private LinearLayout emptyView;
    /**
     * After initView at most one of lcAdapter and hkAdapter is non-null, and that choice decides
     * which backend every later call uses.
     */
    private TLCMessageAdapter lcAdapter;
    THKMessageAdapter hkAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Bounds of the query range, passed unchanged to every presenter query; they stay null until
     * something assigns them.
     */
    String mStartTime, mEndTime;
    TimePicker timePicker;
    LinearLayout mDatePickerContainer;
    /**
     * Holds "startime" or "endtime", depending on which range field opened the shared time picker.
     */
    String setTimeType;
    private AlarmMessageContract.AlarmMessagePresenter presenter;
    /**
     * Shared by reference with lcAdapter, so showData clears and refills this same list instead of
     * replacing it.
     */
    List<AlarmMessageInfo> infoList = new ArrayList<>();
    private String mChannelUUID = null;
    /**
     * Paging cursor for LC queries; "-1" asks for results from the start, and both
     * loadInitLCMessage and showData set it back to "-1".
     */
    private String nextAlarmId = "-1";
    /**
     * HK page index: loadInitHKMessage resets it to 0, and showData raises it by one whenever a
     * full page of 15 arrives.
     */
    private int page = 0;
    /**
     * Device serial sent with HK queries; showHKContent overwrites this default value.
     */
    private String devId = "1";
    /**
     * isLoaddingMore marks the pending request as a load-more, so results are appended rather than
     * replacing the list; hasMoreData becomes false once a short page arrives.
     */
    boolean isLoaddingMore = false, hasMoreData = true;
    private String type;

    /**
     * Shared by reference with hkAdapter, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<EZAlarmInfo> mMessageList = new ArrayList<EZAlarmInfo>();
    private EZDeviceInfo mDeviceInfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new TDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        txtBeginTime = (TextView) findViewById(R.id.txt_begin_time);
        txtEndTime = (TextView) findViewById(R.id.txt_end_time);
        txtBeginHint = (TextView) findViewById(R.id.txt_begin_hint);
        txtEndHint = (TextView) findViewById(R.id.txt_end_hint);
        imageSearchTime = (ImageView) findViewById(R.id.image_search_button);
        imageBack = (ImageView) findViewById(R.id.image_back);
        layoutMark = (LinearLayout) findViewById(R.id.ll_mark_message);
        layoutDelete = (LinearLayout) findViewById(R.id.ll_delete_message);
        layoutBottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        layoutBeginTime = (FrameLayout) findViewById(R.id.layout_begin_time);
        layoutEndTime = (FrameLayout) findViewById(R.id.layout_end_time);
        mDatePickerContainer = (LinearLayout) findViewById(R.id.timerContainer);
        txtSelectAll = (TextView) findViewById(R.id.txt_select_all);
        bigImage = (ImageView) findViewById(R.id.showBigPhoto);
        layoutMessageContent = (LinearLayout) findViewById(R.id.ll_message_content);
        txtEditMessage = (TextView) findViewById(R.id.txt_edit_message);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        imageBack.setOnClickListener(this);
        layoutMark.setOnClickListener(this);
        layoutDelete.setOnClickListener(this);
        layoutBeginTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        imageSearchTime.setOnClickListener(this);
        txtEditMessage.setOnClickListener(this);
        txtSelectAll.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // A missing or empty type closes the screen before any adapter exists; the return keeps
        // showLCContent from running after finish.
        type = getIntent().getStringExtra("camera_type");
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast(this, "获取设备类型信息失败");
            finish();
            return;
        }
        // Only the exact value "camera_hk" selects the HK backend. Any other non-empty value falls
        // through to the LC backend.
        if (TextUtils.equals(type, "camera_hk")) {
            showHKContent();
            return;
        }
        showLCContent();
    }

    /**
     * Does nothing; the presenter is created directly in showLCContent or showHKContent.
     */
    public void setPresenter(Object presenter) {}

    @Override
    public void showError(String errorInfo, int errorCode) {
        refreshLayout.setRefreshing(false);
        dismissLoadding();
        if (hkAdapter != null) {
            isLoaddingMore = false;
            hkAdapter.setLoadMore(false);
            hkAdapter.notifyDataSetChanged();
        } else if (lcAdapter != null) {
            isLoaddingMore = false;
            lcAdapter.setShowLoading(false);
            lcAdapter.notifyDataSetChanged();
            if (lcAdapter.getItemCount() == 0) {
                showEmpty("", 0);
            }
        }
        ToastUtil.showToast(this, errorInfo);
    }

    @Override
    public void showEmpty(String message, int errorCode) {
        refreshLayout.setRefreshing(false);
        dismissLoadding();
        if (hkAdapter != null) {
            if (!isLoaddingMore) mMessageList.clear();
            isLoaddingMore = false;
            hkAdapter.setLoadMore(false);
            hkAdapter.notifyDataSetChanged();
            if (hkAdapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                txtEditMessage.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.VISIBLE);
            }
        } else if (lcAdapter != null) {
            if (lcAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
            } else {
                if (isLoaddingMore) {
                    emptyView.setVisibility(View.GONE);
                    txtEditMessage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    txtEditMessage.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                }
            }
            isLoaddingMore = false;
            lcAdapter.setShowLoading(false);
            lcAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            txtEditMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 加载初始数据
     */
    private void loadInitData() {
        refreshLayout.setRefreshing(true);
        isLoaddingMore = false;
        hasMoreData = true;
        if (lcAdapter != null) {
            loadInitLCMessage();
        } else if (hkAdapter != null) {
            loadInitHKMessage();
        }
    }

    @Override
    public void showData(Object lcData, Object hkData) {
        if (lcData != null) {
            TLCMessage data = (TLCMessage) lcData;
            if (isLoaddingMore) {
                isLoaddingMore = false;
                lcAdapter.setShowLoading(false);
                lcAdapter.notifyDataSetChanged();
            }
            hasMoreData = false;
            nextAlarmId = "-1";
            infoList.clear();
            infoList.addAll(data.getInfoList());
            lcAdapter.notifyDataSetChanged();
            refreshLayout.setEnabled(true);
            if (lcAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (hkData != null) {
            // Unchecked cast: the presenter must pass a List of EZAlarmInfo here, or a
            // ClassCastException occurs later when items are read.
            List<EZAlarmInfo> alarms = (List<EZAlarmInfo>) hkData;
            if (isLoaddingMore) {
                isLoaddingMore = false;
                hkAdapter.setLoadMore(false);
                hkAdapter.notifyDataSetChanged();
            } else {
                mMessageList.clear();
            }
            mMessageList.addAll(alarms);
            hkAdapter.notifyDataSetChanged();
            if (hkAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                txtEditMessage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // A page size of 15 signals that more pages may follow. For example, page 0 returning
            // 15 items sets page to 1, so the next loadMoreData asks for "1"; a page returning 9
            // items stops paging.
            if (alarms.size() == 15) {
                page++;
                hasMoreData = true;
            } else {
                hasMoreData = false;
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void deleteCompelete(Object object) {
        dismissLoadding();
        if (object instanceof EZAlarmInfo) {
            EZAlarmInfo deleteinfo = (EZAlarmInfo) object;
            mMessageList.remove(deleteinfo);
            hkAdapter.notifyDataSetChanged();
        } else if (object instanceof List) {
            List<String> infoIds = (List<String>)object;
            // Matches are collected first and removed with removeAll, because removing from
            // mMessageList while iterating over it would throw ConcurrentModificationException.
            List<EZAlarmInfo> deleteInfos = new ArrayList<>();
            for (EZAlarmInfo info : mMessageList) {
                if (infoIds.contains(info.getAlarmId())) {
                    deleteInfos.add(info);
                }
            }
            ToastUtil.showToast(this, "报警消息删除成功");
            mMessageList.removeAll(deleteInfos);
            hkAdapter.notifyDataSetChanged();
        }
        hkAdapter.clearSelection();
        closeSelection(hkAdapter);
        loadInitHKMessage();
    }

    @Override
    public void setItemReaded(Object object) {
        // Matches by alarm id rather than by object equality, so the given list may hold different
        // instances from those in mMessageList. The cost is the size of one list times the size of
        // the other.
        if (object instanceof List) {
            List<EZAlarmInfo> readingInfos = (List<EZAlarmInfo>)object;
            for (EZAlarmInfo readingInfo : readingInfos) {
                for (EZAlarmInfo info : mMessageList) {
                    if (TextUtils.equals(readingInfo.getAlarmId(), info.getAlarmId())) {
                        info.setIsRead(1);
                    }
                }
            }
            hkAdapter.notifyDataSetChanged();
        }
    }

    private void showLCContent() {
        // The LC backend has no mark-as-read action, so that menu entry is hidden.
        mChannelUUID = getIntent().getStringExtra("UUID");
        layoutMark.setVisibility(View.GONE);
        lcAdapter = new TLCMessageAdapter(infoList);
        lcAdapter.setPicClickListener(this);
        recyclerView.setAdapter(lcAdapter);
        // The sticky header decoration reads headers from the adapter. The observer receives the
        // decoration so it can respond when the adapter's data changes.
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(lcAdapter);
        recyclerView.addItemDecoration(headersDecoration);
        lcAdapter.registerAdapterDataObserver(new StickyHeaderDataObserver(this, headersDecoration));
        presenter = new AlarmMessagePresenterImpl(this);
        loadInitData();
    }

    private void showHKContent() {
        // The device-info extra must be present: without it, getDeviceSerial is called on null and
        // throws.
        mDeviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        devId = mDeviceInfo.getDeviceSerial();
        layoutMark.setVisibility(View.VISIBLE);
        hkAdapter = new THKMessageAdapter(mMessageList);
        recyclerView.setAdapter(hkAdapter);
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(hkAdapter);
        recyclerView.addItemDecoration(headersDecoration);
        hkAdapter.registerAdapterDataObserver(new StickyHeaderChangeObserver(this, headersDecoration));
        hkAdapter.setOnItemClickListener(this);
        // Only the HK list gets this scroll listener; no LC path in this class registers one.
        recyclerView.addOnScrollListener(new AlarmListScrollListener(this));
        presenter = new AlarmMessagePresenterImpl(this);
        loadInitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The LC adapter is checked first; only one adapter exists anyway.
            case R.id.txt_select_all://是否为全选
                if (lcAdapter != null) {
                    selectAll(lcAdapter);
                    return;
                }
                if (hkAdapter != null)
                    selectAll(hkAdapter);
                return;
            case R.id.image_back:
                finish();
                return;
            case R.id.txt_edit_message://编辑
                if (TextUtils.equals(type, "camera_hk")) {
                    // An empty list returns early, so edit mode cannot be entered with nothing to
                    // select.
                    if (hkAdapter.getItemCount() <= 0) return;
                    showEdit(hkAdapter);
                    return;
                }
                if (lcAdapter.getItemCount() <= 0) return;
                showEdit(lcAdapter);
                return;
            case R.id.showBigPhoto:
                bigImage.setVisibility(View.GONE);
                layoutMessageContent.setVisibility(View.VISIBLE);
                return;
            case R.id.layout_begin_time://开始时间
                // While a picker is already attached, a second tap does nothing. This avoids
                // adding the same view twice, which ViewGroup.addView rejects with an
                // IllegalStateException.
                if (mDatePickerContainer.getChildCount() > 0) return;
                // A single TimePicker, built with the application context, is created lazily and
                // reused for both range ends. setTimeType tells the listener which end it is
                // setting.
                if (timePicker == null) {
                    timePicker = new TimePicker(getApplicationContext());
                    initTimePicker();
                }
                timePicker.setText("取消", "选择开始时间", "确定");
                timePicker.setCurrentStatus(mStartTime);
                setTimeType = "startime";
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mDatePickerContainer.addView(timePicker, params);
                return;
            case R.id.layout_end_time://结束时间
                if (mDatePickerContainer.getChildCount() > 0) return;
                if (timePicker == null) {
                    timePicker = new TimePicker(getApplicationContext());
                    initTimePicker();
                }
                timePicker.setText("取消", "选择结束时间", "确定");
                timePicker.setCurrentStatus(mEndTime);
                setTimeType = "endtime";
                LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mDatePickerContainer.addView(timePicker, endParams);
                return;
            case R.id.image_search_button://查询

                // Both branches reset the paging cursor before querying with the current time
                // range.
                refreshLayout.setRefreshing(true);
                if (lcAdapter != null) {
                    loadInitLCMessage();
                }else {
                    loadInitHKMessage();
                }
                return;
            case R.id.ll_mark_message:
                if (hkAdapter != null) {
                    List<EZAlarmInfo> infos = hkAdapter.getSelectedAlarms();
                    if (infos == null || infos.size() == 0) {
                        Toast.makeText(this, "未选择消息，标记已读失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Edit mode closes right after the request is sent; the read state is applied
                    // later, when the presenter calls setItemReaded.
                    presenter.markAsRead(infos);
                    closeSelection(hkAdapter);
                }
                return;
            case R.id.ll_delete_message:
                // Whichever adapter exists must have at least one selected message before the
                // confirmation dialog opens. DeleteConfirmListener handles the positive button.
                if (lcAdapter != null && lcAdapter.getSelectedList().size() <= 0) {
                    ToastUtil.showToast(this, "未选择消息，删除失败");
                    return;
                }
                if (hkAdapter != null && hkAdapter.getSelectedAlarms().size() <= 0) {
                    ToastUtil.showToast(this, "未选择消息，删除失败");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("警告");
                builder.setMessage("确定要删除吗？");
                builder.setPositiveButton("确定", new DeleteConfirmListener(this));
                builder.setNegativeButton("取消", new CancelDialogListener(this));
                builder.create().show();
                return;
            default:break;
        }
    }

    private void loadInitHKMessage() {
        // Always requests page 0, sent as the string "0".
        page = 0;
        presenter.queryAlarmsFromSdk(mStartTime, mEndTime, devId, page+"");
    }

    /**
     * 初始化乐橙消息
     */
    private void loadInitLCMessage() {
        // Always restarts from cursor "-1", dropping any earlier position.
        nextAlarmId = "-1";
        presenter.requestAlarmMessages(mStartTime, mEndTime, mChannelUUID, nextAlarmId);
    }

    @Override
    public void onRefresh() {
        loadInitData();
    }

    /**
     * 选择全部
     */
    private void selectAll(StickyRecyclerHeadersAdapter adapter) {

        if (adapter instanceof TLCMessageAdapter) {
            if (TextUtils.equals("全选", txtSelectAll.getText().toString())) {
                lcAdapter.refreshList();
                txtSelectAll.setText("取消全选");
            } else {
                lcAdapter.resetList();
                txtSelectAll.setText("全选");
            }
        } else if (adapter instanceof THKMessageAdapter) {
            if (TextUtils.equals("全选", txtSelectAll.getText().toString())) {
                hkAdapter.selectAll();
                txtSelectAll.setText("取消全选");
            } else {
                hkAdapter.clearSelectionAndRefresh();
                txtSelectAll.setText("全选");
            }
        }
    }

    /**
     * 点击编辑
     */
    private void showEdit(Object adapter) {
        if (adapter == null) return;
        if (adapter instanceof TLCMessageAdapter) {
            if (lcAdapter.isSelectionMode()) {
                closeSelection(lcAdapter);
                refreshLayout.setEnabled(true);
            } else {
                showSelection(lcAdapter);
                refreshLayout.setEnabled(false);
            }
        } else if (adapter instanceof THKMessageAdapter) {
            if (hkAdapter.isSelectMode()) {
                closeSelection(hkAdapter);
                refreshLayout.setEnabled(true);
            } else {
                showSelection(hkAdapter);
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private void showSelection(Object adapter) {
        if (adapter == null) return;
        if (adapter instanceof THKMessageAdapter) {
            hkAdapter.setSelectMode(true);
            hkAdapter.notifyDataSetChanged();
        } else if (adapter instanceof TLCMessageAdapter) {
            lcAdapter.setSelectionMode(true);
            lcAdapter.notifyDataSetChanged();
        }
        txtEditMessage.setText("完成");
        mDatePickerContainer.removeView(timePicker);
        findViewById(R.id.ll_search_time).setVisibility(View.GONE);
        imageBack.setVisibility(View.GONE);
        txtSelectAll.setVisibility(View.VISIBLE);
        layoutBottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭编辑模式
     */
    private void closeSelection(Object adapter) {
        if (adapter == null) return;
        if (adapter instanceof THKMessageAdapter) {
            hkAdapter.setSelectMode(false);
            hkAdapter.notifyDataSetChanged();
        } else if (adapter instanceof TLCMessageAdapter) {
            lcAdapter.setSelectionMode(false);
            lcAdapter.notifyDataSetChanged();
        }
        txtEditMessage.setText("编辑");
        findViewById(R.id.ll_search_time).setVisibility(View.VISIBLE);
        imageBack.setVisibility(View.VISIBLE);
        txtSelectAll.setVisibility(View.GONE);
        txtSelectAll.setText("全选");
        layoutBottomMenu.setVisibility(View.GONE);
    }

    /**
     * 删除选中消息
     */
    final void deleteSelection() {
        if (hkAdapter != null) {
            List<EZAlarmInfo> alarms = hkAdapter.getSelectedAlarms();
            showLoadding(getString(R.string.loaddding_message));
            List<String> deleteIds = new ArrayList<>();
            for (EZAlarmInfo info : alarms) {
                deleteIds.add(info.getAlarmId().trim());
            }
            presenter.deleteAlarms(deleteIds);
        } else if (lcAdapter != null) {
            deleteLCAlarmMsg(lcAdapter.getSelectedList());
        }
    }

    /**
     * 设置窗口透明度
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Does nothing while timePicker is null, so it must run after the picker is created.
     */
    public void initTimePicker() {
        if (timePicker != null) {
            timePicker.setOnTimeClickListener(new TimePickerListener(this));
        }
    }

    @Override
    public void onPicClick(View view, int position, AlarmMessageInfo item) {
        Intent intent = new Intent(this, TPictureDetailActivity.class);
        intent.putExtra("lc_alarm_info", (Serializable) infoList);
        intent.putExtra("current_position", position);
        startActivityForResult(intent, 100);
    }

    /**
     * 删除乐橙消息
     */
    private void deleteLCAlarmMsg(List<AlarmMessageInfo> infos) {
        // Sends one CameraManager request per message, each with its own handler bound to that
        // message. Without waiting for those requests, it then dismisses the loading dialog,
        // clears the selection, leaves edit mode and queries again.
        showLoadding(getString(R.string.loaddding_message));
        for (AlarmMessageInfo info : infos) {
            CameraManager.getInstance().deleteAlarmMessage(info, new DeleteMessageHandler(this, info));
        }
        dismissLoadding();
        lcAdapter.clearSelectedList();
        closeSelection(lcAdapter);
        loadInitLCMessage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int currentPos = data.getIntExtra("current_position", 0);
            recyclerView.scrollToPosition(currentPos);
            if (hkAdapter != null) {
                List<EZAlarmInfo> readedList = data.getParcelableArrayListExtra("hk_alarm_info");
                if (readedList == null || readedList.size() == 0) return;
                presenter.markAsRead(readedList);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, EZAlarmInfo item) {
        Intent intent = new Intent(this, TPictureDetailActivity.class);
        // The cast holds because mMessageList is created as an ArrayList, and EZAlarmInfo is
        // Parcelable, so the list can travel in the intent.
        intent.putParcelableArrayListExtra("hk_alarm_info", (ArrayList<? extends Parcelable>) mMessageList);
        intent.putExtra("current_position", position);
        startActivityForResult(intent, 100);
    }

    /**
     * 加载更多报警消息
     */
    final void loadMoreData() {
        if (lcAdapter != null) {
            presenter.requestAlarmMessages(mStartTime, mEndTime, mChannelUUID, nextAlarmId);
            return;
        }
        if (hkAdapter != null) {
            presenter.queryAlarmsFromSdk(mStartTime, mEndTime, devId, page+"");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so it no longer holds this
        // view.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}

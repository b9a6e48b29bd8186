/*
 * Shows the user's devices in a swipe-to-refresh list that can be filtered by room through a
 * drop-down popup. It sends each tap on a device to the screen or dialog that fits its type and
 * online state. Rooms come from RoomCache for the current home key, and the presenter turns the
 * room list into a map from room id to devices. showAllDevices flattens that map and
 * showRoomDevices picks one room's list; both refill the single deviceList the adapter draws.
 * selectedRoomPosition (-1 for all) lets reloads from swipes, the error view and main-thread bus
 * commands redraw the same view. The fragment joins the bus when its views are built and leaves it
 * in onDestroyView.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.device.newlist.model.TNewDeviceAdapter;
import com.lorvelia.smarthome.device.newlist.model.TPopAdapter;
import com.lorvelia.smarthome.device.newlist.presenter.DeviceListContract;
import com.lorvelia.smarthome.device.newlist.presenter.DeviceListPresenter;
import com.lorvelia.smarthome.haier.aircleaner.TAirCleanerActivity;
import com.lorvelia.smarthome.haier.aircondition.model.TAirConditionAcitivity;
import com.lorvelia.smarthome.haier.watercleaner.model.TWaterCleanerActivity;
import com.lorvelia.smarthome.haier.waterheater.model.TWaterHeaterActivity;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomCache;
import com.lorvelia.smarthome.room.channel.TChannelActivity;
import com.lorvelia.smarthome.ui.base.TBaseNetFragment;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ParamsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.RoomChangeEvent;
import com.lorvelia.smarthome.util.event.ShareParams;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;
import com.lorvelia.smarthome.web.TWebDetailActivity;
import com.lorvelia.smarthome.web.TWebNoBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for swipe refresh, clicks, device rows, settings buttons and the room
 * popup, and as the presenter's view; the presenter is created in initViews and detached in
 * onDestroy.
 */
public class TDeviceFragment extends TBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DeviceListContract.DeviceListView, TNewDeviceAdapter.OnItemClickListener, TNewDeviceAdapter.OnItemLongClickListener, TNewDeviceAdapter.OnSettingClickListener, TPopAdapter.OnRoomClickListener {
    LinearLayoutManager layoutManager;
    private LinearLayout emptyView;
    private LinearLayout serverErrorView;
    private RecyclerView deviceRecyclerView;
    private View rootView;
    SwipeRefreshLayout refreshLayout;
    private TextView roomNameText;
    private RecyclerView popRecyclerView;
    private ImageView emptyImage;
    private TextView errorTips;
    private ImageView addDeviceButton;

    private RoomCache roomStore;
    private List<TRoom> roomList = new ArrayList<>();
    List<TDevice> deviceList = new ArrayList<>();
    private PopupWindow roomPopup;
    private View popView;
    private TPopAdapter roomAdapter;
    TNewDeviceAdapter deviceAdapter;
    /**
     * -1 means the whole-home list is shown; any other value is an index into roomList, not a room
     * id, so it must be checked against roomList.size() whenever rooms are reloaded.
     */
    private int selectedRoomPosition = -1;
    WindowManager.LayoutParams windowParams;
    private DeviceListPresenter presenter;
    /**
     * Maps a room's rid to its devices as returned by the presenter; showRoomDevices looks rooms
     * up here by rid.
     */
    private Map<Integer, List<TDevice>> devicesByRoom = new HashMap<>();
    /**
     * While true, loadCameraDevice and queryDeviceInfo return without doing anything; in this
     * class only loadCameraDevice sets it.
     */
    boolean isLoading = false;
    /**
     * Long-press menu labels, rebuilt on each long press; showDeviceMenu overwrites entry 0, so
     * the array must be filled before that call.
     */
    CharSequence[] dialogItems;

    /**
     * Set when a devtype 5 device is opened online, right after its info query thread has been
     * started.
     */
    TDevice selectedDevice;
    Handler handler = new DeviceInfoHandler(this);
    private String homeId;
    /**
     * Receives message 1 fifteen seconds after each refresh start; onDestroy clears its queue and
     * nulls it.
     */
    private Handler timeoutHandler = new RefreshHandler(this);
    LiteOrm liteOrm;
    /**
     * Becomes true once initData has run, and gates the refresh_all bus command so that command is
     * ignored before the views and rooms exist.
     */
    private boolean dataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container applies the layout's root params here.
        rootView = inflater.inflate(R.layout.fragment_device_new, null);
        // Views must exist before initData, which uses roomPopup and roomAdapter while loading
        // rooms.
        initViews();
        initData();
        return rootView;
    }


    private void initViews() {
        initEmptyViews();
        deviceRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_fragment_device_new);
        layoutManager = new LinearLayoutManager(getContext());
        deviceRecyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        roomNameText = (TextView) rootView.findViewById(R.id.tv_fragment_room);
        addDeviceButton = (ImageView) rootView.findViewById(R.id.image_add_device);
        popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_dev_new,null);
        popRecyclerView = (RecyclerView) popView.findViewById(R.id.rv_pop_dev_new);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addDeviceButton.setOnClickListener(this);
        roomNameText.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);
        deviceRecyclerView.addOnScrollListener(new DeviceListScrollListener(this));
        // The popup is built without a size; loadRooms, refreshRoomData and the type 2 room event
        // set it from the room count.
        roomPopup = new PopupWindow(popView);
        roomPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.room_pop_2));
        roomPopup.setFocusable(true);
        roomPopup.setOutsideTouchable(true);
        roomPopup.setOnDismissListener(new PopupDismissListener(this));
        // The adapter holds deviceList itself, so every show method refills that same list in
        // place and calls notifyDataSetChanged instead of replacing it.
        deviceAdapter = new TNewDeviceAdapter(getContext(),deviceList);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setItemClickListener(this);
        deviceAdapter.setItemLongClickListener(this);
        deviceAdapter.setSettingClickListener(this);
        int space = DensityUtil.dip2px(getContext(),0);
        deviceRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        roomAdapter = new TPopAdapter(getContext(),roomList);
        roomAdapter.setOnRoomClickListener(this);
        popRecyclerView.setAdapter(roomAdapter);
        presenter = new DeviceListPresenter(this);
        // Registered here, after the views exist, so bus handlers can touch them; initViews runs
        // again on the next onCreateView, so registration is renewed for each new view.
        MainThreadBus.getInstance().register(this);

    }

    /**
     * Adds the given pixel spacing above every row but the first, so the list starts flush with
     * its top.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int spacing;
        public SpaceItemDecoration(int space){
            this.spacing=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // every item except the first gets the top spacing
            if (parent.getChildPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }



    /**
     * Sets the default empty-state image and text; showEmptyState replaces the text per case.
     */
    private void initEmptyViews() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view_new);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_empty);
        errorTips = (TextView) rootView.findViewById(R.id.error_tips);
        serverErrorView = (LinearLayout) rootView.findViewById(R.id.server_error_new);
        serverErrorView.setOnClickListener(this);
        emptyImage.setImageResource(R.drawable.pic_tips_equipment);
        errorTips.setText(R.string.no_device_add);
    }

    /**
     * Restores the list after an empty or error state and re-enables swipe refresh.
     */
    private void showDeviceList() {
        refreshLayout.setEnabled(true);
        emptyView.setVisibility(View.GONE);
        deviceRecyclerView.setVisibility(View.VISIBLE);
        serverErrorView.setVisibility(View.GONE);
    }


    private void initData() {
        // Set first so a later refresh_all command is accepted.
        dataLoaded = true;
        liteOrm = TApplication.getLiteOrm();
        loadRooms();
        if (null != roomList) {
            // The first screen is always the all-devices view.
            showAllDevices(presenter.loadDevicesByRoom(roomList));
        }
    }

    private void loadRooms() {
        roomStore = new RoomCache();
        // The stored user key serves as the home id; when it is empty, the user id is used and
        // saved, so later calls find a stored value.
        homeId = UserUtils.getStoredUserKey();
        if (TextUtils.isEmpty(homeId)) {
            homeId = UserUtils.getUserId();
            UserUtils.saveUserKey(homeId);
        }
        roomList.clear();
        roomList.addAll(roomStore.loadRooms(getContext(), homeId));
        // Two or more rooms give a fixed 177 dp popup height; fewer rooms wrap content. -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        if (roomList.size() >= 2) {
            roomPopup.setWidth( -2);
            roomPopup.setHeight(DensityUtil.dip2px(getContext(), 177));
        } else {
            roomPopup.setWidth( -2);
            roomPopup.setHeight(-2);
        }
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the map and flattens it into deviceList without sorting, changing the header or
     * notifying the adapter, so the caller must update the display.
     */
    public void updateDeviceList(Map deviceMap){
        devicesByRoom.clear();
        devicesByRoom.putAll(deviceMap);
        deviceList.clear();
        Iterator iterator = devicesByRoom.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer,List<TDevice>> entry = (Map.Entry<Integer, List<TDevice>>) iterator.next();
            deviceList.addAll(entry.getValue());
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Guest users see the add-device button and all others have it hidden; the null check
        // covers calls made before onCreateView has built the button.
        if (isVisibleToUser) {
            if (null != addDeviceButton) {
                if (CommonUtils.isGuestUser()) {
                    addDeviceButton.setVisibility(View.VISIBLE);
                } else {
                    addDeviceButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showError(String message, int type) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContext(), message);
        }
        emptyView.setVisibility(View.GONE);
        deviceRecyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Used for both the no-device and the empty-room tip, with the text passed in; swipe refresh
     * is left as it was.
     */
    public void showEmptyState(String message, int type) {
        errorTips.setText(message);
        emptyView.setVisibility(View.VISIBLE);
        deviceRecyclerView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        ToastUtil.showToast(TApplication.getContext(), getString(R.string.network_unconnect));
    }


    /**
     * Same fallback as loadRooms but without saving the user id, then reloads and redraws through
     * refreshRoomData.
     */
    public void reloadRooms() {
        homeId = UserUtils.getStoredUserKey();
        if (TextUtils.isEmpty(homeId)) {
            homeId = UserUtils.getUserId();
        }
        refreshRoomData();
    }


    @Override
    public void onRefresh() {
        // When connected, a 15 s timeout message is queued and a status refresh is posted on the
        // bus; this fragment's own String subscribers also receive that command and ignore it,
        // since none matches it.
        if (isNetConnected) {
            timeoutHandler.sendEmptyMessageDelayed(1, 15000);
            MainThreadBus.getInstance().post("refresh_main_fragment_status");
        } else {
            // Offline, a running spinner is stopped with a toast; with no spinner running, nothing
            // is shown.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showToast(TApplication.getContext(), getString(R.string.network_unconnect));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fragment_room:
                // Dims the host window to 0.88 alpha while the room popup is open; windowParams
                // keeps the changed attributes object.
                windowParams = getActivity().getWindow().getAttributes();
                windowParams.alpha = 0.88f;
                getActivity().getWindow().setAttributes(windowParams);
                roomPopup.showAsDropDown(v);
                break;
            case R.id.image_add_device:
                startActivity(new Intent(getContext(), TDevCatListActivity.class));
                break;
            case R.id.server_error_new:
                // The spinner is started before reloadRooms, and refreshRoomData stops it again at
                // its start.
                refreshLayout.setRefreshing(true);
                timeoutHandler.sendEmptyMessageDelayed(1, 15000);
                reloadRooms();
                break;
        }
    }


    @Override
    public void onRoomClick(View view, int position) {
        // Position 0 is All, positions 1 to n are rooms and n + 1 opens the channel screen; with 3
        // rooms, position 2 selects roomList index 1 and position 4 opens TChannelActivity.
        if (position == 0) {
            showAllDevices(presenter.loadDevicesByRoom(roomList));
        } else if (position == (roomList.size() + 1)) {
            Intent intent = new Intent(getContext(), TChannelActivity.class);
            // Passes the current room index, -1 while All is shown.
            intent.putExtra("position", selectedRoomPosition);
            startActivity(intent);
        } else {
            selectedRoomPosition = position - 1;
            showRoomDevices(presenter.loadDevicesByRoom(roomList), selectedRoomPosition);
        }
        // Dismissed in every branch.
        roomPopup.dismiss();
    }

    private void refreshRoomData() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (roomList != null) {
            roomList.clear();
            if (roomStore == null) {
                roomStore = new RoomCache();
            }
            // Uses the application context rather than getContext(), which returns null while the
            // fragment is not attached.
            roomList.addAll(roomStore.loadRooms(TApplication.getContext(), homeId));
            if (roomAdapter != null) {
                roomAdapter.notifyDataSetChanged();
                if (roomPopup != null) {
                    if (roomList.size() >= 2) {
                        roomPopup.setWidth(-2);
                        roomPopup.setHeight(DensityUtil.dip2px(TApplication.getContext(), 177));
                    } else {
                        roomPopup.setWidth(-2);
                        roomPopup.setHeight(-2);
                    }
                    // Keeps the previous selection while its index is still valid; with index 3
                    // and only 3 rooms left, it resets to -1 and All is shown.
                    if (selectedRoomPosition >= roomList.size()) {
                        selectedRoomPosition = -1;
                    }
                    if (selectedRoomPosition == -1) {
                        showAllDevices(presenter.loadDevicesByRoom(roomList));
                    } else {
                        showRoomDevices(presenter.loadDevicesByRoom(roomList), selectedRoomPosition);
                    }
                }
            }
        }
    }




    /**
     * Replaces the whole map, flattens every room's list into deviceList, then sorts by TDevice's
     * natural ordering, so the rows do not follow HashMap iteration order.
     */
    public void showAllDevices(Map<Integer, List<TDevice>> deviceMap) {
        // Stops a running spinner, since every refresh path ends in one of the show methods.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
        devicesByRoom.clear();
        devicesByRoom.putAll(deviceMap);
        deviceList.clear();
        Iterator iterator = devicesByRoom.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<TDevice>> entry = (Map.Entry<Integer, List<TDevice>>) iterator.next();
            deviceList.addAll(entry.getValue());
        }
        // Resets the selection so later redraws show All.
        selectedRoomPosition = -1;
        roomNameText.setText("全部");
        // An empty result shows the no-device tip instead of the list.
        if (deviceList != null && deviceList.size() > 0) {
            showDeviceList();
            Collections.sort(deviceList);
            deviceAdapter.notifyDataSetChanged();
        } else {
            showEmptyState(getString(R.string.no_device_add), 0);
        }
    }



    /**
     * position is an index into roomList, and the map must hold a list under that room's rid,
     * because the lookup result goes straight to addAll. It merges into devicesByRoom without
     * clearing and leaves selectedRoomPosition to the caller.
     */
    public void showRoomDevices(Map<Integer, List<TDevice>> deviceMap, int position) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
        devicesByRoom.putAll(deviceMap);
        deviceList.clear();
        deviceList.addAll(devicesByRoom.get(roomList.get(position).getRid()));
        roomNameText.setText(roomList.get(position).getRoomname());
        if (deviceList != null && deviceList.size() > 0) {
            showDeviceList();
            // Same natural ordering as the all-devices view.
            Collections.sort(deviceList);
            deviceAdapter.notifyDataSetChanged();
        } else {
            showEmptyState(getString(R.string.room_no_device_add), 0);
        }
    }


    @Override
    public void onItemClick(View view, int position, TDevice device, SubDevice subDevice) {
        device.setNew(false);
        if (subDevice != null) {
            if (isNetConnected) {
                // Offline (online 0): devtype 0 with zigbee type 1 or 2 still opens the diary;
                // other devtype 0 items, devtype 2 and devtypes 6 to 9 get an offline help dialog
                // whose confirm button refreshes; any other offline devtype does nothing.
                if (device.getOnline() == 0) {
                    if (subDevice.getDevtype() == 0) {
                        if (subDevice.getZigbee_type() == 1 || subDevice.getZigbee_type() == 2) {
                            Intent intent = new Intent(getContext(), TDeviceDiaryActivity.class);
                            intent.putExtra("device", device);
                            startActivity(intent);

                        } else {
                            DialogUtil.showButtonsDialog(getContext(), "设备已离线，请检查：", "1.智居盒子是否正常运行。\n2.设备是否通电并正常工作。\n3.请尽量避免设备与盒子之间有遮挡物。\n4.请减小设备与盒子间距离刷新重试。\n5.若问题仍存在，请重新添加该设备。", "刷新列表", "取消",new MainRefreshClickListener(this));
                        }

                    } else if (subDevice.getDevtype() == 2) {
                        DialogUtil.showButtonsDialog(getContext(), "智居盒子已离线，请检查：", "1.设备是否通电并正常工作。\n2.盒子连接的路由器是否正常工作。\n3.设备是否被其他人重置、绑定。\n4.若问题仍存在，请重置后重新添加。欢迎提出反馈意见，帮助我们提升体验。", "刷新列表", "取消",new MainRefreshCancelListener(this));
                    } else if (subDevice.getDevtype() == 6 || subDevice.getDevtype() == 7 || subDevice.getDevtype() == 8 || subDevice.getDevtype() == 9) {
                        DialogUtil.showButtonsDialog(getContext(), "设备已离线，请检查：", "1.路由器是否正常工作。\n2.设备是否通电并正常工作。\n3.设备面板WiFi图标是否闪烁。\n4.若问题仍存在，请重新添加该设备。", "刷新列表", "取消",new MainRefreshOkListener(this));
                    }
                } else {
                    // Online: devtypes 2, 4, 5 and 6 to 9 have their own screens or loaders;
                    // others open a web page when the sub-device has a URL, and the diary when it
                    // has none.
                    if (subDevice.getDevtype() == 2) {
                        Intent intent = new Intent(getContext(), TEditDeviceActivity.class);
                        intent.putExtra("device", device);
                        startActivity(intent);
                    } else if (subDevice.getDevtype() == 4) {
                        loadCameraDevice(device);
                    } else if (subDevice.getDevtype() == 5) {
                        queryDeviceInfo(device);
                        selectedDevice = device;
                    } else if (subDevice.getDevtype() == 6) {
                        Intent intent = new Intent(getContext(), TAirConditionAcitivity.class);
                        intent.putExtra("device", device);
                        // The screens for devtypes 6 to 9 each receive the device plus the
                        // sub-device type identifier as deviceid.
                        intent.putExtra("deviceid", subDevice.getTypeIdentifier());
                        startActivity(intent);
                    } else if (subDevice.getDevtype() == 7) {
                        Intent intent = new Intent(getContext(), TAirCleanerActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("deviceid", subDevice.getTypeIdentifier());
                        startActivity(intent);
                    } else if (subDevice.getDevtype() == 8) {
                        Intent intent = new Intent(getContext(), TWaterHeaterActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("deviceid", subDevice.getTypeIdentifier());
                        startActivity(intent);
                    } else if (subDevice.getDevtype() == 9) {
                        Intent intent = new Intent(getContext(), TWaterCleanerActivity.class);
                        intent.putExtra("device", device);
                        intent.putExtra("deviceid", subDevice.getTypeIdentifier());
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(subDevice.getUrl())) {
                        if (TextUtils.equals(device.getSn(), "lumi.curtain")) {
                            TWebDetailActivity.start(getContext(), "设备操控", subDevice.getUrl() + ParamsUtils.buildRequestParams(getContext()) + "&devid=" + device.getDevid(), device, false);
                        } else {
                            TWebNoBarActivity.start(getContext(), "设备操控", subDevice.getUrl() + ParamsUtils.buildRequestParams(getContext()) + "&devid=" + device.getDevid(), device, false);
                        }

                    } else {
                        Intent intent = new Intent(getContext(), TDeviceDiaryActivity.class);
                        intent.putExtra("device", device);
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showToast(TApplication.getContext(), "当前网络不可用，请检查你的网络设置");
            }
        } else {
            ToastUtil.showToast(TApplication.getContext(), "设备联网异常，请保持网络通畅");
        }
    }

    @Override
    public void onItemLongClick(View view, int position, TDevice device, SubDevice subDevice) {
        if (device == null) {
            ToastUtil.showToast(TApplication.getContext(), "获取设备信息失败，请重试");
        } else {
            device.setNew(false);
            if (subDevice != null) {
                if (CommonUtils.isGuestUser()) {
                    dialogItems = new CharSequence[]{"置顶设备", "设置设备"};
                } else {
                    dialogItems = new CharSequence[]{"置顶设备"};
                }
                showDeviceMenu(position, device, subDevice);
            } else {
                ToastUtil.showToast(TApplication.getContext(), "设备联网异常，请保持网络通畅");
            }
        }
    }

    @Override
    public void onSettingClick(int position, TDevice device, SubDevice subDevice) {
        if (subDevice != null) {
            if (subDevice.getDevtype() == 0) {
                DialogUtil.showButtonsDialog(getContext(), "设备已离线，请检查：", "1.智居盒子是否正常运行。\n2.设备是否通电并正常工作。\n3.请尽量避免设备与盒子之间有遮挡物。\n4.请减小设备与盒子间距离刷新重试。\n5.若问题仍存在，请重新添加该设备。", "刷新列表", "取消",new MainRefreshDismissListener(this));

            }
        }
    }

    /**
     * Sets isLoading before the channel request, so while it stays set, further taps start no new
     * request; the handler gets the fragment and the device.
     */
    private void loadCameraDevice(TDevice device) {
        if (!isLoading) {
            isLoading = true;
            CameraManager lcCameraAccount = CameraManager.getInstance();
            lcCameraAccount.requestChannels(new ChannelPlayHandler(this, device));
        }
    }


    /**
     * Runs DeviceInfoFetcher on a new background thread with the fragment and device.
     */
    public void queryDeviceInfo(TDevice device) {
        if (!isLoading) {
            if (device == null) {
                ToastUtil.showToast(TApplication.getContext(), "获取设备信息失败");
            } else {
                new Thread(new DeviceInfoFetcher(this, device)).start();
            }
        }
    }


    private void showDeviceMenu(final int position, final TDevice device, final SubDevice subDevice) {
        // The first entry shows one of two labels, chosen by whether getTop() is 0.
        if (device.getTop() == 0) {
            dialogItems[0] = "置顶设备";
        } else {
            dialogItems[0] = "取消置顶";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The menu listener receives the fragment, sub-device, device and row position.
        builder.setItems(dialogItems, new DeviceMenuClickListener(this,subDevice,device,position));
        builder.create().show();
    }


    /**
     * Shows the delete progress message, then asks DeviceApi to delete the camera; the device id
     * is sent as a string and CameraDeleteCallback gets the fragment and device.
     */
    final void cameraDelete(String uid, final TDevice device, String session) {
        showLoadingDialog(getString(R.string.loaddding_delete_message));
        new DeviceApi().deleteCamera(uid, device.getSn(), session, device.getDevid() + "", device.getOpenid(), new CameraDeleteCallback(this,device));
    }


    /**
     * Fetches the delete confirmation for the device id behind a loading dialog; the callback
     * keeps the device, sub-device and row position.
     */
    final void getDeleteTips(TDevice device, SubDevice subDevice, int position) {
        showLoadingDialog(getString(R.string.loaddding_message));
        new DeviceApi().getDeleteDeviceConfirm(device.getDevid(), new DeleteDeviceCallback(this,device,subDevice,position));
    }


    /**
     * Dismisses any open loading dialog first so the delete message replaces it; user id and
     * session come from the current TApplication account.
     */
    final void removeDevice(TDevice tDevice) {
        dismissLoadingDialog();
        showLoadingDialog(getString(R.string.loaddding_delete_message));
        new HaierDeviceApi().updateDevice(tDevice.getDevid(), tDevice.getSn(), TApplication.getUserAccount().getUserId(), TApplication.getUserAccount().getSession(), tDevice.getOpenid(), tDevice.getOpenid(), new DeviceQuickSetDeleteCallback(this,tDevice));

    }

    /**
     * Sends the sub-device serial and the device id to updateDeviceStatus behind a delete progress
     * message; the callback gets the fragment and device.
     */
    final void deleteDevice(SubDevice subDevice, TDevice device, int position) {
        showLoadingDialog(getString(R.string.loaddding_delete_message));
        new DeviceApi().updateDeviceStatus(subDevice.getSn(), device.getDevid(), new DeviceRemoveCallback(this,device));
    }

    @com.squareup.otto.Subscribe
    public void changeRoomList(RoomChangeEvent event) {
        if (event.getType() == 1) {
            showRoomDevices(presenter.loadDevicesByRoom(roomList), event.getPosition());
            roomNameText.setText(roomList.get(event.getPosition()).getRoomname());
        } else if (event.getType() == 2) {
            roomList.clear();
            roomList.addAll(event.getRoomList());
            roomAdapter.notifyDataSetChanged();
            if (roomList.size() >= 2) {
                roomPopup.setWidth(-2);
                roomPopup.setHeight(DensityUtil.dip2px(getContext(), 177));
            } else {
                roomPopup.setWidth(-2);
                roomPopup.setHeight(-2);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshDevData(String command) {
        if (TextUtils.equals(command, "quicksetsuccess")) {
            refreshLayout.setRefreshing(true);
            timeoutHandler.sendEmptyMessageDelayed(1, 15000);
            roomList.clear();
            roomList.addAll(roomStore.loadRooms(getContext(), homeId));
            if (selectedRoomPosition >= roomList.size()) {
                selectedRoomPosition = -1;
            }
            if (selectedRoomPosition == -1) {
                showAllDevices(presenter.loadDevicesByRoom(roomList));
            } else {
                showRoomDevices(presenter.loadDevicesByRoom(roomList), selectedRoomPosition);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onRefreshData(String command) {
        // Ignored until initData has run; starts the spinner only if it is not already running,
        // then takes the swipe path.
        if (command.equals("refresh_all") && dataLoaded) {
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            onRefresh();
        }
    }
    @com.squareup.otto.Subscribe
    public void refreshHaierStatus(THaierStatusInfo info){
        // Any status payload carrying a JSON object triggers a cache reload and redraw.
        if (info != null && info.getJsonObject() != null) {
            refreshRoomData();
        }
    }
    @com.squareup.otto.Subscribe
    public void updateDevStatus(ShareParams params){
        if (params != null){
            refreshRoomData();
        }
    }

    @com.squareup.otto.Subscribe
    public void updateCurrentData(String command){
        if (TextUtils.equals(command,"refresh")){
            refreshRoomData();
        }else if (TextUtils.equals(command,"refresh_data")){
            reloadRooms();
        }
    }

    @com.squareup.otto.Subscribe
    public void updateFromNet(String command){
        // Same as a swipe, but no spinner is started here.
        if (TextUtils.equals(command,"refresh_from_net")){
            onRefresh();
        }
    }
    @Override
    public void onDestroyView() {
        MainThreadBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Clears pending messages, including a 15 s timeout, so neither handler acts after the
     * fragment is gone. The fragment unregisters from the bus in onDestroyView, so no events reach
     * a destroyed view.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Thin wrappers over the base class loading indicator; removeDevice calls dismissLoadingDialog
     * before showing a new message.
     */
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }
}

/*
 * Shows one of two router device lists in a RecyclerView. Which list depends on the category
 * string that newInstance stores in the arguments. The online list shows connected devices, which
 * can be opened for editing or blocked. The blacklist shows blocked devices, which can be removed
 * after a confirm dialog. onCreateView builds the list, picks the adapter mode and starts the
 * matching RouterApi fetch, passing this fragment to a callback object. The two backing lists
 * belong to this fragment and are shared by reference with the adapter, so a change to them
 * followed by notifyDataSetChanged updates the screen. The fragment joins MainThreadBus during
 * creation and leaves it in onDestroy.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TConnectDevice;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevice;
import com.lorvelia.smarthome.net.entity.router.TForbiddenInfo;
import com.lorvelia.smarthome.ui.base.TBaseFragment;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.view.TDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TDevManageListFragment extends TBaseFragment implements TDeviceManageAdapter.ConnectDeviceClickListener, TDeviceManageAdapter.ForbiddenDeviceRemoveListener, TDeviceManageAdapter.ConnectDeviceBlockListener {
    /**
     * Category key read from the arguments. It is empty when there are no arguments; then no
     * adapter or fetch is set up and both bus handlers ignore events.
     */
    private String category;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set in initData only for the two known categories, and stays null for any other value.
     */
    TDeviceManageAdapter adapter;
    /**
     * Handed by reference to the adapter in online mode, so whatever fills this list must notify
     * the adapter for rows to appear.
     */
    List<TConnectDevice> connectDevices = new ArrayList<>();
    /**
     * Handed by reference to the adapter in blacklist mode; changeBlackList appends to it
     * directly.
     */
    List<TForbiddenDevice> forbiddenDevices = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView must exist before initData runs, because initData attaches the adapter
        // to it.
        initActivityAndInflater();
        initData();
        return rootView;
    }

    private void initActivityAndInflater() {
        rootView = inflater.inflate(R.layout.fragment_share_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change its own size, which lets it skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new TDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    private void initData() {
        // Registered before any fetch starts so bus events reach the two @Subscribe handlers. This
        // pairs with the unregister in onDestroy.
        MainThreadBus.getInstance().register(this);
        this.category = getArguments() != null ? getArguments().getString("deviceCategory") : "";
        if (!TextUtils.isEmpty(category)) {
            if ("在线设备".equals(category)) {
                // Online mode passes only the connected list, so the adapter's blacklist listener
                // stays unset.
                adapter = new TDeviceManageAdapter(connectDevices, null);
                adapter.setConnectClickListener(this);
                adapter.setBlockListener(this);
                recyclerView.setAdapter(adapter);
                showLoading(getResources().getString(R.string.loaddding_message));
                new RouterApi().fetchConnectedDevices(new DeviceListCallback(this));
            } else if ("黑名单列表".equals(category)) {
                // Blacklist mode passes only the blocked list and, unlike online mode, shows no
                // loading dialog before fetching.
                adapter = new TDeviceManageAdapter(null, forbiddenDevices);
                recyclerView.setAdapter(adapter);
                adapter.setForbiddenRemoveListener(this);
                new RouterApi().fetchForbiddenDevices(new ForbiddenListCallback(this));
            }
        }
    }

    /**
     * Used by TDevManagePagerAdapter. The category must equal one of the two strings initData
     * compares against, or the page stays empty.
     */
    public static TDevManageListFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceCategory", category);
        TDevManageListFragment manageListFragment = new TDevManageListFragment();
        manageListFragment.setArguments(bundle);
        return manageListFragment;
    }

    @Override
    public void onConnectDeviceClick(View view, int position, TConnectDevice item) {
        Intent intent = new Intent(getContext(), TRouterDeviceEditActivity.class);
        intent.putExtra("router_info", item);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    @Subscribe
    public void changeBlackList(TForbiddenDevice device) {
        if ("黑名单列表".equals(category)) {
            if (forbiddenDevices != null) {
                forbiddenDevices.add(device);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void updateRateInfo(TConnectDevice device) {
        if ("在线设备".equals(category)) {
            for (TConnectDevice connectDevice : connectDevices) {
                if (connectDevice.getMacAddress().equals(device.getMacAddress())) {
                    connectDevice.setUpLimit(device.getUpLimit());
                    connectDevice.setDownLimit(device.getDownLimit());
                    connectDevice.setNickName(device.getNickName());
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onConnectDeviceBlock(View view, int position, TConnectDevice item) {
        blockDevice(item);
    }

    /**
     * Wraps this one device in a TForbiddenInfo with action add, serializes it with Gson and sends
     * it; the callback receives both the fragment and the original device. Appending "" turns a
     * null host name or MAC into the text "null" rather than a null field.
     */
    private void blockDevice(TConnectDevice device) {
        Gson gson = new Gson();
        TForbiddenInfo deviceInfo = new TForbiddenInfo();
        deviceInfo.setEnabled("1");
        deviceInfo.setAction("add");
        TForbiddenDevice forbiddenDevice = new TForbiddenDevice();
        forbiddenDevice.setHost(device.getHostName() + "");
        forbiddenDevice.setMacAddress(device.getMacAddress() + "");
        List<TForbiddenDevice> list = new ArrayList<>();
        list.add(forbiddenDevice);
        deviceInfo.setList(list);
        showLoading(getString(R.string.loaddding_message));
        new RouterApi().setForbiddenDevices(gson.toJson(deviceInfo), new AddForbiddenCallback(this, device));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the online page pauses, the current row count is posted on the bus; with 5
        // connected devices it posts 5.
        if ("在线设备".equals(category) && connectDevices != null) {
            MainThreadBus.getInstance().postOnlineCount(connectDevices.size());
        }
    }

    @Override
    public void onForbiddenDeviceRemove(View view, final int position, TForbiddenDevice item) {
        // Only asks for confirmation here. The dialog listener receives this fragment and the
        // tapped position.
        DialogUtil.showButtonsDialog(getContext(), "", "是否确认移出黑名单？", "确定", "取消", new DeleteDeviceClickListener(this, position));
    }


    /**
     * Sends a del action for the device at position, mirroring blockDevice. The list itself is not
     * changed here, and the callback receives the position. The position must still be valid in
     * forbiddenDevices or get throws.
     */
    void removeForbiddenDevice(int position) {
        TForbiddenInfo deviceInfo = new TForbiddenInfo();
        List<TForbiddenDevice> list = new ArrayList<>();
        list.add(forbiddenDevices.get(position));
        deviceInfo.setEnabled("1");
        deviceInfo.setAction("del");
        deviceInfo.setList(list);
        String postData = new Gson().toJson(deviceInfo);
        showLoading(getString(R.string.loaddding_message));
        new RouterApi().setForbiddenDevices(postData, new DeleteDeviceCallback(this, position));
    }


}

/*
 * Handles a choice from the device menu dialog, matched by the chosen index in
 * fragment.dialogItems. Without network it only dismisses the dialog and shows a toast. A delete
 * choice is routed by sub-device type: types 4 and 5 open a camera delete confirmation, type 2
 * asks to unbind the gateway first, and other types request delete tips from the server. The pin
 * choices toggle the device's top flag, save it, re-sort the list and refresh the adapter, and the
 * settings choice opens the device edit screen.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.Collections;

class DeviceMenuClickListener implements DialogInterface.OnClickListener {
    final TDeviceFragment fragment;
    final SubDevice subDevice;
    final TDevice device;
    /**
     * Adapter position of the device, handed on to getDeleteTips.
     */
    final int position;

    DeviceMenuClickListener(TDeviceFragment $this, SubDevice subDevice, TDevice device, int position) {
        this.fragment = $this;
        this.subDevice = subDevice;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int intItem) {
        if (!fragment.isNetConnected) {
            dialog.dismiss();
            ToastUtil.showToast(TApplication.getContext(), fragment.getString(R.string.no_network));
        } else {
            // Choices are matched by their label text, so a label that equals none of these
            // strings does nothing.
            if (fragment.dialogItems[intItem].equals("删除设备")) {
                // Delete is ignored without any message when the fragment's device list is null or
                // empty.
                if (fragment.deviceList != null && fragment.deviceList.size() > 0) {
                    dialog.dismiss();

                    if (subDevice.getDevtype() == 4 || subDevice.getDevtype() == 5) {
                        // Type 4 sends "1" with the token from CameraManager; type 5 sends "0"
                        // with the EZOpenSDK access token.
                        String isCamera = subDevice.getDevtype() == 4 ? "1" : "0";
                        String token;
                        if (subDevice.getDevtype() == 4) {
                            token = CameraManager.getInstance().getToken();
                        } else {
                            token = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken().toString();
                        }
                        DialogUtil.showConfirmDialogWithCancel(fragment.getContext(), "", fragment.getString(R.string.delete_camera_confirm), new CameraDeleteConfirmListener(this, isCamera, token));
                    } else if (subDevice.getDevtype() == 2) {//如果是网关 删除网关之前先解绑网关
                        // The gateway is read after change2ShareDb; only the first stored row is
                        // offered for unbinding, and an empty result shows a refresh hint.
                        TApplication.change2ShareDb();
                        ArrayList<TGateWay> gateWays = TApplication.getLiteOrm().query(TGateWay.class);
                        if (null != gateWays && gateWays.size() != 0) {
                            TGateWay gateWay = gateWays.get(0);
                            DialogUtil.showConfirmDialog(TApplication.getContext(), null, fragment.getString(R.string.unbind_gateway_tip), new GatewayUnbindConfirmListener(this, gateWay));
                        } else {
                            ToastUtil.showToast(TApplication.getContext(), "获取设备信息出错，请刷新重试");
                        }
                    } else {
                        fragment.getDeleteTips(device, subDevice, position);
                    }
                }

            } else if (fragment.dialogItems[intItem].equals("置顶设备") || fragment.dialogItems[intItem].equals("取消置顶")) {
                // Pinning sets top to 1 and time to now; unpinning resets both to 0, and
                // Collections.sort then reorders the list by TDevice's natural ordering.
                if (device.getTop() == 0) {
                    ToastUtil.showToast(TApplication.getContext(), "已置顶");
                    device.setTop(1);
                    device.setTime(System.currentTimeMillis());
                } else {
                    ToastUtil.showToast(TApplication.getContext(), "已取消置顶");
                    device.setTop(0);
                    device.setTime(0);
                }
                TApplication.change2ShareDb();
                TApplication.getLiteOrm().update(device);
                if (fragment.deviceList != null)
                    Collections.sort(fragment.deviceList);
                fragment.deviceAdapter.notifyDataSetChanged();

            } else if (fragment.dialogItems[intItem].equals("设置设备")) {
                Intent in = new Intent(fragment.getContext(), TEditDeviceActivity.class);
                in.putExtra("device", device);
                fragment.startActivity(in);
            }
        }
    }
}

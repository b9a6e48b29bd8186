/*
 * Handles the server response to registering a device found by SmartLink, and stops SmartLink
 * configuration first in either case. A response with data builds a TDevice from the returned id
 * and the found and selected device details. It posts that device and a DeviceEvent on the
 * main-thread bus, then opens the quick configuration screen. Empty data or an error leads to the
 * bind failure page.
 */
package com.lorvelia.smarthome.haier.add;

import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeviceBindCallback implements ResponseListener<TDeviceId>
{
    final SmartLinkCallback smartLinkCallback;

    DeviceBindCallback(SmartLinkCallback smartLinkCallback)
    {
        this.smartLinkCallback = smartLinkCallback;
    }

    @Override
    public void onSuccess(ApiResponse<TDeviceId> response)
    {
        smartLinkCallback.activity.stopConfig();

        // A successful response without a device id still counts as a failed bind.
        if(response.getData() == null)
        {
            smartLinkCallback.activity.bindFailed();
            ToastUtil.showToast(smartLinkCallback.activity,"绑定失败");
        }
        else
        {
            Intent intent = new Intent(smartLinkCallback.activity, TQuickConfigActivity.class);
            TDevice device = new TDevice();
            device.setDevid(response.getData().getDevid());
            device.setOnline(1);
            device.setDevname(smartLinkCallback.activity.subDevice.getCatname());
            device.setOpenid(smartLinkCallback.activity.foundDevice.getDeviceId());
            device.setSn(smartLinkCallback.activity.subDevice.getSn());
            device.setTypeIdentifier(smartLinkCallback.activity.foundDevice.getUplusId());
            intent.putExtra("device", device);
            // Both the bare device and the wrapping DeviceEvent are posted, so subscribers of
            // either type receive it.
            MainThreadBus.getInstance().post(device);
            DeviceEvent deviceEvent = new DeviceEvent();
            deviceEvent.setDevice(device);
            MainThreadBus.getInstance().post(deviceEvent);

            smartLinkCallback.activity.startActivity(intent);
            smartLinkCallback.activity.finish();
        }
    }

    @Override
    public void onError(RequestError error)
    {
        // The toast shows the fixed bind-failed text when there is no error or no message, or when
        // the code is 30005; otherwise it shows the server message.
        if (error == null || error.getMessage() == null)
        {
            Toast.makeText(smartLinkCallback.activity, "绑定失败", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (error.getCode() != 30005)
            {
                Toast.makeText(smartLinkCallback.activity, error.getMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
            else
            {
                Toast.makeText(smartLinkCallback.activity, "绑定失败", Toast.LENGTH_SHORT).show();
            }
        }

        // Only code 30005 is stored on the activity, and bindFailed then passes it to the result
        // page as errorcode.
        if (error != null && error.getCode() == 30005)
        {
            smartLinkCallback.activity.errorCode = error.getCode();
        }

        smartLinkCallback.activity.stopConfig();
        smartLinkCallback.activity.bindFailed();
    }

    @Override
    public void onFinish()
    {

    }
}

/*
 * Receives the SmartLink outcome and decides whether to register the device with the server. With
 * an OK status and a device whose uplus id matches the selected category's type identifier, it
 * calls HaierDeviceApi.registerDevice with the user session, ids and stored key. The reply goes to
 * a DeviceBindCallback built on this object. A null device, a type mismatch or a non-OK status
 * goes to the failure page.
 */
package com.lorvelia.smarthome.haier.add;

import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.haier.UserAccount;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

class SmartLinkCallback implements IuSDKSmartLinkCallback
{
    final TBindHaierActivity activity;

    SmartLinkCallback(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSmartLinkCallback(uSDKDevice device, uSDKErrorConst uSDKErrorConst)
    {
        if(uSDKErrorConst==uSDKErrorConst.RET_USDK_OK)
        {
            // Stored before the checks because DeviceBindCallback later reads foundDevice for the
            // device id and uplus id.
            activity.foundDevice = device;
            if (activity.foundDevice == null)
            {
                ToastUtil.showToast(activity, "获取设备信息失败");
                activity.bindFailed();
            }
            else if(!TextUtils.equals(activity.foundDevice.getUplusId(), activity.subDevice.getTypeIdentifier()))
            {
                ToastUtil.showToast(activity, "当前添加设备类型与所选分类不一致");
                activity.bindFailed();
            }
            else
            {
                UserAccount account = TApplication.getUserAccount();
                new HaierDeviceApi().registerDevice(account.getSession(), activity.foundDevice.getDeviceId(),
                        activity.subDevice.getSn(), activity.subDevice.getCatname(), activity.foundDevice.getDeviceId(), account.getUserId(),
                        activity.foundDevice.getUplusId(),
                        UserUtils.getStoredUserKey(),
                        new DeviceBindCallback(this));
            }
        }
        else
        {
            ToastUtil.showToast(activity, "智能设备入网失败");
            activity.bindFailed();
            activity.stopConfig();
        }
    }
}

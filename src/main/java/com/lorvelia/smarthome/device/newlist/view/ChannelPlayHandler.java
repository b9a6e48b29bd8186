/*
 * Receives the result of a camera channel lookup and opens the player for the matching channel.
 * When what is 0, the result data is read as a list of ChannelInfo, and the first entry whose
 * device code equals the device's openid is passed with the device to MediaPlayActivity. An empty
 * list, no match, or any other what value all show the same toast saying the camera was unbound or
 * deleted.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.MediaPlayActivity;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

/**
 * 获取通道信息后跳转播放的处理器
 */
class ChannelPlayHandler extends Handler {
    final TDeviceFragment fragment;
    final TDevice device;

    ChannelPlayHandler(TDeviceFragment $this, TDevice device) {
        this.fragment = $this;
        this.device = device;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        // Cleared before any branch, so every result, found or not, ends the loading state.
        fragment.isLoading = false;
        if (msg.what == 0) {
            List<ChannelInfo> _DATA = (List<ChannelInfo>) result.data;
            if (_DATA != null && (_DATA != null && _DATA.size() > 0)) {
                for (ChannelInfo dateInfo : _DATA) {
                    if (device.getOpenid().equals(dateInfo.getDeviceCode())) {
                        Intent intent = new Intent(fragment.getContext(), MediaPlayActivity.class);
                        intent.putExtra("CHANNEL_INFO", dateInfo);
                        intent.putExtra("device", device);
                        fragment.startActivity(intent);
                        return;
                    }
                }
                // Reached only when no channel's device code equals the openid.
                ToastUtil.showToast(TApplication.getContext(), "该摄像头已被解绑或已被删除，请删除后重新添加");
            } else {
                ToastUtil.showToast(TApplication.getContext(), "该摄像头已被解绑或已被删除，请删除后重新添加");
            }
        } else {
            ToastUtil.showToast(TApplication.getContext(), "该摄像头已被解绑或已被删除，请删除后重新添加");
        }
    }
}

/*
 * Handles the server reply to saving the quick-config form. On success it updates the local
 * gateway or device record depending on the sub-device type and broadcasts a quick-set success
 * event. It then either returns the edited device to the caller or opens the add-result screen. On
 * error it only shows a toast and keeps the form open.
 */
package com.lorvelia.smarthome.device.add.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class QuickConfigSaveCallback implements ResponseListener<Integer> {
    final TQuickConfigActivity parent;

    QuickConfigSaveCallback(TQuickConfigActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        parent.dismissLoadding();
        // Devtype 2 is the same value FindGateSubDevClickListener queries for gateways; every
        // other type goes through saveOrUpdateDevice.
        if (parent.subDevice.getDevtype() == 2) {

            parent.saveOrUpdateGateway();

        } else {

            parent.saveOrUpdateDevice();
        }

        //发送快速配置成功事件
        MainThreadBus.getInstance().post("quicksetsuccess");

        // For devtype 0, the edited name and chosen room are copied onto the device and stored.
        // The device is then handed back with RESULT_OK, so the screen that started this one gets
        // the updated device instead of the result screen.
        if (parent.subDevice.getDevtype() == 0) {
            parent.device.setDevname(parent.editDevName.getText().toString());
            parent.device.setRoomid(parent.roomId);
            parent.device.setRoomName(parent.roomName);
            parent.liteOrm.update(parent.device);
            Intent intent = new Intent();
            intent.putExtra("device", parent.device);
            parent.setResult(Activity.RESULT_OK, intent);
            parent.finish();
        } else {
            Intent intent = new Intent(parent, TAddResultActivity.class);
            intent.putExtra("roomid", parent.roomId);
            intent.putExtra("subDevice", parent.subDevice);
            intent.putExtra("installResult", true);
            parent.startActivity(intent);
            parent.finish();
        }
    }

    @Override
    public void onError(RequestError error) {
        parent.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(parent.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Unlike the success path, the activity is not finished here, so the user can change
            // the form and save again.
            Toast.makeText(parent.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        parent.dismissLoadding();
    }
}

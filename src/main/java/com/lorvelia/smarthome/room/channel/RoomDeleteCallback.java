/*
 * Handles the server reply to a room deletion. When the reply's data is 1, it shows a success
 * toast, returns the deleted room in a result intent with code 2 and closes the activity. Any
 * other reply, or a request error, shows a toast and leaves the screen open.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.room.TRoom;

class RoomDeleteCallback implements ResponseListener<Integer> {

    final TEditRoomActivity activity;
    final TRoom room;

    RoomDeleteCallback(TEditRoomActivity activity, TRoom room) {
        this.activity = activity;
        this.room = room;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // The loading indicator is hidden in onSuccess, in onError and again in onFinish, so every
        // path that reaches a callback clears it.
        activity.dismissLoadding();
        // Null data is treated like any value other than 1.
        if (response.getData() != null && response.getData().intValue() == 1) {
            Toast.makeText(activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
            activity.intent = new Intent();
            activity.intent.putExtra("room", room);
            // Result code 2 marks a deletion, while the save path uses 1, so the caller can tell
            // the two apart.
            activity.setResult(2, activity.intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "服务器数据异常，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}

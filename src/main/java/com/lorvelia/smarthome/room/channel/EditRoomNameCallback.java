/*
 * Handles the server reply to a room rename. When the reply's data is 1, it stores the new name on
 * the activity's room, returns that room in a result intent with code 1, shows a success toast and
 * closes the activity. Any other reply, or a request error, only hides the loading indicator and
 * shows a toast, so the user stays on the edit screen.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class EditRoomNameCallback implements ResponseListener<Integer>{

    final TEditRoomNameAcitvity activity;
    final String name;

    EditRoomNameCallback(TEditRoomNameAcitvity acitvity, String name) {
        this.activity = acitvity;
        this.name = name;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> headApiResponse) {
        activity.dismissLoadding();
        // A null data field counts as a failure, the same as any value other than 1.
        if (headApiResponse.getData() != null && headApiResponse.getData().intValue() == 1) {
            activity.room.setRoomname(name);
            Intent intent = new Intent();
            // The whole room object goes back under "room", so the caller receives the updated
            // name together with the rest of the room.
            intent.putExtra("room", activity.room);
            activity.setResult(1, intent);
            ToastUtil.showToast(activity, "编辑房间成功");
            activity.finish();
        } else {
            Toast.makeText(activity, "服务器数据异常，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RequestError requestError) {
        activity.dismissLoadding();
        // If the error carries no message, a fixed failure text is shown.
        if (!TextUtils.isEmpty(requestError.getMessage())) {
            Toast.makeText(activity.context, requestError.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "编辑房间失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFinish() {

    }
}

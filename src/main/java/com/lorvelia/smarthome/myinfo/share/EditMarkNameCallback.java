/*
 * Handles the server reply to saving a mark name in TEditMarkNameActivity. A data value of 1
 * returns the new name to the caller as the "markName" extra. It also writes the name into the
 * activity's shareInfo and its LiteOrm row, then closes the screen. Any other value only shows a
 * retry toast and keeps the editor open.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class EditMarkNameCallback implements ResponseListener<Integer> {

    final TEditMarkNameActivity activity;

    EditMarkNameCallback(TEditMarkNameActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() == 1) {
            Intent intent = new Intent();
            intent.putExtra("markName", activity.markName);
            // The result is set before finish, so TShareInfoEditActivity.onActivityResult receives
            // the name under EDIT_MARK_NAME with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent);
            if(activity.shareInfo != null){
                activity.shareInfo.setMarkName(activity.markName);
                activity.liteOrm.update(activity.shareInfo);
                // The updated TShareInfo is posted on the bus only when its uid, as text, equals
                // the stored user key.
                if (TextUtils.equals(UserUtils.getStoredUserKey(),activity.shareInfo.getUid()+"")){
                    MainThreadBus.getInstance().post(activity.shareInfo);
                }
            }else{
                // Even without a shareInfo, the caller still gets RESULT_OK with the new name and
                // the screen still finishes; only the local row is left unchanged.
                ToastUtil.showToast(activity, "本地数据更新失败");
            }
            activity.dismissLoadding();
            activity.finish();
        }else{
            ToastUtil.showToast(activity, "备注失败，请重试");
        }
    }

    @Override
    public void onError(RequestError error) {
        // The server's message is preferred, and a fixed fallback is used when it is null or
        // empty; the editor stays open either way.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity.context, error.getMessage());
        }else{
            ToastUtil.showToast(activity.context, "备注失败");
        }
        activity.dismissLoadding();
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}

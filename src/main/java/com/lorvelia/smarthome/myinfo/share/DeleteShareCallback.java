/*
 * Handles the reply to a share deletion started from TShareInfoEditActivity. The loading indicator
 * is hidden on success, on error and in onFinish. A data value of 1 posts refresh events on
 * MainThreadBus and closes the activity. Any other value, or an error, leaves the screen open with
 * a toast. The TShareInfo given at construction decides which refresh events are posted.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeleteShareCallback implements ResponseListener<Integer> {

    final TShareInfoEditActivity activity;
    final TShareInfo info;

    DeleteShareCallback(TShareInfoEditActivity act, TShareInfo item) {
        this.activity = act;
        this.info = item;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // The loading indicator is hidden before the result is checked, so it is gone whether the
        // delete succeeded or not.
        activity.dismissLoadding();
        if (response.getData() == 1) {
            ToastUtil.showToast(activity, "删除成功");
            /*切换帐号*/
            try {
                // If the share just left belongs to the stored user key, the key and "shareUid"
                // switch to getUserId and both refresh events are posted. Otherwise only the
                // share list is refreshed.
                if (TextUtils.equals(info.getUid()+ "", UserUtils.getStoredUserKey())){
                    // The stored key and the "shareUid" preference are both set from getUserId, so
                    // later reads of either no longer point at the uid of the removed share.
                    UserUtils.saveUserKey(UserUtils.getUserId());
                    PrefsUtils.putString("shareUid", UserUtils.getUserId()+"");
                    // "refresh_all" is posted before "refresh_sharelist", so subscribers to the
                    // wider refresh see the switched key first.
                    MainThreadBus.getInstance().post("refresh_all");
                    MainThreadBus.getInstance().post("refresh_sharelist");
                }else{
                    MainThreadBus.getInstance().post("refresh_sharelist");
                }
            }catch (Exception e){
                // An exception during the switch is only printed, so the activity still finishes
                // below.
                e.printStackTrace();
            }
            // The activity finishes only on success; a failure keeps the detail screen open so the
            // user can retry.
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "删除失败，请重试");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // The server's message is preferred, and a fixed delete-failed text is used when it is
        // null or empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity,  error.getMessage());
        } else {
            ToastUtil.showToast(activity, "删除失败");
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}

/*
 * Handles the server reply to a nickname change started by TEditUserInfoAcitvity.netModifyNick. On
 * success it writes the nickname into the activity's user, redraws the profile and stores the user
 * through UserUtils. It then posts the user on MainThreadBus, where TMyInfoFrament.onUserChanged
 * redraws the "me" tab. Both outcomes hide the loading indicator themselves, because onFinish does
 * nothing.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * Applies the new nickname locally once the server accepts it (as SexModifyCallback does for the sex),
 * and hands the updated user to the screens that show the name.
 */
class NickModifyCallback implements ResponseListener<String> {
    final TEditUserInfoAcitvity activity;
    /**
     * The value that was sent to the server; it is applied locally only after success.
     */
    final String nick;

    NickModifyCallback(TEditUserInfoAcitvity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        // Without a user on the activity nothing is stored, and the server's reply text is shown
        // instead.
        if (activity.user != null) {
            activity.user.setNick(nick);
            activity.setUserData(activity.user);
            UserUtils.saveUser(activity.user);
            ToastUtil.showToast(activity, "更新成功");
            MainThreadBus.getInstance().post(activity.user);
        } else {
            ToastUtil.showToast(activity, response.getData());
        }
        activity.dismissLoadding();
    }

    @Override
    public void onError(RequestError error) {
        // Uses the error's own message when it has one, otherwise a fixed failure text.
        ToastUtil.showToast(activity.context, !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "更新失败");
        activity.dismissLoadding();
    }

    @Override
    public void onFinish() {
    }
}

/*
 * Handles the server reply to a bind-phone request made by a ModifyBindPhoneStep. On success it
 * updates the cached user, posts that user on the main-thread bus and closes the owner's activity
 * with RESULT_OK. On error it shows a toast. In either case onFinish hides the progress dialog on
 * the owner's activity.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class BindPhoneCallback implements ResponseListener<String> {


    final ModifyBindPhoneStep owner;

    BindPhoneCallback(ModifyBindPhoneStep owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse<String> o) {
        TUser user = UserUtils.getUser();
        // owner.oldPhone is overwritten with its masked form, so any later read of that field sees
        // the masked number, and that masked value is what gets stored as the user's mobiles.
        owner.oldPhone = CommonUtils.maskPhone(owner.oldPhone);
        if (user != null) {
            user.setMobiles(owner.oldPhone);
            UserUtils.saveUser(user);
        }
        // The result is set before finish so the caller's onActivityResult sees RESULT_OK; the
        // post happens outside the null check, so a null user is posted too.
        owner.getActivity().setResult(Activity.RESULT_OK);
        MainThreadBus.getInstance().post(user);
        owner.getActivity().finish();
    }

    @Override
    public void onError(RequestError error) {
        // TextUtils.isEmpty treats null as empty, so a missing or blank server message falls back
        // to the fixed text below.
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(owner.getActivity().context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.getActivity().context, "绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        owner.getActivity().hideDialog();
    }
}

/*
 * Handles the password-login reply: it picks the user id, stores the token and the bound flag,
 * sets the uid and token as common request parameters, and then requests the user details, which
 * UserDetailCallback reports to the listener.
 */
package com.lorvelia.smarthome.login;

import android.text.TextUtils;

import com.lorvelia.net.CommonParams;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.net.entity.login.TUserLogin;
import com.lorvelia.smarthome.util.common.AccountUtil;

public class UserLoginCallback implements  ResponseListener<TUserLogin> {
    private LoginManager.LoginListener listener;
    public UserLoginCallback(LoginManager.LoginListener listener){
        this.listener=listener;
    }
    @Override
    public void onError(RequestError error){
        listener.onError(error);
    }
    @Override
    public void onFinish(){

    }
    @Override
    public void onSuccess(ApiResponse<TUserLogin> response){
        String userId =response.getData().getUserId();
        // Falls back to uid when userId is null or empty.
        if (TextUtils.isEmpty(userId)){
            userId=response.getData().getUid();
        }
        AccountUtil.setToken(response.getData().getToken());
        CommonParams.put("uid", userId);
        CommonParams.put("to8to_token",response.getData().getToken());
        // Any nonzero isbind counts as bound; for example, 0 gives false, and 1 or 2 gives true.
        AccountUtil.setBound(response.getData().getIsbind() !=0);
        new TUserAPI().getUserDetail(userId,new UserDetailCallback(listener,userId));
    }
}

/*
 * Loads the user details after login and reports them to the LoginListener, retrying the request
 * on error.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;

public class UserDetailCallback implements ResponseListener<TUser> {
    private LoginManager.LoginListener listener;
    private String userId;
    private int retryCount = 0;
    public UserDetailCallback(LoginManager.LoginListener listener,String userId){
        this.listener=listener;
        this.userId=userId;
    }
    @Override
    public void onSuccess(ApiResponse<TUser> response){
        listener.onSuccess(response.getData());
    }
    @Override
    public void onError(RequestError error){
        // At most two retries: errors at counts 0 and 1 resend the request, and the third error
        // (count 2) reaches the listener, so up to three requests are made.
        if (retryCount < 2) {
            new TUserAPI().getUserDetail(userId, this);
            retryCount++;
        } else {
            listener.onError(error);
        }
    }
    @Override
    public void onFinish(){

    }
}

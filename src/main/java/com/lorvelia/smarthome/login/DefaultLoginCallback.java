/*
 * Base social-login callback that toasts on start, on error and on cancel; its onSuccess does
 * nothing, so the Sina and Weixin callbacks override it to send the result to the server.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.social.Login.LoginCallback;

import java.util.Map;

public class DefaultLoginCallback implements LoginCallback {
    @Override
    public void onStart(){
        ToastUtil.showToast(TApplication.getContext(), "认证开始");
    }
    @Override
    public void onSuccess(Map<String, String> map){

    }
    @Override
    public void onError(int code, String message){
        ToastUtil.showToast(TApplication.getContext(), message);
    }
    @Override
    public void onCancel(){
        ToastUtil.showToast(TApplication.getContext(), "认证取消");
    }
}

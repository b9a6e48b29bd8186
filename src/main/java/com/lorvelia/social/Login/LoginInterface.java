/*
 * LoginService calls onStart with the activity and the registered platform settings; QQLogin
 * forwards onSuccess and onError to its LoginCallback.
 */
package com.lorvelia.social.Login;

import android.app.Activity;

import com.lorvelia.social.PLatFormInf;

import java.util.Map;

/**
 * One platform's sign-in, started by LoginService.
 */
public interface LoginInterface {

    void onStart(Activity activity, PLatFormInf platFormInf);

    void onSuccess(Map<String, String> result);

    void onError(int code, String msg);
}

package com.lorvelia.social.Login;

import java.util.Map;

/**
 * Result of a third-party sign-in; onSuccess gets the user info keyed by TSConstans.INF_*.
 */
public interface LoginCallback {

    void onStart();

    void onSuccess(Map<String, String> result);

    void onError(int code, String message);

    void onCancel();
}

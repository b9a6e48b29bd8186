/*
 * Thin facade over the user manager from ServiceHolder, always bound to the application context.
 * It reads, saves and clears the current user and the stored user key, and also returns the
 * EZOpenSDK singleton. Each call looks up the manager again instead of keeping a reference.
 */
package com.lorvelia.smarthome.util.common;

import android.text.TextUtils;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.videogo.openapi.EZOpenSDK;

public class UserUtils {

    public static TUser getUser() {
        return ServiceHolder.getInstance().getUserManager(TApplication.getContext()).getUser();
    }

    public static void saveUser(TUser user) {
     ServiceHolder.getInstance().getUserManager(TApplication.getContext()).setCurrentUser(user);
    }

    public static void clearUser() {
     ServiceHolder.getInstance().getUserManager(TApplication.getContext()).clearUser();
    }

    public static EZOpenSDK getVideoSdk() {
        return EZOpenSDK.getInstance();
    }

    /**
     * Gives an empty string instead of null when no user is logged in.
     */
    public static String getUserId() {
        return ServiceHolder.getInstance().getUserManager(TApplication.getContext()).getUser() != null ?
            ServiceHolder.getInstance().getUserManager(TApplication.getContext()).getUser().getUserId()
            : "";
    }

    /**
     * With no stored key, the current user id is saved and returned as the key, so the first call
     * stores it. With no user that id is empty, so every call repeats this step.
     */
    public static String getStoredUserKey() {
        String key = ServiceHolder.getInstance().getUserManager(TApplication.getContext()).getStoredUserKey();
        if(TextUtils.isEmpty(key)) {
            ServiceHolder.getInstance().getUserManager(TApplication.getContext()).saveUserKey(getUserId());
            key = getUserId();
        }
        return key;
    }

    public static void saveUserKey(String userKey) {
        ServiceHolder.getInstance().getUserManager(TApplication.getContext()).saveUserKey(userKey);
    }
}

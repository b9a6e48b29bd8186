/*
 * Stores the bind flag and the token in two places: their in-memory holders and preferences under
 * "to8to_bind" and "to8to_token". The getters read only the preferences.
 */
package com.lorvelia.smarthome.util.common;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.login.TBindPhone;
import com.lorvelia.smarthome.net.entity.login.TToken;

/**
 * 账户信息相关
 */
public class AccountUtil {

    public static void setBound(boolean isBound) {
        TBindPhone.setIsBind(isBound);
        PrefsUtils.putBoolean("to8to_bind", isBound);
    }

    /**
     * Reads preferences, not TBindPhone, so it returns the last value that setBound persisted.
     */
    public static boolean isBound() {
        return PrefsUtils.getBoolean("to8to_bind", TApplication.getContext());
    }

    public static void setToken(String token) {
        TToken.setToken(token);
        PrefsUtils.putString("to8to_token", token);
    }

    public static String getToken() {
        return PrefsUtils.getString("to8to_token");
    }
}

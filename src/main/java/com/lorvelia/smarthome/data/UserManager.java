/*
 * Keeps the signed-in user in memory and mirrors it as JSON under "user" in the "userinfo"
 * preferences, next to a separate "userKey" entry. The constructor loads the stored user, so
 * isLoggedIn matches storage from the start. setCurrentUser notifies listeners and then saves, and
 * saving null turns into logout. logout sends a device-token request and removes the stored user.
 * The token field lives only in memory and is never written by this class.
 */
package com.lorvelia.smarthome.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.api.DeviceTokenApi;
import com.lorvelia.smarthome.net.entity.login.TUser;

import java.util.ArrayList;
import java.util.List;

public class UserManager {

    public interface UserListener {

        void onUserChanged(TUser user);
    }

    private String prefsName = "userinfo";
    private String prefsKey = "user";
    private String userKeyName = "userKey";
    public Context context;
    private TUser currentUser;
    private String token;
    private List<UserListener> listeners;

    public UserManager(Context context) {
        this.context = context;
        listeners = new ArrayList<>();
        reloadUser();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void reloadUser() {
        currentUser = readStoredUser();
    }

    public void logout() {

        DeviceTokenApi tokenApi = new DeviceTokenApi();
        // The request is sent before local state is cleared, and LogoutCallback ignores its
        // result. Neither userKey nor the in-memory token is cleared here.
        tokenApi.setDeviceTokenWithUid(new LogoutCallback(this));

        currentUser = null;
        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = pref.edit();
        String key = prefsKey;
        editor.remove(key);
        // commit writes synchronously, so a readStoredUser right after returns null.
        editor.commit();
    }

    public TUser readStoredUser() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        String json = pref.getString(prefsKey, null);
        TUser user = null;
        if (json != null) {
            Gson gson = new Gson();
            // UserTypeToken supplies the TUser type for Gson.
            user = gson.fromJson(json, new UserTypeToken(this).getType());
        }
        return user;
    }

    public void setCurrentUser(TUser currentUser) {
        this.currentUser = currentUser;
        // Listeners hear only about non-null users, and null entries in the list are skipped.
        // Passing null notifies no one and reaches logout through saveUser.
        if (currentUser != null) {
            for (UserListener l : listeners) {
                if (l != null) {
                    l.onUserChanged(currentUser);
                }
            }
        }
        saveUser(currentUser);
    }

    public TUser getCurrentUser() {
        return this.currentUser;
    }

    public TUser getUser() {
        return this.currentUser;
    }

    /**
     * Forgets the signed-in user here and in storage, without telling the server.
     */
    public void clearUser() {
        currentUser = null;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.remove(prefsKey);
        editor.commit();
    }

    /**
     * Key of the user whose database is in use (the sharer's uid while viewing a share); "" when unset.
     */
    public String getStoredUserKey() {
        return context.getSharedPreferences(prefsName, 0).getString(userKeyName, "");
    }

    public void saveUserKey(String userKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.putString(userKeyName, userKey);
        editor.commit();
    }

    public void saveUser(TUser user) {
        if (user != null) {
            SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
            SharedPreferences.Editor editor = pref.edit();
            Gson gson = new Gson();
            String json = gson.toJson(user);
            editor.putString(prefsKey, json);
            editor.commit();
        } else {
            // A null user becomes a full logout, including the server request, unlike clearUser.
            logout();
        }
    }

    public void addListener(UserListener l) {
        listeners.add(l);
    }

    public boolean isLoggedIn() {
        // Depends only on the in-memory user; the token is not checked.
        return currentUser != null;
    }
}

package com.lorvelia.smarthome.login;

import android.content.Intent;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.TLaunchActivity;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.social.util.MD5Util;

import org.robolectric.Robolectric;

import standin.cloud.AccountCalls;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Accounts the cloud stand-in holds, and the login screen reached from the app's start. */
class Accounts {

    /** An account as registration leaves it: password stored as the app sends it (MD5 of its lower case). */
    static CloudState.Row add(CloudServer cloud, String uid, String username, String password, String mobile) {
        CloudState.Row user = new CloudState.Row().with("uid", uid).with("token", "old" + uid).with("username", username)
                .with("nick", "nick" + uid).with("password", MD5Util.MD5(password.toLowerCase()));
        if (mobile != null)
            user.with("mobiles", mobile);
        cloud.state.users.put(uid, user);
        return user;
    }

    /**
     * Nobody signed in: the app's statics (signed-in user, common request parameters) outlive a test
     * under Robolectric, so each test starts from the state a logged-out app starts in.
     */
    static void loggedOut() {
        UserUtils.clearUser();
        CommonParams.commonParams.remove("uid");
        CommonParams.commonParams.remove("to8to_token");
    }

    static AccountCalls calls(CloudServer cloud) {
        return AccountCalls.of(cloud.state);
    }

    /** Launcher (welcome guide seen, nobody signed in) -> the intent it starts for the login screen. */
    static Intent loginIntentFromStart() {
        PrefsUtils.putBoolean("welcome_guide", true);
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(TLoginActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in on the login screen reached from the start; returns the intent of the next screen. */
    static Intent logIn(String account, String password) {
        TLoginActivity login = loginScreen();
        login.editLoginAccount.setText(account);
        login.editLoginPassword.setText(password);
        login.findViewById(com.lorvelia.smarthome.R.id.btn_login).performClick();
        com.lorvelia.smarthome.AppRun.settle();
        return shadowOf(login).getNextStartedActivity();
    }

    static TLoginActivity loginScreen() {
        return Robolectric.buildActivity(TLoginActivity.class, loginIntentFromStart()).setup().get();
    }
}

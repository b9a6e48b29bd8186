package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.TLaunchActivity;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.social.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AccountCalls;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts the cloud stand-in holds, and the login screen reached from the app's start; as base class
 * of the login tests, a cloud stand-in per test with nobody signed in.
 */
abstract class Accounts {
    CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = AppRun.cloud();
        loggedOut();
    }

    @After
    public void tearDown() {
        cloud.stop();
        loggedOut();
    }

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
        type(login, account, password);
        return next(login);
    }

    /** Fills in account and password and taps login (the answer not waited for). */
    static void type(TLoginActivity login, String account, String password) {
        login.editLoginAccount.setText(account);
        login.editLoginPassword.setText(password);
        login.findViewById(com.lorvelia.smarthome.R.id.btn_login).performClick();
    }

    static TLoginActivity loginScreen() {
        return Robolectric.buildActivity(TLoginActivity.class, loginIntentFromStart()).setup().get();
    }

    /** The screen a link of the login screen opens (register, forgotten password), its first requests answered. */
    static <T extends Activity> T fromLogin(int link, Class<T> type) {
        TLoginActivity login = loginScreen();
        login.findViewById(link).performClick();
        T screen = Robolectric.buildActivity(type, next(login)).setup().get();
        AppRun.settle();
        return screen;
    }

    /** Taps the action bar's submit; the screen it opens. */
    static <T extends Activity> T submit(TCheckCustomBarActivity screen, Class<T> type) {
        screen.submitMenuItem.performClick();
        return Robolectric.buildActivity(type, next(screen)).setup().get();
    }

    /** A code other than the one sent is refused: no next screen, a toast says so. */
    static void wrongCodeRefused(TVerifyCodeActivity two, String code) {
        text(two, com.lorvelia.smarthome.R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        refused(two, "验证码错误");
    }

    /** Submit is refused: no next screen, the toast says why. */
    static void refused(TCheckCustomBarActivity screen, String toast) {
        screen.submitMenuItem.performClick();
        assertNull(next(screen));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static Intent next(Activity a) {
        AppRun.settle();
        return shadowOf(a).getNextStartedActivity();
    }
}

package com.lorvelia.smarthome;

import android.content.Intent;
import android.os.Looper;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.data.UserManager;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.cloud.AccountCalls;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app against the cloud stand-in: the setting that points it here, a signed-in user, waiting for answers. */
public class AppRun {

    public static CloudServer cloud() throws Exception {
        CloudServer cloud = CloudServer.start();
        System.setProperty("smarthome.server", cloud.url());
        System.setProperty("smarthome.rsa.key", AccountCalls.publicKey());
        return cloud;
    }

    /**
     * An account the stand-in holds (uid, token, username, nick, mobiles), saved in the app as the
     * login screen saves it, with the welcome guide marked as seen.
     */
    public static TUser signIn(CloudServer cloud, String uid, String token) {
        cloud.state.users.put(uid, new CloudState.Row().with("uid", uid).with("token", token)
                .with("username", "user" + uid).with("nick", "nick" + uid).with("mobiles", "138000" + uid));
        TUser user = new TUser();
        user.setUserId(uid);
        user.setToken(token);
        ServiceHolder.getInstance().getUserManager(RuntimeEnvironment.getApplication()).setCurrentUser(user);
        CommonParams.put("uid", uid);
        CommonParams.put("to8to_token", token);
        PrefsUtils.putBoolean("welcome_guide", true);
        return user;
    }

    /**
     * Robolectric keeps static fields from test to test, where a new app process would not: the
     * signed-in user the app holds in memory is read again from (fresh) storage.
     */
    public static void newProcess() {
        UserManager users = ServiceHolder.getInstance().getUserManager(RuntimeEnvironment.getApplication());
        users.context = RuntimeEnvironment.getApplication();
        users.reloadUser();
    }

    /** The app started from its launcher, signed in: the main screen it opens, its first answers in. */
    public static MainActivity launch() {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper until the app's requests have been answered (or 3 s passed). */
    public static void settle() {
        await(() -> false, 3);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        await(condition, 10);
    }

    public static void await(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the session of a signed-in account and runs the device link service it starts. */
    public static void linkUp(String uid, String token) {
        SessionManager.getInstance().updateSession(uid, token);
        // The session's start for this account, with the link server's address from the name server.
        Intent[] service = new Intent[1];
        await(() -> (service[0] = startedService(MessageService.class)) != null
                && uid.equals(service[0].getStringExtra("uid")) && service[0].hasExtra("tcpdns"));
        assertTrue(service[0].hasExtra("tcpdns"));
        Robolectric.buildService(MessageService.class, service[0]).create().startCommand(0, 1);
    }

    /** The next service the app asked to start of this class, null when none. */
    public static Intent startedService(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (type.getName().equals(i.getComponent().getClassName()))
                return i;
        return null;
    }
}

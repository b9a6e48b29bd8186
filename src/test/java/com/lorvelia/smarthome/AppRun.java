package com.lorvelia.smarthome;

import android.os.Looper;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.robolectric.Shadows.shadowOf;

/** The app against the cloud stand-in: the setting that points it here, a signed-in user, waiting for answers. */
public class AppRun {

    public static CloudServer cloud() throws Exception {
        CloudServer cloud = CloudServer.start();
        System.setProperty("smarthome.server", cloud.url());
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
        PrefsUtils.putBoolean("welcome_guide", true);
        CommonParams.put("uid", uid);
        return user;
    }

    /** Runs the main looper until the app's requests have been answered (or 3 s passed). */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.lorvelia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.myinfo.TMyInfoFrament;
import com.lorvelia.smarthome.myinfo.setting.TMessageCenterActivity;
import com.lorvelia.smarthome.myinfo.setting.TSettingActivity;
import com.lorvelia.smarthome.room.channel.TChannelActivity;
import com.lorvelia.smarthome.web.TWebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and what opens from it, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = AppRun.cloud();
        signIn("1001");
    }

    /** An account of the stand-in, signed in with its details as the login screen stores them. */
    private TUser signIn(String uid) {
        TUser user = AppRun.signIn(cloud, uid, "tok" + uid);
        user.setUsername("user" + uid);
        user.setNick("nick" + uid);
        user.setMobiles("138000" + uid);
        UserUtils.saveUser(user);
        return user;
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Starts the app signed in, opens the me tab and clicks the entry id; returns the screen it opens. */
    private Intent fromMeTab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        View me = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof TMyInfoFrament)
                me = fragment.getView();
        assertEquals("nick1001", ((TextView) me.findViewById(R.id.txt_user_nick)).getText().toString());
        me.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settings() {
        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        assertEquals("V1.0", text(settings, R.id.txt_version_code));

        settings.findViewById(R.id.rl_clear_ram).performClick();
        assertEquals("正在清理中...", text(settings, R.id.txt_current_ram));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0B", text(settings, R.id.txt_current_ram));

        settings.findViewById(R.id.rl_give_reputation).performClick();
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_service_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(TWebActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra(TWebActivity.INTENT_URL).endsWith("name=serviceitem"));
        settings.findViewById(R.id.rl_about_us).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra(TWebActivity.INTENT_URL).endsWith("name=us"));

        // the account's own home: room (channel) management is offered
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_room_manage).getVisibility());
        settings.findViewById(R.id.rl_room_manage).performClick();
        assertEquals(TChannelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rl_message_reminder).performClick();
        assertEquals(TMessageCenterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}

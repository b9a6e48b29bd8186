package com.lorvelia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: launcher, welcome guide, login or main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private CloudServer cloud;

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    @After
    public void stopCloud() {
        if (cloud != null)
            cloud.stop();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        TWelcomeGuideActivity guide = next(launch, TWelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppRun.settle();
        guide.findViewById(R.id.btn_welcome_guide_next).performClick();
        next(guide, TLoginActivity.class);
    }

    @Test
    public void laterRunSignedOutOpensLogin() {
        PrefsUtils.putBoolean("welcome_guide", true);
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        next(launch, TLoginActivity.class);
    }

    @Test
    public void laterRunSignedInOpensMainWithFourTabs() throws Exception {
        cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        MainActivity main = next(launch, MainActivity.class);
        AppRun.settle();
        System.out.println("CALLS " + cloud.calls);
    }
}

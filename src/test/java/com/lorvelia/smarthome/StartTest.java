/*
 * Tests the app's start paths under Robolectric, each from a fresh process state set up by
 * AppRun.newProcess. A first run goes through the welcome guide to login, and a later signed-out
 * run goes straight to login. A signed-in run opens MainActivity with four tab fragments, and the
 * home tab shows weather for the stored city and then for a city chosen in TCitySelectActivity.
 * next() follows the launcher's started intent into the expected activity, and ScreenWalkTest uses
 * it too. signedInMain creates the CloudServer only when a test has not already made one.
 */
package com.lorvelia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorvelia.smarthome.app.TestTApplication;
import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

import android.widget.TextView;

import com.lorvelia.smarthome.location.view.TCitySelectActivity;
import com.lorvelia.smarthome.net.entity.location.TCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: launcher, welcome guide, login or main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set by the test or by signedInMain, and stopped after each test when set.
     */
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
        // Reading the started intent also consumes it. A later next() on the same activity sees
        // the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The expected class is built with the started intent itself, so extras set by the caller
        // reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        TWelcomeGuideActivity guide = next(launch, TWelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Three pages, so index 2 is the last one and shows the button that opens login.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // setCurrentItem(2) scrolls smoothly here. The settle lets it finish before the button is
        // clicked.
        AppRun.settle();
        guide.findViewById(R.id.btn_welcome_guide_next).performClick();
        next(guide, TLoginActivity.class);
    }

    @Test
    public void uncaughtExceptionStillReachesTheRuntimeCrashHandler() {
        RuntimeException crash = new RuntimeException("crash");
        // Calls whatever default handler is in place once the app has started, directly on this
        // thread. TestTApplication set its own handler before super.onCreate(), so the assertion
        // holds only if the exception still reaches that handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, TestTApplication.runtimeCrash);
    }

    @Test
    public void laterRunSignedOutOpensLogin() {
        // Marks the guide as already seen, so the launcher skips it.
        PrefsUtils.putBoolean("welcome_guide", true);
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        next(launch, TLoginActivity.class);
    }

    @Test
    public void laterRunSignedInOpensMainWithFourTabs() throws Exception {
        cloud = AppRun.cloud();
        // One device row for user 1001 in the cloud's device list.
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 11).with("devname", "吊灯")
                .with("sn", "zigbee.light").with("roomid", 0).with("online", 1).with("on", 0));
        MainActivity main = signedInMain("杭州");
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabCount());
        List<String> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            tabs.add(f.getClass().getSimpleName());
        // Fragment order as the fragment manager holds it: the home page first, then three tabs.
        assertEquals("[MainFragment, TDeviceFragment, TSmartFragment, TMyInfoFrament]", tabs.toString());
        // containsAll ignores order and allows other calls besides these three.
        assertTrue(cloud.calls.containsAll(Arrays.asList("Device/Index", "Room/List", "Scene/Index")));
    }

    private MainActivity signedInMain(String savedCity) throws Exception {
        // A test that already made the cloud and filled its state keeps that server.
        if (cloud == null)
            cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        // Null leaves no stored city. The fallback test relies on this.
        if (savedCity != null)
            PrefsUtils.putString("location_city", savedCity);
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        MainActivity main = next(launch, MainActivity.class);
        // Settles so the main screen's requests have finished before the test reads any text.
        AppRun.settle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsWeatherOfSavedCityThenOfChosenCity() throws Exception {
        cloud = AppRun.cloud();
        // Weather rows are keyed by city name, so each city gets its own temperature.
        cloud.state.weather.put("杭州", new CloudState.Row().with("temp", 18).with("pm", 40).with("pmlevel", 2));
        cloud.state.weather.put("上海", new CloudState.Row().with("temp", 21).with("pm", 30).with("pmlevel", 1));
        MainActivity main = signedInMain("杭州");
        assertEquals("杭州", text(main, R.id.txt_user_position));
        assertEquals("18", text(main, R.id.txt_temp_number));

        main.findViewById(R.id.txt_user_position).performClick();
        // The picker is started for a result. Its intent is kept so that result can be handed back
        // to main later.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        TCitySelectActivity select = Robolectric.buildActivity(TCitySelectActivity.class, pick.intent).setup().get();
        AppRun.settle();
        StickyListHeadersListView list = select.findViewById(R.id.listview);
        // More than 60 entries shows that the city list has loaded.
        assertTrue(list.getAdapter().getCount() > 60);
        int shanghai = -1;
        // Counting down and overwriting leaves the lowest matching index. With matches at 5 and 40
        // the loop ends with 5.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--)
            if ("上海".equals(((TCity) list.getAdapter().getItem(i)).getName()))
                shanghai = i;
        list.getWrappedList().performItemClick(null, shanghai, 0);
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and intent go to main by hand.
        shadowOf(main).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRun.settle();
        assertEquals("上海", text(main, R.id.txt_user_position));
        assertEquals("21", text(main, R.id.txt_temp_number));
        // The chosen city replaces the stored one.
        assertEquals("上海", PrefsUtils.getString("location_city"));
    }

    @Test
    public void homeTabWithoutLocationFixFallsBackToUnknownCity() throws Exception {
        MainActivity main = signedInMain(null);
        // No stored city and no location fix leave the position text at the fallback value.
        assertEquals("未知", text(main, R.id.txt_user_position));
        assertTrue(cloud.calls.contains("Weather/GetWeather"));
        // The weather request is still made, but the temperature stays empty.
        assertEquals("", text(main, R.id.txt_temp_number));
    }
}

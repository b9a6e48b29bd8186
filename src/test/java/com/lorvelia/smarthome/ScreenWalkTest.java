/*
 * Walks the app's screens by real touches and checks each screen it reaches. A first run goes from
 * guide to login and login's three side screens. A second, signed-in start goes to the main
 * screen, its city picker and each of tabs 1 to 3 with the screens they open. On every screen,
 * controls() collects clickable views that have listeners, and checkControls scrolls each one into
 * view and asks fault() whether a touch at its middle lands on it. fault() decides this with
 * hit(), its own Z-ordered hit test. touch() accepts a view only when fault() finds nothing, then
 * sends a DOWN/UP pair through the decor view. tap() and next() then demand that the expected
 * activity was started.
 */
package com.lorvelia.smarthome;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.forget.TPasswordOneActivity;
import com.lorvelia.smarthome.location.view.TCitySelectActivity;
import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.login.TRegisterOneActivity;
import com.lorvelia.smarthome.login.sms.TSmsLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.myinfo.edit.TEditUserInfoAcitvity;
import com.lorvelia.smarthome.myinfo.setting.TSettingActivity;
import com.lorvelia.smarthome.scene.TAddSceneActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, reached by touches at
 * the middle of the controls: every control that a screen listens to has a size, lies on the screen
 * (scrolled to, where it scrolls) and is the view that a touch there reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private CloudServer cloud;

    @Before
    public void newProcess() {
        // The walk depends on this giving a first run, because the launcher must open the welcome
        // guide.
        AppRun.newProcess();
    }

    @After
    public void stopCloud() {
        if (cloud != null)
            cloud.stop();
    }

    @Test
    public void walkFromTheStart() throws Exception {
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        TWelcomeGuideActivity guide = next(launch, TWelcomeGuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        AppRun.settle();
        TLoginActivity login = tap(guide, R.id.btn_welcome_guide_next, TLoginActivity.class);
        // All three taps start from the same login activity. Robolectric keeps it in place after
        // each start, and next() consumes each started intent in turn.
        tap(login, R.id.txt_register, TRegisterOneActivity.class);
        tap(login, R.id.txt_forget_password, TPasswordOneActivity.class);
        tap(login, R.id.ll_login_sms, TSmsLoginActivity.class);

        // A later start, signed in.
        cloud = AppRun.cloud();
        // A single device for user 1001, so the device tab has a listed device whose controls get
        // checked.
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 11).with("devname", "吊灯")
                .with("sn", "zigbee.light").with("roomid", 0).with("online", 1).with("on", 0));
        AppRun.signIn(cloud, "1001", "tok");
        // A stored city, so the home tab starts with a city and does not need a location fix.
        PrefsUtils.putString("location_city", "杭州");
        MainActivity main = AppRun.launch();
        // Guide layers on top of the main screen would take the touches, so they are closed before
        // any control is checked.
        closeGuide(main);
        checkControls(main, "MainActivity");
        tap(main, R.id.txt_user_position, TCitySelectActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_main_menu);
        String[] pages = {"TDeviceFragment", "TSmartFragment", "TMyInfoFrament"};
        for (int t = 1; t <= 3; t++) {
            // The tab views are the children of the TabLayout's first child. Index t is tab t, and
            // tab 0, the home page, is already shown.
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(t);
            touch(main, tab);
            // Checks that the touch itself selected tab t. Nothing calls select() here.
            assertEquals(t, tabs.getSelectedTabPosition());
            // A tab can show another guide layer, so closing is tried again each time.
            closeGuide(main);
            checkControls(main, pages[t - 1]);
            if (t == 1)
                tap(main, R.id.image_add_device, TDevCatListActivity.class);
            else if (t == 2)
                tap(main, R.id.image_add_scene, TAddSceneActivity.class);
            else {
                tap(main, R.id.rl_user_info, TEditUserInfoAcitvity.class);
                tap(main, R.id.rl_setting, TSettingActivity.class);
            }
        }
    }

    /** Touches each layer of the first-run guide that the main screen shows, as a user does to close it. */
    private static void closeGuide(MainActivity main) {
        // Each layer is touched only while shown. touch() applies the same hit check as a control,
        // so a layer covered by another view fails the walk.
        for (int id : new int[]{R.id.rl_user_guide_step1, R.id.rl_user_guide_step2, R.id.rl_user_guide_step3, R.id.rl_user_guide_step5})
            if (main.findViewById(id).isShown())
                touch(main, main.findViewById(id));
    }

    /** The screen that the touch on this view opens, started, its controls checked. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        View view = from.findViewById(id);
        // Walks up the ancestors. If any ancestor that sits directly in a ViewPager has no visible
        // rectangle, that page is off screen and the view counts as absent. The assertion then
        // reports "no shown view".
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent())
            if (v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect()))
                view = null;
        assertTrue(from.getClass().getSimpleName() + ": no shown view " + from.getResources().getResourceEntryName(id),
                view != null && view.isShown());
        touch(from, view);
        return next(from, expected);
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // StartTest.next checks the class of the started intent and builds that activity from the
        // intent, so its extras arrive.
        T screen = StartTest.next(from, expected);
        AppRun.settle();
        // Every screen that is reached gets its controls checked before the walk goes on.
        checkControls(screen, expected.getSimpleName());
        return screen;
    }

    /** A press and release at the middle of the view, which must be the view that they reach. */
    private static void touch(Activity activity, View view) {
        // Touches only a view whose middle reaches it. A non-null fault fails the test with the
        // view's name and the reason.
        String fault = fault(activity.getWindow().getDecorView(), view);
        assertEquals(activity.getClass().getSimpleName() + ": " + name(view), null, fault);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Float halves keep the true middle. A 101 px wide view at x 10 gives 60.5, where fault()
        // works with the integer 60.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Down time and event time are equal for both events, so no long-press delay lies between
        // press and release.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling the main looper runs what the touch posted, such as the click on release. That
        // starts the next activity before next() reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown control of the screen that takes clicks, scrolled to, with its fault. */
    private static void checkControls(Activity activity, String screen) {
        View root = activity.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        List<String> faults = new ArrayList<>();
        for (View control : controls) {
            // immediate=true asks every scrolling parent to bring the control's whole rectangle
            // into view at once. The idle that follows lets the layout settle, so a control that
            // scrolling can reach counts as on screen.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            String fault = fault(root, control);
            if (fault != null)
                faults.add(name(control) + " " + fault);
        }
        // Reports every fault of the screen together, so one run names every control that failed.
        assertEquals(screen + " " + faults, 0, faults.size());
    }

    /** Shown clickable views with a click listener, leaving out the pages of a ViewPager that are not shown. */
    private static void controls(View view, List<View> out) {
        // && binds tighter than ||. A view is skipped when it is not VISIBLE, or when it is a
        // ViewPager page without a visible rectangle. Either way its whole subtree is skipped too.
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect()))
            return;
        // Both conditions are needed. A view with a listener but isClickable() false is not
        // collected.
        if (view.hasOnClickListeners() && view.isClickable())
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                controls(((ViewGroup) view).getChildAt(i), out);
    }

    /** Why a touch at the middle of the view misses it: 0 px, off the screen, or another view there. */
    private static String fault(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String place = view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
        // Zero size is reported first, since such a view has no middle to touch.
        if (view.getWidth() == 0 || view.getHeight() == 0)
            return "0 px: " + place;
        // Integer middle in window coordinates. A 101x40 view at 10,200 is touched at 60,220.
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        // Bounds are the decor view's size, and x equal to the width is already outside.
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())
            return "off the screen: " + place;
        View hit = hit(root, x, y);
        // The touch counts as reaching the view when the hit view is the view itself or any view
        // inside it.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v == view)
                return null;
        return "touch reaches " + (hit == null ? "nothing" : name(hit)) + ": " + place;
    }

    /** The view that a touch at (x, y) of the window goes to: the topmost clickable one there. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Each view is tested against its own rectangle. A child lying outside its parent's
        // rectangle is never reached, and a view that is not VISIBLE returns null with all its
        // children.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight())
            return null;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                children.add(((ViewGroup) view).getChildAt(i));
            // Ascending Z, with List.sort keeping child order for equal Z. Walking from the end
            // tries the highest Z first, and among equal Z the child added last.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = hit(children.get(i), x, y);
                if (hit != null)
                    return hit;
            }
        }
        // When no child is hit, the view answers for itself only if clickable. Otherwise null goes
        // up, and the parent tries its next lower child.
        return view.isClickable() ? view : null;
    }

    private static String name(View view) {
        // A view with no positive id is named by its class instead of a resource entry.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }
}

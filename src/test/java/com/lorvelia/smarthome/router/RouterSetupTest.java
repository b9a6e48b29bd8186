/*
 * Walks the router set-up screens as real Robolectric activities, starting from the device tab.
 * Each step clicks a control. `next` then checks that the started intent names the expected screen
 * and builds that screen from it, so every screen gets the intent its predecessor produced.
 * `guide` and `connectWay` chain the shared opening steps for the three tests. The tests then
 * check toasts, started screens and the router record in `cloud.state`. `AppRun.settle` sits
 * between a screen starting and the following `next`, wherever the following screen is only
 * expected after it.
 */
package com.lorvelia.smarthome.router;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.AddDeviceTest;
import com.lorvelia.smarthome.device.DeviceRun;
import com.lorvelia.smarthome.device.add.common.TAddGuideActivity;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.category.TSubDevListActivity;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting up the router, from the device tab's add button: guide -> detect WAN mode -> WAN settings (or cable fault) -> passwords -> configuring. */
@RunWith(RobolectricTestRunner.class)
public class RouterSetupTest extends DeviceRun {

    /** Follows the screen's started intent into the next screen. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) {
        // Robolectric's queue of started intents gives each intent out once, so a screen can be
        // followed only once. If the click started nothing, this is null and the next line fails
        // with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the class name is compared; on a mismatch the message shows both names.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent hands its extras to the new screen; `setup` takes it through
        // create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not an EditText; setText runs any text watchers the
     * screen registered, just as typed input would.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Device tab -> add -> category 路由器 -> 智能路由器 -> its add guide's next step: the router's set-up guide. */
    private TRouterConfigGuideActivity guide() {
        // The add button lives in the tab's fragment, but the category list is followed from
        // `main`, the activity that started it.
        deviceTab().getView().findViewById(R.id.image_add_device).performClick();
        TDevCatListActivity cats = next(main, TDevCatListActivity.class);
        // The category rows are searched by their text only after this settle.
        AppRun.settle();
        AddDeviceTest.clickItem(cats, R.id.recyclerview_cat_dev, "路由器");
        TSubDevListActivity types = next(cats, TSubDevListActivity.class);
        AddDeviceTest.clickItem(types, R.id.recyclerview_sub_dev, "智能路由器");
        TAddGuideActivity add = next(types, TAddGuideActivity.class);
        // From the generic add guide, the router type leads to the router's own guide rather than
        // a shared next step.
        add.findViewById(R.id.btn_next_step).performClick();
        return next(add, TRouterConfigGuideActivity.class);
    }

    /** Agrees: the router's WAN mode is detected, and its settings screen opens. */
    private TSetConnectWayActivity connectWay() {
        TRouterConfigGuideActivity guide = guide();
        ((CheckBox) guide.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        guide.findViewById(R.id.btn_add_now).performClick();
        // The detection screen itself is only passed through; the settings screen is followed from
        // it, not from the guide.
        TCheckConnectWayAcitvity check = next(guide, TCheckConnectWayAcitvity.class);
        AppRun.settle();
        // If settle were dropped, the check screen would be expected to have started the settings
        // screen before settling.
        return next(check, TSetConnectWayActivity.class);
    }

    /** Agrees, the router reports PPPoE: account, Wi-Fi and admin passwords go to the router. */
    @Test
    public void setUpWithPppoe() {
        TSetConnectWayActivity way = connectWay();
        // The label shows the mode the router reported, before any field is typed.
        assertEquals("宽带上网", ((TextView) way.findViewById(R.id.txt_connect_way)).getText().toString());
        type(way, R.id.et_broadband_account, "net123");
        type(way, R.id.et_broadband_password, "pw123");
        way.findViewById(R.id.btn_next_step).performClick();
        TConfigPassWordActivity pwd = next(way, TConfigPassWordActivity.class);
        type(pwd, R.id.et_wifi_name, "HomeNet");
        type(pwd, R.id.et_wifi_password, "wifipass1");
        type(pwd, R.id.et_manager_password, "admin99");
        // the phone is still on the router's own Wi-Fi, not yet on HomeNet
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo setupWifi = ShadowWifiInfo.newInstance();
        shadowOf(setupWifi).setSSID("Router-Setup");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(setupWifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Confirmation comes only after the Wi-Fi state above is in place, so the configuring
        // screen reads that state.
        pwd.findViewById(R.id.btn_password_confirm).performClick();
        TConfigingActivity config = next(pwd, TConfigingActivity.class);
        AppRun.settle();
        // The join failure is reported in a toast, yet the router side is already configured, as
        // the asserts below show.
        assertEquals("HomeNet连接失败", ShadowToast.getTextOfLatestToast());

        assertTrue(cloud.state.router.configured);
        // The account typed on the WAN screen is kept under "username" in the router's WAN record.
        assertEquals("net123", cloud.state.router.wan.str("username"));
        assertEquals("admin99", cloud.state.router.adminPassword);
        // The 5 GHz name is derived from the Wi-Fi name: "HomeNet" becomes "HomeNet_5G".
        assertEquals("HomeNet_5G", ((TextView) config.findViewById(R.id.txt_5G_name)).getText().toString());
        // Even after the failed join, the configuring screen still moves on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cable is out: the fault screen's skip goes straight to the passwords; the WAN mode stays. */
    @Test
    public void cableFaultSkipsToPasswords() {
        // Set before `guide()`, so the detection that runs later sees no cable.
        cloud.state.router.cableIn = false;
        TRouterConfigGuideActivity guide = guide();
        ((CheckBox) guide.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        guide.findViewById(R.id.btn_add_now).performClick();
        TCheckConnectWayAcitvity check = next(guide, TCheckConnectWayAcitvity.class);
        AppRun.settle();
        // With no cable, the check screen starts the fault screen in place of the WAN settings
        // screen.
        TDetectExceptionActivity fault = next(check, TDetectExceptionActivity.class);
        // Skip is an options-menu item, not a button, so it is fired through the shadow's menu
        // click.
        shadowOf(fault).clickMenuItem(R.id.action_skip);
        TConfigPassWordActivity pwd = next(fault, TConfigPassWordActivity.class);
        type(pwd, R.id.et_wifi_name, "HomeNet");
        type(pwd, R.id.et_wifi_password, "wifipass1");
        type(pwd, R.id.et_manager_password, "admin99");
        pwd.findViewById(R.id.btn_password_confirm).performClick();
        // Only the started screen's class is checked; the configuring screen itself is not kept.
        next(pwd, TConfigingActivity.class);
        AppRun.settle();

        assertTrue(cloud.state.router.configured);
        // No WAN form was filled on this path, so the router record keeps its "dhcp" protocol.
        assertEquals("dhcp", cloud.state.router.wan.str("proto"));
        assertEquals("admin99", cloud.state.router.adminPassword);
    }

    /** Rules the set-up screens check before anything reaches the router. */
    @Test
    public void setupFormsRejectBadInput() {
        TSetConnectWayActivity way = connectWay();
        type(way, R.id.et_broadband_password, "pw123");
        Button nextStep = (Button) way.findViewById(R.id.btn_next_step);
        assertFalse(nextStep.isEnabled());
        // performClick runs the listener even on a disabled button, so this toast comes from the
        // screen's own account check, not from the button state.
        nextStep.performClick();
        assertEquals("请输入正确的宽带账号", ShadowToast.getTextOfLatestToast());

        way.findViewById(R.id.rl_connect_way).performClick();
        // Item 2 of the mode dialog brings up the address fields typed next.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        type(way, R.id.et_ip_address, "192.168.1.20");
        type(way, R.id.et_subnet_mask, "255.255.255.0");
        // The gateway is typed equal to the IP address, so the same-address rule is what fails.
        type(way, R.id.et_default_gateway, "192.168.1.20");
        type(way, R.id.et_first_dns, "8.8.8.8");
        nextStep.performClick();
        assertEquals("IP地址和网关地址不能相同，请重新输入", ShadowToast.getTextOfLatestToast());
        // The rejected click started no screen.
        assertNull(shadowOf(way).getNextStartedActivity());

        // Only the gateway changes, and with that the same form now passes and the passwords
        // screen opens.
        type(way, R.id.et_default_gateway, "192.168.1.1");
        nextStep.performClick();
        TConfigPassWordActivity pwd = next(way, TConfigPassWordActivity.class);
        // Both passwords are "same1234", 8 characters, so the sameness rule fails rather than the
        // length rule.
        type(pwd, R.id.et_wifi_password, "same1234");
        type(pwd, R.id.et_manager_password, "same1234");
        pwd.findViewById(R.id.btn_password_confirm).performClick();
        assertEquals("管理员密码和Wi-Fi密码不能相同", ShadowToast.getTextOfLatestToast());
        // "short" has 5 characters and now differs from the admin password, so the format rule is
        // the one that fails.
        type(pwd, R.id.et_wifi_password, "short");
        pwd.findViewById(R.id.btn_password_confirm).performClick();
        assertEquals(pwd.getString(R.string.wifi_password_format), ShadowToast.getTextOfLatestToast());
        // Neither rejected confirm started the configuring screen.
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }
}

/*
 * Exercises the router management screens against the router record kept in the cloud state.
 * setUpRouter adds a router device to home 1001's device list and configures the router with a
 * PPPoE WAN and two connected devices. Every test reaches its screen through main(), settings() or
 * deviceManage(), which repeat a user's taps. Most tests then make one change and check the toast
 * or the result intent, along with the router field the app wrote. Timed flows such as the
 * firmware update, restart, reset and diagnosis are moved forward by idling the main looper for
 * fixed durations. The next and type helpers come from RouterSetupTest.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.DeviceRun;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.event.MainThreadBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudState;
import standin.cloud.CloudState.Row;
import standin.cloud.RouterCalls;

import static com.lorvelia.smarthome.router.RouterSetupTest.next;
import static com.lorvelia.smarthome.router.RouterSetupTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing a set-up router from TRouterMainActivity (the router's row on the device tab, then its management row) and its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterManageTest extends DeviceRun {
    /**
     * Shortcut to cloud.state.router, set in setUpRouter. Tests change it before opening screens
     * and read it afterwards to see what the app wrote.
     */
    private RouterCalls router;

    @Before
    public void setUpRouter() {
        // main() finds this row by its devname. routerNameAndRoomSaved later reads it back as
        // index 2 of home 1001's list, so it relies on this add landing at that position.
        CloudState.of(cloud.state.devices, "1001").add(new Row().with("devid", 501).with("devname", "我的路由器")
                .with("sn", "Tu8tu_Router").with("roomid", 1).with("online", 1));
        router = cloud.state.router;
        // configured set to true and a PPPoE WAN with account net123 make the screens open on an
        // existing setup; internetSettingChangedToDhcp expects net123 in its account field.
        router.configured = true;
        router.wan = new Row().with("proto", "pppoe").with("username", "net123").with("password", "pw123");
        // The two devices, one on wifi and one on lan, give the count of 2 and the 12KB/s and
        // 8KB/s upload rates the main page sums. Their empty upload and download fields are what
        // the edit test fills.
        router.devices.add(new Row().with("hostname", "phone").with("macaddr", "AA:00:00:00:00:01").with("ipaddr", "192.168.3.10")
                .with("iface", "wifi").with("upload", "").with("download", "").with("up_rate", "12KB/s").with("down_rate", "30KB/s").with("online", "3600"));
        router.devices.add(new Row().with("hostname", "tv").with("macaddr", "AA:00:00:00:00:02").with("ipaddr", "192.168.3.11")
                .with("iface", "lan").with("upload", "").with("download", "").with("up_rate", "8KB/s").with("down_rate", "10KB/s").with("online", "60"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Device tab -> the router's row -> its management row. */
    private TRouterMainActivity main() {
        TDeviceFragment tab = deviceTab();
        // a row bound before the device types came in opens nothing: pull to refresh and tap again, as a user would
        AppRun.await(() -> {
            row(tab, "我的路由器").performClick();
            if (shadowOf(main).peekNextStartedActivity() != null)
                return true;
            tab.onRefresh();
            return false;
        });
        // The router row opens the device edit screen first, and its management row leads on to
        // TRouterMainActivity. That screen is settled so its router data has loaded before it is
        // returned.
        TEditDeviceActivity edit = next(main, TEditDeviceActivity.class);
        edit.findViewById(R.id.rl_router_manage).performClick();
        TRouterMainActivity routerMain = next(edit, TRouterMainActivity.class);
        AppRun.settle();
        return routerMain;
    }

    private TRouterSettingActivity settings() {
        TRouterMainActivity main = main();
        main.findViewById(R.id.ll_router_setting).performClick();
        TRouterSettingActivity settings = next(main, TRouterSettingActivity.class);
        // Settled before returning so the settings screen's router reads have finished when
        // callers assert.
        AppRun.settle();
        return settings;
    }

    @Test
    public void mainAndSettingsShowRouterState() {
        TRouterMainActivity main = main();
        // 2 is the size of router.devices, and 20KB/s is the 12KB/s plus 8KB/s of their up_rate
        // values.
        assertEquals("2", text(main, R.id.txt_device_num));
        assertEquals("20KB/s", text(main, R.id.router_upload_speed));
        main.findViewById(R.id.ll_router_setting).performClick();
        TRouterSettingActivity settings = next(main, TRouterSettingActivity.class);
        AppRun.settle();
        // The labels follow the router state: the pppoe WAN shows as a broadband connection, both
        // radios are on, a newer firmware is available, and the ad filter is off.
        assertEquals("宽带连接", text(settings, R.id.txt_surf_setting));
        assertEquals("2.4G/5G已开启", text(settings, R.id.txt_wifi_setting));
        assertEquals("检测到新版本", text(settings, R.id.txt_router_update));
        assertEquals("未开启", text(settings, R.id.txt_filter_status));
        // the connected-device count, posted on the bus, shows on the settings screen
        MainThreadBus.getInstance().post(3);
        assertEquals("3台", text(settings, R.id.txt_device_num));
    }

    @Test
    public void wifiSettingsSaveNamesPasswordsAndEncryption() {
        TRouterMainActivity main = main();
        main.findViewById(R.id.ll_wifi_setting).performClick();
        TWiFiSettingActivity wifi = next(main, TWiFiSettingActivity.class);
        AppRun.settle();
        // The 2.4G name starts from the router's default Wi-Fi state, which setUpRouter leaves
        // untouched.
        assertEquals("Router_24G", text(wifi, R.id.edit_2_4G_name));
        type(wifi, R.id.edit_2_4G_name, "Home24");
        wifi.findViewById(R.id.rl_encryption_way).performClick();
        // Item 1 of the encryption dialog is saved as psk-mixed, and turning the 5G switch off
        // below sets disabled to 1 on wifi1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(wifi, R.id.edit_wifi_password, "secret123");
        ((SwitchCompat) wifi.findViewById(R.id.switch_5G)).setChecked(false);
        shadowOf(wifi).clickMenuItem(R.id.save);
        AppRun.settle();

        assertEquals("Wi-Fi参数同步成功", ShadowToast.getTextOfLatestToast());
        // The 2.4G settings land in the first wifi-iface entry of wifi0, which is stored as a list
        // of maps; only entry 0 is checked.
        Map<String, Object> iface = ((List<Map<String, Object>>) router.wifi0.get("wifi-iface")).get(0);
        assertEquals("Home24", iface.get("ssid"));
        assertEquals("secret123", iface.get("key"));
        assertEquals("psk-mixed", iface.get("encryption"));
        assertEquals("1", router.wifi1.get("disabled"));
        // The default of -1 makes the check fail if the extra is missing, so router_status has to
        // be set to 0 explicitly.
        assertEquals(0, shadowOf(wifi).getResultIntent().getIntExtra("router_status", -1));
    }

    @Test
    public void guestNetworkTurnedOn() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_visit_control).performClick();
        TGuestNetActivity guest = next(settings, TGuestNetActivity.class);
        AppRun.settle();
        ((SwitchCompat) guest.findViewById(R.id.open_guestnet)).setChecked(true);
        type(guest, R.id.edit_wifi_name, "Visitors");
        type(guest, R.id.edit_wifi_password, "guest1234");
        shadowOf(guest).clickMenuItem(R.id.save);
        AppRun.settle();

        assertEquals("访客网络设置成功", ShadowToast.getTextOfLatestToast());
        // The guest record keeps enabled as the integer 1 but ssid as a string, so the two checks
        // compare different types.
        assertEquals(1, router.guest.get("enabled"));
        assertEquals("Visitors", router.guest.get("ssid"));
        assertTrue(shadowOf(guest).getResultIntent().getBooleanExtra("open", false));
    }

    @Test
    public void deviceManagementBlocksAndEditsDevices() {
        TDeviceManageActivity manage = deviceManage();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second device, the tv at MAC ending 02, so blocking it makes that MAC
        // the blacklist's first row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_set_black).performClick();
        AppRun.settle();
        assertEquals("AA:00:00:00:00:02", router.blacklist.get(0).str("macaddr"));

        // Tapping the content of row 0 opens the editor for the first device, the phone.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentPanel).performClick();
        TRouterDeviceEditActivity edit = next(manage, TRouterDeviceEditActivity.class);
        type(edit, R.id.edit_router_name, "MyPhone");
        ((SwitchCompat) edit.findViewById(R.id.switch_rate_limit)).setChecked(true);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.edit_upload_limit)).setText("100");
        ((TextView) dialog.findViewById(R.id.edit_download_limit)).setText("200");
        // Turning rate limiting on opens the limits dialog; the values 100 and 200 confirmed here
        // are stored as 100.0KBps and 200.0KBps once the form is saved.
        dialog.findViewById(R.id.txt_confirm).performClick();
        shadowOf(edit).clickMenuItem(R.id.save);
        AppRun.settle();

        assertEquals("设备编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100.0KBps", router.devices.get(0).str("upload"));
        assertEquals("200.0KBps", router.devices.get(0).str("download"));
        assertEquals("MyPhone", router.devices.get(0).str("nickname"));
    }

    @Test
    public void deviceWithoutHostNameListedAsUnknown() {
        // The third device has no hostname key at all, yet the list must still show it, under the
        // fallback name.
        router.devices.add(new Row().with("macaddr", "AA:00:00:00:00:03").with("ipaddr", "192.168.3.12")
                .with("iface", "wifi").with("upload", "").with("download", "").with("up_rate", "1KB/s").with("down_rate", "2KB/s").with("online", "10"));
        TDeviceManageActivity manage = deviceManage();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Scrolling to position 2 makes the RecyclerView bind that row, so
        // findViewHolderForAdapterPosition can return a holder for it.
        list.scrollToPosition(2);
        AppRun.settle();
        assertEquals("未知设备", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_dev_name)).getText().toString());
    }

    /** Opens 设备管理 from the router's main page, its list loaded. */
    private TDeviceManageActivity deviceManage() {
        TRouterMainActivity main = main();
        main.findViewById(R.id.ll_device_manage).performClick();
        TDeviceManageActivity manage = next(main, TDeviceManageActivity.class);
        // Settled so the device list has loaded before the caller counts or taps its rows.
        AppRun.settle();
        return manage;
    }

    @Test
    public void adFilterTurnedOn() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_advertisement_filter).performClick();
        TRouterAdActivity ad = next(settings, TRouterAdActivity.class);
        AppRun.settle();
        ((SwitchCompat) ad.findViewById(R.id.switcher)).setChecked(true);
        // Toggling the switch writes adbEnabled by itself, with no save item; settling lets that
        // call finish.
        AppRun.settle();
        assertEquals("1", router.adbEnabled);
        // The result intent with open set to true is checked after the back key, with no save item
        // pressed.
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(ad).getResultIntent().getBooleanExtra("open", false));
    }

    @Test
    public void routerInfoShown() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_router_info).performClick();
        TRouterInfoActivity info = next(settings, TRouterInfoActivity.class);
        AppRun.settle();
        // The model and version come from the router's default state; setUpRouter does not set
        // them.
        assertEquals("U-Router R1", text(info, R.id.txt_router_type));
        assertEquals("v1.0.2", text(info, R.id.txt_router_version));
    }

    /** The bar runs through the download and the flashing to its end: the new version is current. */
    @Test
    public void firmwareUpdateDownloadsAndFlashes() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_router_update).performClick();
        TRouterUpdateActivity update = next(settings, TRouterUpdateActivity.class);
        update.findViewById(R.id.btn_update).performClick();
        AppRun.settle();
        assertEquals("正在下载更新程序", text(update, R.id.txt_update_progress));
        // Step 1 is the download. After 3 seconds of idle time the router is at step 2, with
        // curVer already 1.0.3.
        assertEquals(1, router.upgradeStep);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.settle();
        assertEquals(2, router.upgradeStep);
        assertEquals("1.0.3", router.curVer);
        // Seven minutes of idle time lets the rest of the posted progress run, after which the tip
        // names 1.0.3 and the bar is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertEquals("当前版本V1.0.3，已是最新版本", text(update, R.id.txt_version_tips));
        assertEquals(View.GONE, update.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void faultDiagnosisReportsWanState() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_fault_diagnosis).performClick();
        TCheckErrorActivity check = next(settings, TCheckErrorActivity.class);
        AppRun.settle();
        // The result line is read after 5 seconds of idle time, the delay the check runs through
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("路由器工作正常", text(check, R.id.txtCheckResult));
        // With the cable flag cleared, a recheck turns the same result line into the no-internet
        // message.
        router.cableIn = false;
        check.findViewById(R.id.btn_recheck).performClick();
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("路由器无法连接外网", text(check, R.id.txtCheckResult));
    }

    @Test
    public void adminPasswordChangedOnlyWithTheOldOne() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_modify_password).performClick();
        TModifyMangePwdActivity pwd = next(settings, TModifyMangePwdActivity.class);
        // The admin password starts as admin. wrong1 is refused and nothing changes; the same form
        // then passes once the old field holds admin.
        type(pwd, R.id.edit_old_pwd, "wrong1");
        type(pwd, R.id.edit_new_pwd, "newpass1");
        type(pwd, R.id.edit_confirm_pwd, "newpass1");
        shadowOf(pwd).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("原密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.edit_old_pwd, "admin");
        shadowOf(pwd).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", router.adminPassword);
    }

    @Test
    public void restartRebootsAndCloses() {
        // Moving bootedAt an hour back means the check below, that it lies within the last 600000
        // ms (10 minutes), holds only if the restart request reset it.
        router.bootedAt -= 3600000;
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_restart_router).performClick();
        TRestartActivity restart = next(settings, TRestartActivity.class);
        restart.findViewById(R.id.btn_reset).performClick();
        AppRun.settle();
        assertTrue(System.currentTimeMillis() - router.bootedAt < 600000);
        // Sixty seconds of idle time runs out the screen's wait, after which it finishes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(restart.isFinishing());
    }

    @Test
    public void resetRestoresFactorySettings() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_restore_setting).performClick();
        TResetSystemActivity reset = next(settings, TResetSystemActivity.class);
        reset.findViewById(R.id.btn_reset).performClick();
        AppRun.settle();
        // A reset clears configured and returns the admin password to admin; the screen has
        // finished after 11 seconds of idle time.
        assertFalse(router.configured);
        assertEquals("admin", router.adminPassword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void internetSettingChangedToDhcp() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_surf_setting).performClick();
        TModifyConnectWayActivity way = next(settings, TModifyConnectWayActivity.class);
        AppRun.settle();
        assertEquals("net123", text(way, R.id.et_broadband_account));
        way.findViewById(R.id.rl_connect_way).performClick();
        // Item 1 of the connection type dialog is DHCP. The next-step button writes it to the WAN
        // and returns link_type set to dhcp.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        way.findViewById(R.id.btn_next_step).performClick();
        AppRun.settle();
        assertEquals("dhcp", router.wan.str("proto"));
        assertEquals("dhcp", shadowOf(way).getResultIntent().getStringExtra("link_type"));
    }

    /** Name and room are the router's record in the cloud (Device/Update) and in the app's gateway table, which the home page fills. */
    @Test
    public void routerNameAndRoomSaved() {
        TRouterSettingActivity settings = settings();
        settings.findViewById(R.id.rl_router_name).performClick();
        TModifyRouterNameActivity name = next(settings, TModifyRouterNameActivity.class);
        type(name, R.id.edit_router_name, "书房路由");
        shadowOf(name).clickMenuItem(R.id.save);
        AppRun.settle();
        // The rename is checked on the cloud row at index 2 of home 1001, the router row added in
        // setUpRouter.
        assertEquals("书房路由", CloudState.of(cloud.state.devices, "1001").get(2).str("devname"));
        assertEquals("书房路由", shadowOf(name).getResultIntent().getStringExtra("routerName"));

        settings.findViewById(R.id.rl_router_room).performClick();
        TModifyDeviceRoomActivity room = next(settings, TModifyDeviceRoomActivity.class);
        GridView grid = (GridView) room.findViewById(R.id.grid_room);
        // Grid position 1 is the room whose id is 2, named 卧室 (bedroom). performItemClick with a
        // null view still calls the grid's item click listener.
        grid.performItemClick(null, 1, 1);
        shadowOf(room).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("2", CloudState.of(cloud.state.devices, "1001").get(2).str("roomid"));
        assertEquals("卧室", ((TDevice) shadowOf(room).getResultIntent().getSerializableExtra("device")).getRoomName());
    }

    /** Rules the management screens check: Wi-Fi and guest password length/emptiness, rate limit range. */
    @Test
    public void manageFormsRejectBadInput() {
        TRouterMainActivity main = main();
        main.findViewById(R.id.ll_wifi_setting).performClick();
        TWiFiSettingActivity wifi = next(main, TWiFiSettingActivity.class);
        AppRun.settle();
        wifi.findViewById(R.id.rl_encryption_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(wifi, R.id.edit_wifi_password, "short");
        shadowOf(wifi).clickMenuItem(R.id.save);
        // With encryption chosen, a five-character password breaks the length rule, and the toast
        // uses the wifi_password_format string.
        assertEquals(wifi.getString(R.string.wifi_password_format), ShadowToast.getTextOfLatestToast());

        // The flow goes on from the same TRouterMainActivity. The settings screen is opened
        // directly rather than through settings(), which would build a new main screen.
        main.findViewById(R.id.ll_router_setting).performClick();
        TRouterSettingActivity settings = next(main, TRouterSettingActivity.class);
        AppRun.settle();
        settings.findViewById(R.id.rl_visit_control).performClick();
        TGuestNetActivity guest = next(settings, TGuestNetActivity.class);
        AppRun.settle();
        ((SwitchCompat) guest.findViewById(R.id.open_guestnet)).setChecked(true);
        type(guest, R.id.edit_wifi_name, "Visitors");
        shadowOf(guest).clickMenuItem(R.id.save);
        assertEquals("Wi-Fi密码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither refused form may reach the router, so neither the wireless nor the guest set
        // call appears among the recorded calls.
        assertFalse(cloud.calls.contains("/cgi-bin/luci/login/set_wireless") || cloud.calls.contains("/cgi-bin/luci/login/set_guest"));

        main.findViewById(R.id.ll_device_manage).performClick();
        TDeviceManageActivity manage = next(main, TDeviceManageActivity.class);
        AppRun.settle();
        ((RecyclerView) manage.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentPanel).performClick();
        TRouterDeviceEditActivity edit = next(manage, TRouterDeviceEditActivity.class);
        ((SwitchCompat) edit.findViewById(R.id.switch_rate_limit)).setChecked(true);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.edit_upload_limit)).setText("2000");
        // The 2000 typed above is over the 1024 upload cap, so confirming shows the toast and
        // leaves the dialog open.
        dialog.findViewById(R.id.txt_confirm).performClick();
        assertEquals("上传限速值不可大于1024", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}

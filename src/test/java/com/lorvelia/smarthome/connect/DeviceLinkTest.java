/*
 * Runs the app's persistent device link against a LinkServer and a CloudServer that share one
 * state. It covers session setup and reconnection, a gateway found by LAN scan and bound, gateway
 * management, device control from a web page, and pushes reaching the local database, dialogs and
 * notifications. Both servers start before each test and stop after it, once the TcpClient session
 * is logged out. signIn stores what the login screen would, and linkUp also starts the link for
 * that uid. Results that arrive asynchronously are waited for with AppRun.await before being
 * asserted.
 */
package com.lorvelia.smarthome.connect;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.connect.tcp.ApplicationLifecycleManager;
import com.lorvelia.smarthome.connect.tcp.ConnectionStateHandler;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.device.add.common.TFindDevListActivity;
import com.lorvelia.smarthome.device.add.common.TFindGateActivity;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.myinfo.gateway.TGateWayManageActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.web.TWebNoBarActivity;
import com.lorvelia.smarthome.web.bridge.TWebBridgeHelper;
import com.lorvelia.smarthome.net.api.GatewayUtils;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.link.GatewayResponder;
import standin.link.LinkServer;
import standin.usdk.Appliances;

import static com.lorvelia.smarthome.AppRun.await;
import static com.lorvelia.smarthome.AppRun.startedService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live link to the devices: the TLS/CoAP session against the link stand-in, found through the name server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    private CloudServer cloud;
    private LinkServer link;

    @Before
    public void start() throws Exception {
        cloud = AppRun.cloud();
        // Started on cloud.state, so rows a test puts in the cloud are the ones the link server
        // reads. Its changes, such as join_time_out or no_disturb, show up in those same rows.
        link = LinkServer.start(cloud.state);
    }

    @After
    public void stop() {
        // TcpClient is a singleton reached through getInstance, so its session is ended before the
        // servers it talks to are stopped.
        TcpClient.getInstance().logout();
        link.stop();
        cloud.stop();
    }

    /**
     * AppRun.signIn plus what else the login screen saves (TLoginActivity, UserLoginCallback): the account's key
     * (its database) and the common parameters every call carries.
     */
    static void signIn(CloudServer cloud, String uid, String token) {
        AppRun.signIn(cloud, uid, token);
        UserUtils.saveUserKey(uid);
        PrefsUtils.putString("shareUid", uid);
        CommonParams.put("uid", uid);
        CommonParams.put("to8to_token", token);
    }

    /** Signs in as the login screen does and runs the link service the session starts. */
    static void linkUp(CloudServer cloud, String uid, String token) {
        signIn(cloud, uid, token);
        AppRun.linkUp(uid, token);
    }

    @Test
    public void sessionConnectsAndReconnectsFromTheMainScreen() {
        // The main screen exists before the link comes up, so it is there to show the reconnect
        // prompt later in the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        linkUp(cloud, "7", "tok7secretsession");
        await(() -> link.isLinked("7"));
        // A /nameserver.php call to the cloud is recorded by the time the link is up.
        assertTrue(cloud.calls.contains("/nameserver.php"));
        assertTrue(link.isLinked("7"));
        await(ApplicationLifecycleManager::isRegistered);
        assertTrue(ApplicationLifecycleManager.isRegistered());
        // The keep-alive check the service sends wakes the service again whenever it is not running.
        assertEquals(MessageService.TAG_WAKEUP, startedService(MessageService.class).getStringExtra("tag"));

        // The link drops: 10 s later the link connects again by itself (ReconnectTask) and signs the session in.
        ConnectionStateHandler.setReconnectAttempts(0);
        link.dropLinks();
        // await's second argument raises the wait limit for this reconnect.
        await(() -> link.isLinked("7"), 15);
        assertTrue(link.isLinked("7"));
        // Two connect requests from srcid 7: the first session and the automatic reconnect.
        assertEquals(2, link.received.stream().filter(r -> r.startsWith("/V1.0/gateway/connect?srcid=7&")).count());

        // The automatic retries are used up when the link drops: the main screen asks, "重连" connects again.
        ConnectionStateHandler.setReconnectAttempts(15);
        link.dropLinks();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("与服务器的连接好像出了些问题，是否重连", shadowOf(dialog).getMessage().toString());
        // The positive button, the reconnect choice, connects again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> link.isLinked("7"));
        assertTrue(link.isLinked("7"));
    }

    /** The gateway device type as the device categories store it locally (devtype 2). */
    static SubDevice gatewayCategory() {
        // Saved after change2ShareDb switches LiteOrm to the signed-in account's database; unused
        // text fields are set to empty strings rather than left null.
        SubDevice category = new SubDevice();
        category.setId(2);
        category.setSn("gateway");
        category.setDevtype(2);
        category.setCatname("网关");
        category.setIcon("http://example.invalid/gateway.png");
        category.setUrl("http://example.invalid/gateway.html");
        category.setGuide("");
        category.setGuide_image("");
        category.setMoreurl("");
        category.setColor_guide("");
        category.setInstall_tips("");
        category.setShare_tips("");
        TApplication.change2ShareDb(); // the signed-in account's database, as the screens open it
        TApplication.getLiteOrm().save(category);
        return category;
    }

    @Test
    public void gatewayFoundOnTheLanIsBound() throws Exception {
        // Only signIn, without linkUp: the scan and bind in this test run without a link session.
        signIn(cloud, "8", "tok8secretsession");
        gatewayCategory();
        GatewayResponder gateway = GatewayResponder.start("A4:5E:60:00:00:08");
        // These properties point the gateway scan at the local responder; the finally block clears
        // them so they do not reach later tests in the JVM.
        System.setProperty("smarthome.scan.host", "127.0.0.1");
        System.setProperty("smarthome.scan.port", gateway.port() + "");
        try {
            // The task list reports MainActivity on top, for code that asks the ActivityManager
            // which screen is in front.
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
            // The main screen scans by itself once the home page (Device/Index) shows no gateway stored.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A lambda can only capture effectively final locals, so a one-slot array carries the
            // intent out; getNextStartedActivity consumes it, so it must be kept when found.
            Intent[] find = new Intent[1];
            await(() -> (find[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(TFindGateActivity.class.getName(), find[0].getComponent().getClassName());
            TFindGateActivity page = Robolectric.buildActivity(TFindGateActivity.class, find[0]).setup().get();
            assertEquals("A4:5E:60:00:00:08", ((TextView) page.findViewById(R.id.txt_gateway_mac)).getText().toString());
            page.findViewById(R.id.btn_next_step).performClick();
            Intent[] quick = new Intent[1];
            await(() -> (quick[0] = shadowOf(page).getNextStartedActivity()) != null);
            assertEquals(TQuickConfigActivity.class.getName(), quick[0].getComponent().getClassName());
            // After next step, the cloud holds the gateway's MAC in the account's first device
            // row, and LiteOrm holds one TGateWay.
            assertEquals("A4:5E:60:00:00:08", cloud.state.devices.get("8").get(0).str("mac"));
            assertEquals(1, TApplication.getLiteOrm().query(TGateWay.class).size());

            // Bound now: a second scan finds it bound and opens nothing.
            GatewayUtils.scanGateway();
            AppRun.settle();
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            // Two requests reached the responder, one per scan, and the second scan started no
            // screen.
            assertEquals(2, gateway.received.size());
        } finally {
            gateway.stop();
            System.clearProperty("smarthome.scan.host");
            System.clearProperty("smarthome.scan.port");
        }
    }

    /** A gateway bound to the account: a row of the cloud and the record the bind stored locally. */
    static CloudState.Row boundGateway(CloudServer cloud, String uid, int devid) {
        // The MAC's last group is devid % 100 without padding: devid 501 gives 1, not 01.
        CloudState.Row row = new CloudState.Row().with("devid", devid).with("mac", "A4:5E:60:00:00:" + devid % 100)
                .with("sn", "gateway").with("devname", "网关").with("online", 1).with("no_disturb", 0);
        CloudState.of(cloud.state.devices, uid).add(row);
        TGateWay gateway = new TGateWay();
        gateway.setDevid(devid);
        gateway.setSn("gateway");
        gateway.setDevname("网关");
        gateway.setCover("http://example.invalid/gateway.png");
        gateway.setOnline(1);
        // The local record goes to the signed-in account's database, the same one gatewayCategory
        // uses.
        TApplication.change2ShareDb();
        TApplication.getLiteOrm().save(gateway);
        return row;
    }

    @Test
    public void gatewayManagement() {
        linkUp(cloud, "9", "tok9secretsession");
        gatewayCategory();
        CloudState.Row row = boundGateway(cloud, "9", 501);
        await(() -> link.isLinked("9"));

        // The page waiting for new sub-devices keeps the gateway's join window open.
        SubDevice sensor = new SubDevice();
        sensor.setCatname("门磁");
        // The sensor category is the only extra the waiting page gets; while the page is open the
        // gateway row's join_time_out is 60, and after pause, stop and destroy it returns to 0.
        ActivityController<TFindDevListActivity> waiting = Robolectric.buildActivity(TFindDevListActivity.class,
                new Intent().putExtra("subDevice", sensor)).setup();
        // row.get returns an Object that may be absent at first, so the wait compares through
        // Integer.valueOf(60).equals rather than ==.
        await(() -> Integer.valueOf(60).equals(row.get("join_time_out")));
        assertEquals(60, row.get("join_time_out"));
        waiting.pause().stop().destroy();
        await(() -> Integer.valueOf(0).equals(row.get("join_time_out")));
        assertEquals(0, row.get("join_time_out"));

        // From the launcher: me -> my gateways (as the home page lists them) -> the gateway's settings: no-disturb on, then unbind.
        MainActivity main = AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(3).select();
        AppRun.settle();
        main.findViewById(R.id.rl_gateway_manage).performClick();
        TGateWayManageActivity manage = Robolectric.buildActivity(TGateWayManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        // Measure, then layout to 1080 by 1920, so the RecyclerView creates its first row's view
        // holder before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        TEditDeviceActivity settings = Robolectric.buildActivity(TEditDeviceActivity.class, edit).setup().get();
        ((CompoundButton) settings.findViewById(R.id.switch_no_disturb)).setChecked(true);
        // Checking the switch sends the no-disturb change; the cloud row shows 1 once it arrives.
        await(() -> Integer.valueOf(1).equals(row.get("no_disturb")));
        assertEquals(1, row.get("no_disturb"));

        settings.findViewById(R.id.btn_delete_device).performClick();
        // Confirming the unbind finishes the settings screen with RESULT_OK and removes the
        // gateway both from the cloud and from LiteOrm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(cloud.state.devices.get("9").isEmpty());
        assertTrue(TApplication.getLiteOrm().query(TGateWay.class).isEmpty());
        // my gateways now shows its empty view alone
        assertTrue(manage.findViewById(R.id.empty_view).isShown());
        // The gateway list is hidden and its empty view shown, so my gateways reacted to the
        // unbind while still open.
        assertFalse(list.isShown());
    }

    /** A device of the account: its row in the cloud and the record the device list shows. */
    static CloudState.Row device(CloudServer cloud, String uid, int devid, String sn) {
        // Starts with on set to 0, so the later control request is what turns it to 1.
        CloudState.Row row = new CloudState.Row().with("devid", devid).with("sn", sn).with("devname", "插座")
                .with("online", 1).with("on", 0);
        CloudState.of(cloud.state.devices, uid).add(row);
        TDevice device = new TDevice();
        device.setDevid(devid);
        device.setSn(sn);
        device.setDevname("插座");
        device.setOnline(1);
        TApplication.change2ShareDb();
        TApplication.getLiteOrm().save(device);
        return row;
    }

    @Test
    public void deviceControlledFromItsPage() {
        linkUp(cloud, "10", "tok10secretsession");
        CloudState.Row row = device(cloud, "10", 601, "lumi.plug");
        await(() -> link.isLinked("10"));

        // The device list opens the device's page (TWebNoBarActivity.start); the page's script calls the bridge.
        TDevice device = TApplication.getLiteOrm().queryById(601, TDevice.class);
        // Built by hand with the device record read back from LiteOrm; need_menu false and
        // noparamater true are passed as extras the page receives.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TWebNoBarActivity.class)
                .putExtra("title", "设备操控").putExtra("url", "http://example.invalid/plug.html?devid=601")
                .putExtra("device", device).putExtra("need_menu", false).putExtra("noparamater", true);
        TWebNoBarActivity page = Robolectric.buildActivity(TWebNoBarActivity.class, open).setup().get();
        // The WebView shadow returns the object the page registered under the name smarthome,
        // which the page's script would call.
        TWebBridgeHelper.WebBridgeApi bridge = (TWebBridgeHelper.WebBridgeApi) shadowOf(page.getWebView()).getJavascriptInterface("smarthome");
        // type 200 carries a link request: path /V1.0/dev/control, a query from srcid 10 to destid
        // 601, and payload {"on":1}. The payload is escaped twice, once for Java and once because
        // it is a JSON string inside the JSON.
        bridge.invoke("{\"type\":200,\"data\":{\"url\":\"/V1.0/dev/control\",\"query\":\"srcid=10&destid=601&Mtype=1&utype=1\",\"payload\":\"{\\\"on\\\":1}\"}}");

        await(() -> shadowOf(page.getWebView()).getReloadInvocations() > 0);
        assertEquals(1, row.get("on"));
        // After the control, the cloud row's on is 1, the page has reloaded exactly once, and the
        // local device record shows on as 1 with its list text.
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        TDevice shown = TApplication.getLiteOrm().queryById(601, TDevice.class);
        assertEquals(1, shown.getOn());
        assertEquals("打开", shown.getDeviceListMsg());
    }

    @Test
    public void pushesReachTheirReceiversAndScreens() throws Exception {
        linkUp(cloud, "11", "tok11secretsession");
        gatewayCategory();
        boundGateway(cloud, "11", 701);
        // The appliance's openid ties the link's appliance status push to local device 702.
        device(cloud, "11", 702, "haier.ac").put("openid", "0007A8AC0702");
        Appliances.home().add(new Appliances.Appliance("0007A8AC0702", "AC-TYPE").with("onOff", false));
        await(() -> link.isLinked("11"));
        // The gateway management screen is open while the pushes arrive, and its context reaches
        // the notification service.
        TGateWayManageActivity screen = Robolectric.buildActivity(TGateWayManageActivity.class).setup().get();

        // An offline push shows a dialog with the offline title and sets the local gateway's
        // online to 0; the online push sets it back to 1.
        link.setOnline("11", 701, false);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("星辰盒子已离线，请检查", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, TApplication.getLiteOrm().query(TGateWay.class).get(0).getOnline());
        link.setOnline("11", 701, true);
        await(() -> TApplication.getLiteOrm().query(TGateWay.class).get(0).getOnline() == 1);
        assertEquals(1, TApplication.getLiteOrm().query(TGateWay.class).get(0).getOnline());

        // The appliance status push, with onOff false, changes device 702's list text.
        link.applianceStatus("0007A8AC0702");
        await(() -> "已关机".equals(TApplication.getLiteOrm().queryById(702, TDevice.class).getDeviceListMsg()));
        assertEquals("已关机", TApplication.getLiteOrm().queryById(702, TDevice.class).getDeviceListMsg());

        // A warning push for device 702 becomes a notification whose content text is the warning
        // message.
        link.warn("11", 702, "空调故障");
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).size() > 0);
        assertEquals("空调故障", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }
}

package com.lorvelia.smarthome.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.DeviceRun;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.lorvelia.smarthome.device.camera.hk.play.PlayActivity;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.camera.Cameras;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.robolectric.Shadows.shadowOf;

/** The phone on the home Wi-Fi, signed in, with the main screen having fetched the camera clouds' tokens. */
class CameraRun {
    static final String UID = "1001";
    static MainActivity main;

    static CloudServer start(boolean ezvizRegistered) throws Exception {
        Cameras.reset();
        Cameras.homeSsid = "Home";
        Cameras.homePassword = "pass1234";
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 20 << 24 | 1 << 16 | 168 << 8 | 192;
        dhcp.netmask = 0x00ffffff;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(net);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);

        CloudServer cloud = AppRun.cloud();
        AppRun.signIn(cloud, UID, "tok");
        // as SdkInitializer does at the app's start for a saved user
        CommonParams.put("uid", UID);
        cloud.state.users.get(UID).put("registered_lecheng", 1);
        if (ezvizRegistered) {
            cloud.state.users.get(UID).put("registered_yingshi", 1);
        }
        main = AppRun.launch();
        return cloud;
    }

    /** The device list tab of the main screen. */
    static TDeviceFragment deviceList() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TDeviceFragment)
                return (TDeviceFragment) f;
        throw new AssertionError("no device list");
    }

    /** The camera as the device list holds it once added (product sn, openid the serial). */
    static TDevice device(String serial) {
        TDevice device = new TDevice();
        device.setDevid(2001);
        device.setDevname("客厅摄像头");
        device.setSn("Ys_C6C");
        device.setOpenid(serial);
        device.setOnline(1);
        device.setAuthCode("ABCDEF");
        return device;
    }

    static SubDevice ezvizType() {
        SubDevice sub = new SubDevice();
        sub.setDevtype(5);
        sub.setSn("Ys_C6C");
        return sub;
    }

    /** Into a room of the user's cloud device list, from the launcher to the device tab: the screen a tap on its row opens. */
    static <T extends Activity> T tapInDeviceTab(CloudServer cloud, String name, String sn, String serial, Class<T> screen) {
        CloudState.of(cloud.state.rooms, UID).add(new CloudState.Row().with("rid", 1).with("roomname", "客厅"));
        CloudState.of(cloud.state.devices, UID).add(new CloudState.Row().with("devid", 2002).with("devname", name)
                .with("sn", sn).with("openid", serial).with("roomid", 1).with("online", 1));
        main = AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(1).select();
        AppRun.settle();
        DeviceRun.row(deviceList(), name).performClick();
        AppRun.settle();
        T opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle();
        return opened;
    }

    /** Taps the camera in the device list and opens the live view it starts. */
    static PlayActivity openPlay(String serial) {
        deviceList().onItemClick(null, 0, device(serial), ezvizType());
        AppRun.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        AppRun.settle();
        return play;
    }

    /** A Lechange camera of the signed-in user's Lechange account, online. */
    static Cameras.Camera lechangeOfUser(String serial) {
        Cameras.Camera camera = Cameras.add(serial, "LCCODE", Cameras.LECHANGE);
        camera.online = true;
        camera.owner = "lc-" + UID;
        return camera;
    }

    /** An Ezviz camera bound to the signed-in user and online. */
    static Cameras.Camera boundEzviz(String serial) {
        Cameras.Camera c = Cameras.add(serial, "ABCDEF", Cameras.EZVIZ);
        c.ssid = "Home";
        c.online = true;
        c.owner = "ys-" + UID;
        return c;
    }
}

package com.lorvelia.smarthome.haier;

import com.galdarix.uhome.usdk.api.uSDKManager;
import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.AppRun;

import java.io.IOException;
import java.net.ServerSocket;

import standin.cloud.CloudServer;
import standin.usdk.Appliances;
import standin.usdk.USdkServer;

/** The app's device SDK pointed at the SDK-server stand-in on a free port, with an empty house. */
class ApplianceRun {

    /** A signed-in account: AppRun.signIn, plus the uid SdkInitializer puts in every call at the app's start. */
    static CloudServer signedIn() throws Exception {
        CloudServer cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
        CommonParams.put("uid", "1001");
        return cloud;
    }

    static void usdk() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty("smarthome.usdk.server", USdkServer.class.getName());
        System.setProperty("smarthome.usdk.port", String.valueOf(port));
        Appliances.home().clear();
    }

    /** The SDK stopped as leaving the bind screen stops it, then the stand-in. */
    static void stop() {
        uSDKManager.getSingleInstance().stopSDK();
        USdkServer.stopAll();
        Appliances.home().clear();
    }

    /** An air conditioner on the home network, bound to uid in the cloud stand-in's rows. */
    static Appliances.Appliance airConditioner() {
        return Appliances.home().add(new Appliances.Appliance("0007A8AC0001", "AC-TYPE")
                .with("onOff", true).with("mode", "cool").with("windSpeed", 1)
                .with("targetTemperature", 26).with("indoorTemperature", 29)
                .with("electricHeating", false).with("healthMode", false).with("lockStatus", false));
    }
}

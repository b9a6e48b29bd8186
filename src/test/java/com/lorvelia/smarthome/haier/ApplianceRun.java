package com.lorvelia.smarthome.haier;

import com.galdarix.uhome.usdk.api.uSDKManager;
import com.lorvelia.net.CommonParams;

import com.lorvelia.smarthome.AppRun;

import java.io.IOException;
import java.net.ServerSocket;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.link.LinkServer;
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

    /** The appliance bound to uid 1001 in the cloud stand-in, as binding it leaves it, in the account's one room. */
    static void bound(CloudServer cloud, Appliances.Appliance a, int devid, String sn) {
        a.ip = "192.168.1.30";
        CloudState.of(cloud.state.rooms, "1001").add(new CloudState.Row().with("rid", 1).with("roomname", "客厅"));
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", devid).with("devname", sn).with("sn", sn)
                .with("openid", a.devId).with("typeIdentifier", a.uplusId).with("online", 1).with("roomid", 1));
    }

    /** The device link stand-in, with the signed-in account's session linked to it. */
    static LinkServer linked(CloudServer cloud) throws Exception {
        LinkServer link = LinkServer.start(cloud.state);
        AppRun.linkUp("1001", "tok");
        AppRun.await(() -> link.isLinked("1001"));
        return link;
    }

    /** The appliance reports its status: the link stand-in pushes it to the app. */
    static void push(CloudServer cloud, Appliances.Appliance a) throws IOException {
        LinkServer.running(cloud.state).applianceStatus(a.devId);
        AppRun.settle();
    }

    /** An air conditioner on the home network, bound to uid in the cloud stand-in's rows. */
    static Appliances.Appliance airConditioner() {
        return Appliances.home().add(new Appliances.Appliance("0007A8AC0001", "AC-TYPE")
                .with("onOff", true).with("mode", "cool").with("windSpeed", 1)
                .with("targetTemperature", 26).with("indoorTemperature", 29)
                .with("electricHeating", false).with("healthMode", false).with("lockStatus", false));
    }

    static Appliances.Appliance waterHeater() {
        return Appliances.home().add(new Appliances.Appliance("0007A8WH0002", "WH-TYPE")
                .with("onOff", true).with("targetTemperature", 50).with("currentTemperature", 42)
                .with("heatingStatus", 0).with("resn1TimeHH", 7).with("resn1TimeMM", 30).with("resn1Temperature", 50)
                .with("resn1RunningStatus", true).with("resn2TimeHH", 0).with("resn2TimeMM", 0)
                .with("resn2Temperature", 45).with("resn2RunningStatus", false));
    }

    static Appliances.Appliance waterPurifier() {
        return Appliances.home().add(new Appliances.Appliance("0007A8WC0003", "WC-TYPE")
                .with("onOff", true).with("inTDSValue", 120).with("outTDSValue", 8).with("rawWaterQuality", 2)
                .with("purifiedWaterQuality", 1).with("totalFlow", 356).with("iniFilterDisplay", 15)
                .with("adsFilterDisplay", 80).with("fineFilterDisplay", 90).with("roFilterDisplay", 95)
                .with("tasteFilterDisplay", 70));
    }

    static Appliances.Appliance airCleaner() {
        return Appliances.home().add(new Appliances.Appliance("0007A8CL0004", "CL-TYPE")
                .with("onOff", true).with("mode", 2).with("windSpeed", 1).with("indoorTemperature", 24)
                .with("indoorHumidity", 45).with("airQuality", 1).with("pm2p5Value", 35).with("vocValue", 2)
                .with("filterReplaceStatus", false).with("healthMode", false).with("lockStatus", false)
                .with("timingPowerOffHH", 0).with("timingPowerOffMM", 0));
    }
}

/*
 * Helpers for talking to the home gateway. They read the stored gateway record from LiteOrm, send
 * a scan request over UDP, and build control commands as TCoapRequest objects that are broadcast
 * inside the app's own package. permitJoin and closeJoin send the same allow-join command through
 * sendDeviceControlCommand, which adds the user token before sendCoapRequest broadcasts it. Status
 * text goes out separately through broadcastTcpStatus.
 */
package com.lorvelia.smarthome.net.api;

import android.content.Intent;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.udp.UdpSender;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayUtils {
    /**
     * 网关相关
     */
    public static TGateWay getGateway() {

        // Only the first stored row is used; null means the query returned no gateway.
        List<TGateWay> tGateWayList = TApplication.getLiteOrm().query(TGateWay.class);
        if (tGateWayList != null && tGateWayList.size() > 0) {
            return tGateWayList.get(0);
        }
        return null;
    }


    /**
     * 扫描设备
     */
    public static void scanGateway() {
        //发局域网连接局域网扫描
        TCoapRequest coapRequest = new TCoapRequest("", "/V1.0/gateway/scan", "", 1, null);//udp

        UdpSender udpSender = new UdpSender();
        udpSender.sendRequest(coapRequest);

        GatewayUtils.broadcastTcpStatus("发送udp");

    }


    /**
     * @param str content,consider as log
     */
    public static void broadcastTcpStatus(String str) {
        Intent intent = new Intent();
        // No package is set on this intent, so unlike sendCoapRequest this status broadcast is not
        // limited to the app's own receivers.
        intent.setAction("tcpstatuschange");
        intent.putExtra("content", str);
        TApplication.getContext().sendBroadcast(intent);
    }


    /**
     * 设备控制
     *
     * @param url      请求路径
     * @param sendData 报文内容
     * @param paramer  附加参数
     */
    public static void sendDeviceControlCommand(String url, String sendData, String paramer) {
        // UserUtils.getUser() is dereferenced directly, so a user must be set before any control
        // command is sent.
        TCoapRequest coapRequest = new TCoapRequest(sendData, url, paramer, 1, UserUtils.getUser().getToken());
        LogUtils.logInfo("osmd:sendDeviceControlComman");
        GatewayUtils.sendCoapRequest(coapRequest);

    }

    public static void sendCoapRequest(TCoapRequest coapRequest) {
        Intent intent = new Intent("msgsendbroadcaste");
        // Limiting the intent to this package keeps the request inside the app; receivers find it
        // under the request extra.
        intent.setPackage(TApplication.getContext().getPackageName());
        intent.putExtra("request", coapRequest);
        TApplication.getContext().sendBroadcast(intent);
    }

    /**
     * 开启关闭允许配网
     */
    public static int permitJoin() {
        String mark = null;
        JSONObject jo = new JSONObject();
        try {
            // permitJoin sends time_out 60 and closeJoin sends 0; otherwise the two commands are
            // built identically.
            jo.put("time_out", 60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = jo.toString();

        List<TGateWay> tGateWayList = TApplication.getLiteOrm().query(TGateWay.class);

        String destId = null;
        if (tGateWayList != null && tGateWayList.size() > 0) {
            TGateWay gateWay = tGateWayList.get(0);
            // Appending "" makes a non-null string from the id, so destId stays null only when no
            // gateway row exists.
            destId = gateWay.getDevid() + "";//掉口获取到网关ID
        }

        if (destId == null) {
            return -1;
        } else {
            // Example: user id 42 and gateway devid 7 give srcid=42&destid=7&Mtype=1&utype=1.
            mark = "srcid=" + UserUtils.getUserId() + "&destid=" + destId + "&Mtype=1&utype=1";
            GatewayUtils.sendDeviceControlCommand("/V1.0/allow/join", data, mark);
        }
        return 1;
    }

    /**
     * 开启关闭允许配网
     */
    public static int closeJoin() {
        String mark = null;
        JSONObject jo = new JSONObject();
        try {
            jo.put("time_out", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = jo.toString();

        List<TGateWay> tGateWayList = TApplication.getLiteOrm().query(TGateWay.class);

        String destId = null;
        if (tGateWayList != null && tGateWayList.size() > 0) {
            TGateWay gateWay = tGateWayList.get(0);
            destId = gateWay.getDevid() + "";//掉口获取到网关ID
        }

        // Returns -1 without sending anything when no gateway is stored, and returns 1 once the
        // command has been passed to sendDeviceControlCommand.
        if (destId == null) {
            return -1;
        } else {
            mark = "srcid=" + UserUtils.getUserId() + "&destid=" + destId + "&Mtype=1&utype=1";
            GatewayUtils.sendDeviceControlCommand("/V1.0/allow/join", data, mark);
        }
        return 1;
    }
}

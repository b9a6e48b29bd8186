// Stand-in for the Lechange open SDK (not served by any registry): OpenAPI client; the calls act on the Lechange cameras of standin.camera.Cameras (their alarms too), the token being the account.
package com.lechange.opensdk.api;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lechange.opensdk.api.bean.DeviceList;
import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.RetObject;

import java.util.Collections;
import java.util.Comparator;

import standin.camera.Cameras;

/**
 * Answers each call from the shared camera table of standin.camera.Cameras, under a lock on that
 * class, where the SDK sends it to the OpenAPI server; the host set here is kept but never used,
 * and timeOut is ignored. The token stands for the account: a null or empty one fails every call.
 * deviceList and alarm deletion scan all cameras for that owner. bindDevice claims an unowned
 * online camera, and the calls after it need the caller to own the device. Alarms in a time range
 * come back newest first in a single page, and unknown methods answer DEVICE_NOT_EXIST.
 */
public class LCOpenSDK_Api {
    /** Lechange OpenAPI codes: device does not exist, not the caller's device, bad token. */
    public static final int DEVICE_NOT_EXIST = 1101;
    public static final int DEVICE_NOT_MINE = 1102;
    public static final int TOKEN_ERROR = 1103;
    private static String host;

    public static void setHost(String h) {
        host = h;
    }

    public static String getHost() {
        return host;
    }

    private static RetObject answer(int code, String msg, Object resp) {
        RetObject ret = new RetObject();
        ret.mErrorCode = code;
        ret.mMsg = msg;
        ret.resp = resp;
        return ret;
    }

    public static RetObject request(BaseRequest req, int timeOut) {
        synchronized (Cameras.class) {
            String token = (String) req.params.get("token");
            if (token == null || token.isEmpty()) {
                return answer(TOKEN_ERROR, "token错误", null);
            }
            if ("deviceList".equals(req.getMethod())) {
                DeviceList.Response r = (DeviceList.Response) req.createResponse();
                for (Cameras.Camera cam : Cameras.all.values()) {
                    if (Cameras.LECHANGE.equals(cam.maker) && token.equals(cam.owner)) {
                        DeviceList.DeviceListElement device = new DeviceList.DeviceListElement();
                        device.deviceId = cam.serial;
                        DeviceList.ChannelsElement channel = new DeviceList.ChannelsElement();
                        channel.channelId = 0;
                        channel.channelName = cam.name;
                        channel.channelOnline = cam.online;
                        channel.channelAbility = "PTZ,AudioTalk";
                        device.channels.add(channel);
                        r.data.devices.add(device);
                    }
                }
                return answer(0, "ok", r);
            }
            if ("deleteAlarmMessage".equals(req.getMethod())) {
                for (Cameras.Camera cam : Cameras.all.values()) {
                    for (Cameras.Alarm a : cam.alarms) {
                        if (a.id.equals(req.params.get("indexId")) && token.equals(cam.owner)) {
                            cam.alarms.remove(a);
                            return answer(0, "ok", null);
                        }
                    }
                }
                return answer(DEVICE_NOT_EXIST, "报警消息不存在", null);
            }
            Cameras.Camera c = Cameras.find((String) req.params.get("deviceId"));
            if (c == null || !Cameras.LECHANGE.equals(c.maker)) {
                return answer(DEVICE_NOT_EXIST, "设备不存在", null);
            }
            String method = req.getMethod();
            if ("checkDeviceBindOrNot".equals(method)) {
                CheckDeviceBindOrNot.Response r = (CheckDeviceBindOrNot.Response) req.createResponse();
                r.data.isBind = c.owner != null;
                r.data.isMine = token.equals(c.owner);
                return answer(0, "ok", r);
            }
            if ("deviceOnline".equals(method)) {
                DeviceOnline.Response r = (DeviceOnline.Response) req.createResponse();
                r.data.onLine = c.online ? "1" : "0";
                return answer(0, "ok", r);
            }
            if ("bindDevice".equals(method)) {
                if (c.owner != null) {
                    return answer(DEVICE_NOT_MINE, token.equals(c.owner) ? "设备已被您绑定" : "设备已被其他账号绑定", null);
                }
                if (!c.online) {
                    return answer(DEVICE_NOT_EXIST, "设备不在线", null);
                }
                c.owner = token;
                return answer(0, "ok", null);
            }
            if (!token.equals(c.owner)) {
                return answer(DEVICE_NOT_MINE, "不是您的设备", null);
            }
            if ("deviceVersionList".equals(method)) {
                return answer(0, "ok", c.version);
            }
            if ("frameReverseStatus".equals(method)) {
                return answer(0, "ok", c.direction);
            }
            if ("modifyFrameReverseStatus".equals(method)) {
                c.direction = String.valueOf(req.params.get("direction"));
                return answer(0, "ok", c.direction);
            }
            if ("deviceAlarmPlan".equals(method)) {
                return answer(0, "ok", c.defence == 1);
            }
            if ("modifyDeviceAlarmStatus".equals(method)) {
                c.defence = Boolean.TRUE.equals(req.params.get("enable")) ? 1 : 0;
                return answer(0, "ok", String.valueOf(c.defence == 1));
            }
            if ("getAlarmMessage".equals(method)) {
                GetAlarmMessage.Response r = new GetAlarmMessage.Response();
                for (Cameras.Alarm a : c.alarms) {
                    if (a.time.compareTo((String) req.params.get("beginTime")) >= 0
                            && a.time.compareTo((String) req.params.get("endTime")) <= 0) {
                        GetAlarmMessage.AlarmsElement e = new GetAlarmMessage.AlarmsElement();
                        e.alarmId = a.id;
                        e.name = a.name;
                        e.type = a.type;
                        e.deviceId = c.serial;
                        e.channelId = String.valueOf(req.params.get("channelId"));
                        e.localDate = a.time;
                        r.data.alarms.add(e);
                    }
                }
                Collections.sort(r.data.alarms, new Comparator<GetAlarmMessage.AlarmsElement>() {
                    @Override
                    public int compare(GetAlarmMessage.AlarmsElement x, GetAlarmMessage.AlarmsElement y) {
                        return y.localDate.compareTo(x.localDate);
                    }
                });
                return answer(0, "ok", r);
            }
            if ("controlPTZ".equals(method)) {
                if (!c.online) {
                    return answer(DEVICE_NOT_EXIST, "设备不在线", null);
                }
                c.lastPtz = String.valueOf(req.params.get("operation"));
                return answer(0, "ok", null);
            }
            return answer(DEVICE_NOT_EXIST, "不支持的调用 " + method, null);
        }
    }
}

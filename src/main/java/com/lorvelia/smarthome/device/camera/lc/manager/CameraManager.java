/*
 * Process-wide client for the Lechange open cloud. init sets the SDK host, setAccessToken supplies
 * the token that each request copies when it is built, and requestChannels fills the cached
 * channel list that channelRequest uses to turn a channel uuid into device and channel ids. Each
 * public call builds its request on the caller's thread and queues it on one worker thread, so
 * requests run one at a time in call order. deliver then shapes each SDK result into a Message
 * according to its Reply kind and sends it to the caller's Handler.
 */
package com.lorvelia.smarthome.device.camera.lc.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lechange.opensdk.api.bean.DeviceList;
import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.RetObject;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelPTZInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.TLCMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lechange (乐橙) camera account: keeps the access token and the channel list, and runs the
 * camera cloud calls on a worker thread. Every call answers through the caller's Handler; what 0
 * is success.
 */
public class CameraManager {
    /**
     * Passed to every SDK request as its timeout, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;
    private static CameraManager instance;

    /**
     * A single thread, so replies arrive in the order the calls were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read on caller threads and rebuilt on the worker, so every access locks on the list itself.
     */
    private final List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    private Context context;
    private String appId;
    private String appSecret;
    /**
     * Empty until setAccessToken is called, so requests built before then carry an empty token.
     */
    private String accessToken = "";

    /**
     * What a call hands back: response is the typed SDK response, data the converted result and
     * errorMessage (also message) the cloud's message on failure.
     */
    public static class CameraCallbackResult {
        /**
         * The SDK error code, 0 on success.
         */
        public int errorCode;
        public String errorMessage;
        public String message;
        public Object response;
        public Object data;
    }

    /** How the reply of a call is put into the Message its handler reads. */
    private enum Reply {
        /**
         * RESULT and CHANNELS send a CameraCallbackResult with what 0 or the SDK error code. TEXT,
         * VERSION and STATUS use what -1 on failure, ALARMS uses 1 and DELETE uses 2.
         */
        RESULT, CHANNELS, TEXT, VERSION, STATUS, ALARMS, DELETE
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, String host) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity that was passed in.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        LCOpenSDK_Api.setHost(host);
    }

    public void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return accessToken;
    }

    /** The channel with this id from the last channel list, or null. */
    public ChannelInfo getChannelInfo(String uuid) {
        synchronized (channels) {
            for (ChannelInfo info : channels) {
                // A linear search; entries without a uuid are skipped, and a null uuid never
                // matches.
                if (info.getUuid() != null && info.getUuid().equals(uuid)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** what 0 carries the channels of the account as result.data (a List of ChannelInfo). */
    public void requestChannels(Handler handler) {
        // Should complete before the channel calls below, which otherwise send the uuid itself as
        // the device id.
        call(new DeviceList(accessToken), handler, Reply.CHANNELS);
    }

    public void checkBindStatus(String deviceId, Handler handler) {
        call(new CheckDeviceBindOrNot(accessToken, deviceId), handler, Reply.RESULT);
    }

    public void checkBindAndOnline(String deviceId, Handler handler) {
        // Sends the same bind check as checkBindStatus, with a RESULT reply.
        checkBindStatus(deviceId, handler);
    }

    public void checkOnline(String deviceId, Handler handler) {
        call(new DeviceOnline(accessToken, deviceId), handler, Reply.RESULT);
    }

    public void bindDevice(String deviceId, Handler handler) {
        call(new BaseRequest("bindDevice").put("token", accessToken).put("deviceId", deviceId), handler, Reply.RESULT);
    }

    public void controlPtz(String uuid, ChannelPTZInfo info, Handler handler) {
        // info must not be null; its operation, direction and duration are sent to the cloud
        // unchanged.
        call(channelRequest("controlPTZ", uuid).put("operation", info.getOperation())
                .put("direction", info.getDirection()).put("duration", info.getDuration()), handler, Reply.RESULT);
    }

    /** what 0 carries the frame direction ("normal" or "reverse") as text. */
    public void getDeviceInfo(String uuid, Handler handler) {
        queryDirection(uuid, handler);
    }

    /** what 0 carries the frame direction ("normal" or "reverse") as text. */
    public void queryDirection(String uuid, Handler handler) {
        call(channelRequest("frameReverseStatus", uuid), handler, Reply.TEXT);
    }

    /** what 0 carries the new frame direction as text. */
    public void setFrameMode(String mode, String uuid, Handler handler) {
        call(channelRequest("modifyFrameReverseStatus", uuid).put("direction", mode), handler, Reply.TEXT);
    }

    /** what 0 has arg1 1 when motion detection is on. */
    public void getMotionDetectStatus(String uuid, Handler handler) {
        call(channelRequest("deviceAlarmPlan", uuid), handler, Reply.STATUS);
    }

    public void setMotionDetect(boolean enable, String uuid, Handler handler) {
        call(channelRequest("modifyDeviceAlarmStatus", uuid).put("enable", enable), handler, Reply.TEXT);
    }

    /** obj is a Bundle, holding "version" on success. */
    public void getDeviceVersion(String uuid, Handler handler) {
        call(channelRequest("deviceVersionList", uuid), handler, Reply.VERSION);
    }

    /** The alarms of the channel uuid from nextAlarmId on; what 0 carries a TLCMessage, 1 is failure. */
    public void queryAlarmMessages(String uuid, String beginTime, String endTime, int count, String nextAlarmId, Handler handler) {
        // The reply's TLCMessage carries the nextAlarmId to pass in for the following page.
        call(channelRequest("getAlarmMessage", uuid).put("beginTime", beginTime).put("endTime", endTime)
                .put("count", count).put("nextAlarmId", nextAlarmId), handler, Reply.ALARMS);
    }

    /** what 0 deleted, 2 refused by the cloud. */
    public void deleteAlarmMessage(AlarmMessageInfo info, Handler handler) {
        // Identifies the alarm only by its alarm id, sent as indexId, so no channel lookup is
        // needed.
        call(new BaseRequest("deleteAlarmMessage").put("token", accessToken).put("indexId", info.getAlarmId()),
                handler, Reply.DELETE);
    }

    private BaseRequest channelRequest(String method, String uuid) {
        // A uuid has the form "deviceId-channelId" built in deliver, so "ABC-0" becomes deviceId
        // "ABC" and channelId "0". Without a cached match, the uuid itself is sent as deviceId and
        // no channelId is sent.
        ChannelInfo channel = getChannelInfo(uuid);
        BaseRequest req = new BaseRequest(method).put("token", accessToken);
        if (channel != null) {
            req.put("deviceId", channel.getDeviceCode()).put("channelId", String.valueOf(channel.getIndex()));
        } else {
            req.put("deviceId", uuid);
        }
        return req;
    }

    private void call(final BaseRequest req, final Handler handler, final Reply reply) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker for up to TIMEOUT, which also holds back every call queued
                // behind it.
                RetObject ret = LCOpenSDK_Api.request(req, TIMEOUT);
                // Runs on the worker thread; the message is read later on the handler's own
                // thread.
                deliver(handler, reply, ret);
            }
        });
    }

    /**
     * Copies each SDK alarm element into an AlarmMessageInfo, keeping their order, and pairs the
     * list with the next-page id.
     */
    private static TLCMessage alarms(GetAlarmMessage.Response response) {
        List<AlarmMessageInfo> infos = new ArrayList<AlarmMessageInfo>();
        for (GetAlarmMessage.AlarmsElement element : response.data.alarms) {
            AlarmMessageInfo info = new AlarmMessageInfo();
            info.setAlarmId(element.alarmId);
            info.setName(element.name);
            info.setType(element.type);
            info.setDeviceId(element.deviceId);
            info.setChannelId(element.channelId);
            info.setLocalDate(element.localDate);
            infos.add(info);
        }
        TLCMessage message = new TLCMessage();
        message.setInfoList(infos);
        message.setNextAlarmId(response.data.nextAlarmId);
        return message;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Handler handler, Reply reply, RetObject ret) {
        // Any nonzero error code counts as failure.
        boolean ok = ret.mErrorCode == 0;
        Message msg = handler.obtainMessage();
        switch (reply) {
            case RESULT:
            case CHANNELS:
                CameraCallbackResult result = new CameraCallbackResult();
                result.errorCode = ret.mErrorCode;
                result.errorMessage = ret.mMsg;
                result.message = ret.mMsg;
                result.response = ret.resp;
                // The cache is replaced only after a successful channel list, so a failure keeps
                // the previous channels.
                if (ok && reply == Reply.CHANNELS && ret.resp instanceof DeviceList.Response) {
                    synchronized (channels) {
                        // Clearing and refilling under the lock means getChannelInfo waits and
                        // never sees a half-built list.
                        channels.clear();
                        for (DeviceList.DeviceListElement device : ((DeviceList.Response) ret.resp).data.devices) {
                            for (DeviceList.ChannelsElement element : device.channels) {
                                ChannelInfo channel = new ChannelInfo();
                                // Builds the same uuid form that channelRequest resolves.
                                channel.setUuid(device.deviceId + "-" + element.channelId);
                                channel.setDeviceCode(device.deviceId);
                                channel.setIndex(element.channelId);
                                channel.setName(element.channelName);
                                // Capabilities become bit flags: "AudioTalk" sets 8 and "PTZ" sets
                                // 0x40, so a channel with both gets 0x48.
                                channel.setAbility((element.channelAbility.contains("AudioTalk") ? 8 : 0)
                                        | (element.channelAbility.contains("PTZ") ? 0x40 : 0));
                                channel.setState(element.channelOnline ? ChannelInfo.ChannelState.Online : ChannelInfo.ChannelState.Offline);
                                channels.add(channel);
                            }
                        }
                    }
                    // A copy, so the list the handler receives does not change on a later refresh.
                    result.data = new ArrayList<ChannelInfo>(channels);
                } else {
                    result.data = ret.resp;
                }
                msg.what = ok ? 0 : ret.mErrorCode;
                msg.obj = result;
                break;
            case TEXT:
                msg.what = ok ? 0 : -1;
                // String.valueOf turns a null response into "null".
                msg.obj = ok ? String.valueOf(ret.resp) : ret.mMsg;
                break;
            case VERSION:
                Bundle bundle = new Bundle();
                if (ok) {
                    bundle.putString("version", String.valueOf(ret.resp));
                } else {
                    bundle.putString("error", ret.mMsg);
                }
                msg.what = ok ? 0 : -1;
                msg.obj = bundle;
                break;
            case STATUS:
                msg.what = ok ? 0 : -1;
                // arg1 is 1 only on success with a response equal to Boolean.TRUE; every other
                // case, including failure, gives 0.
                msg.arg1 = ok && Boolean.TRUE.equals(ret.resp) ? 1 : 0;
                msg.obj = ret.mMsg;
                break;
            case ALARMS:
                msg.what = ok ? 0 : 1;
                // On failure obj is the cloud message rather than a TLCMessage, so the handler
                // must check what before casting.
                msg.obj = ok ? alarms((GetAlarmMessage.Response) ret.resp) : ret.mMsg;
                break;
            case DELETE:
                msg.what = ok ? 0 : 2;
                msg.obj = ret.mMsg;
                break;
        }
        handler.sendMessage(msg);
    }
}

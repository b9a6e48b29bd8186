// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): its cloud calls act on the cameras of standin.camera.Cameras, the access token being the account.
package com.videogo.openapi;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.exception.ErrorCode;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.camera.Cameras;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private static boolean showLog;
    private static boolean p2p;

    private String appKey;
    private final EZAccessToken accessToken = new EZAccessToken();

    private EZOpenSDK(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Ignores the application and the library path and always returns true, whereas the SDK's
     * initLib loads its native libraries and can return false.
     */
    public static synchronized boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        if (instance == null) {
            instance = new EZOpenSDK(appKey);
        } else {
            instance.appKey = appKey;
        }
        return true;
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK("");
        }
        return instance;
    }

    /**
     * The flag is only stored and nothing here reads it, so logging does not change; enableP2P
     * below likewise only stores its flag.
     */
    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    public void setAccessToken(String token) {
        accessToken.setAccessToken(token);
    }

    public EZAccessToken getEZAccessToken() {
        return accessToken;
    }

    private static BaseException error(int code, String message) {
        return new BaseException(message, code);
    }

    private static boolean connected(Cameras.Camera c) {
        return c.online && !TextUtils.isEmpty(c.ssid);
    }

    /** The camera bound to this account (the access token), or the error the cloud answers. */
    private Cameras.Camera mine(String deviceSerial) throws BaseException {
        if (TextUtils.isEmpty(accessToken.getAccessToken())) {
            throw error(ErrorCode.ERROR_WEB_SESSION_ERROR, "accessToken异常或过期");
        }
        Cameras.Camera c = Cameras.find(deviceSerial);
        if (c == null || !Cameras.EZVIZ.equals(c.maker)) {
            throw error(ErrorCode.ERROR_WEB_DEVICE_NOT_EXIT, "设备不存在");
        }
        if (!accessToken.getAccessToken().equals(c.owner)) {
            throw error(ErrorCode.ERROR_WEB_DEVICE_NOT_ADD, "该用户不拥有该设备");
        }
        return c;
    }

    /** Binds the camera to this account when the verify code is its own. */
    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        synchronized (Cameras.class) {
            EZProbeDeviceInfo info = probeDeviceInfo(deviceSerial);
            Cameras.Camera c = Cameras.find(deviceSerial);
            if (!TextUtils.equals(c.verifyCode, verifyCode)) {
                throw error(ErrorCode.ERROR_WEB_VERIFY_CODE_ERROR, "验证码错误");
            }
            c.owner = accessToken.getAccessToken();
            return info != null;
        }
    }

    /** Found when online and bound to no account; otherwise the cloud's code for where it stands. */
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        if (TextUtils.isEmpty(accessToken.getAccessToken())) {
            throw error(ErrorCode.ERROR_WEB_SESSION_ERROR, "accessToken异常或过期");
        }
        Cameras.Camera c = Cameras.find(deviceSerial);
        if (c == null || !Cameras.EZVIZ.equals(c.maker)) {
            throw error(ErrorCode.ERROR_WEB_DEVICE_NOT_EXIT, "设备不存在");
        }
        boolean online = connected(c);
        if (c.owner == null) {
            if (!online) {
                throw error(120023, "设备不在线，未被用户添加");
            }
            return new EZProbeDeviceInfo(c.serial, c.model, 1);
        }
        boolean self = c.owner.equals(accessToken.getAccessToken());
        if (online) {
            throw self ? error(120020, "设备在线，已经被自己添加") : error(120022, "设备在线，已经被别的用户添加");
        }
        throw self ? error(120029, "设备不在线，已经被自己添加") : error(120024, "设备不在线，已经被别的用户添加");
    }

    /**
     * Does nothing in this stub, whereas the SDK stops the Wi-Fi configuration it started.
     */
    public void stopConfigWiFi() {
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        EZCameraInfo camera = new EZCameraInfo();
        camera.setDeviceSerial(c.serial);
        camera.setCameraNo(1);
        camera.setCameraName(c.name);
        camera.setVideoLevel(c.videoLevel);
        return new EZDeviceInfo(c.serial, c.name, c.version, connected(c) ? 1 : 2, c.defence, camera);
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        List<EZStorageStatus> list = new ArrayList<EZStorageStatus>();
        if (c.sdStatus >= 0) {
            list.add(new EZStorageStatus(0, "SD", c.sdStatus, c.sdStatus == 3 ? 50 : 0));
        }
        return list;
    }

    /** Formats the card: false when the camera has none or is offline. */
    public boolean formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        if (c.sdStatus < 0 || partitionIndex != 0 || !connected(c)) {
            return false;
        }
        c.sdStatus = 0;
        c.alarms.clear();
        return true;
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defence) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        c.defence = defence.status;
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        if (!connected(c)) {
            throw error(ErrorCode.ERROR_TRANSF_DEVICE_OFFLINE, "设备不在线");
        }
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            c.lastPtz = command.name();
        }
        return true;
    }

    public boolean controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        if (!connected(c)) {
            throw error(ErrorCode.ERROR_TRANSF_DEVICE_OFFLINE, "设备不在线");
        }
        c.flipped = !c.flipped;
        return true;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        c.videoLevel = videoLevel;
        return true;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        // cameraNo is ignored: the player is keyed by the serial and by the token current at this
        // call, which it keeps even if setAccessToken changes the token later.
        return new EZPlayer(deviceSerial, accessToken.getAccessToken());
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(url, accessToken.getAccessToken());
    }

    /** The camera's alarms between the two times, newest first, one page of them. */
    public List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageIndex, int pageSize,
                                          Calendar beginTime, Calendar endTime) throws BaseException {
        Cameras.Camera c = mine(deviceSerial);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String begin = format.format(beginTime.getTime());
        String end = format.format(endTime.getTime());
        List<EZAlarmInfo> found = new ArrayList<EZAlarmInfo>();
        for (Cameras.Alarm a : c.alarms) {
            if (a.time.compareTo(begin) >= 0 && a.time.compareTo(end) <= 0) {
                found.add(new EZAlarmInfo(a.id, c.serial, a.name, a.time, picture(c, a), a.read ? 1 : 0));
            }
        }
        Collections.sort(found, new Comparator<EZAlarmInfo>() {
            @Override
            public int compare(EZAlarmInfo x, EZAlarmInfo y) {
                return y.getAlarmStartTime().compareTo(x.getAlarmStartTime());
            }
        });
        int from = Math.min(found.size(), pageIndex * pageSize);
        return new ArrayList<EZAlarmInfo>(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    private Cameras.Alarm alarm(String id) throws BaseException {
        for (Cameras.Camera c : Cameras.all.values()) {
            for (Cameras.Alarm a : c.alarms) {
                if (a.id.equals(id)) {
                    mine(c.serial);
                    return a;
                }
            }
        }
        throw error(ErrorCode.ERROR_WEB_ALARM_NOT_EXIST, "告警消息不存在");
    }

    public boolean setAlarmStatus(List<String> alarmIdList, EZConstants.EZAlarmStatus status) throws BaseException {
        synchronized (Cameras.class) {
            for (String id : alarmIdList) {
                alarm(id).read = status == EZConstants.EZAlarmStatus.EZAlarmStatusRead;
            }
        }
        return true;
    }

    public boolean deleteAlarm(List<String> alarmIdList) throws BaseException {
        synchronized (Cameras.class) {
            for (String id : alarmIdList) {
                Cameras.Alarm a = alarm(id);
                for (Cameras.Camera c : Cameras.all.values()) {
                    c.alarms.remove(a);
                }
            }
        }
        return true;
    }

    /**
     * The alarm's picture as the camera's cloud keeps it: the camera's frame, encrypted with its
     * verify code, in a file (the url says isEncrypted=1).
     */
    private static String picture(Cameras.Camera c, Cameras.Alarm a) {
        if (a.picUrl == null) {
            File file = new File(new File(System.getProperty("java.io.tmpdir"), "ezviz-alarms"), a.id + ".jpg");
            file.getParentFile().mkdirs();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            EZPlayer.frame().compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(xor(jpeg.toByteArray(), c.verifyCode));
            } catch (IOException e) {
                return null;
            }
            a.picUrl = Uri.fromFile(file) + "?isEncrypted=1";
        }
        return a.picUrl;
    }

    /** The stand-in's picture cipher: each byte xor'ed with the verify code's bytes in turn. */
    private static byte[] xor(byte[] data, String key) {
        byte[] k = key.getBytes();
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }

    /** Decrypts a picture with the camera's verify code; null without a key. */
    public byte[] decryptData(byte[] data, String key) {
        if (data == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return xor(data, key);
    }
}

// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): no camera is reachable; device calls fail with "device not found", lists are empty.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.exception.ErrorCode;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private static boolean showLog;
    private static boolean p2p;

    private String appKey;
    private final EZAccessToken accessToken = new EZAccessToken();

    private EZOpenSDK(String appKey) {
        this.appKey = appKey;
    }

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

    private static BaseException noDevice(String serial) {
        return new BaseException("device " + serial + " not found", ErrorCode.ERROR_WEB_DEVICE_NOT_EXIT);
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public void stopConfigWiFi() {
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        return new ArrayList<EZStorageStatus>();
    }

    public boolean formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defence) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public boolean controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        throw noDevice(deviceSerial);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(url);
    }

    public List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageIndex, int pageSize,
                                          Calendar beginTime, Calendar endTime) throws BaseException {
        return new ArrayList<EZAlarmInfo>();
    }

    /** No alarm is known to the stand-in, so no status can be changed. */
    public boolean setAlarmStatus(List<String> alarmIdList, EZConstants.EZAlarmStatus status) throws BaseException {
        return alarmIdList == null || alarmIdList.isEmpty();
    }

    public boolean deleteAlarm(List<String> alarmIdList) throws BaseException {
        return alarmIdList == null || alarmIdList.isEmpty();
    }

    /** Pictures are not encrypted by the stand-in: the data comes back as it is. */
    public byte[] decryptData(byte[] data, String key) {
        return data;
    }
}

/*
 * Builds requests for a group of Device actions on the server and runs them asynchronously,
 * handing each result to the caller's ResponseListener. Every method starts from
 * createPublicParamter with a controller and action name, adds its own fields, and picks a type
 * token so the reply parses into the matching ApiResponse payload. Register, update and operate
 * use POST. The four status getters send the same StatusForUHome GET and differ only in the type
 * token, so the caller must pick the getter whose payload type matches the device named by
 * typeIdentifier.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;
import com.lorvelia.smarthome.net.entity.haier.TAttrs;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCleaner;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCondition;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterCleaner;
import com.lorvelia.smarthome.net.entity.haier.TStatusForWaterHeater;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.GsonUtils;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaierDeviceApi extends RequestFactory {

    /**
     * Every field goes through CommonUtils.putIfNotEmpty rather than put, unlike the status
     * getters, which add each argument as given. The reply data is the registered device's
     * TDeviceId.
     */
    public void registerDevice(final String token, final String mac, final String sn, final String deviceName, final String uOpenId, final String uUid, final String typeIdentifier, final String shareId, final ResponseListener<TDeviceId> listener) {
        final HashMap<String, String> params = this.createPublicParamter("Device", "RegisterForUHome");
        CommonUtils.putIfNotEmpty("accessToken", token, params);
        CommonUtils.putIfNotEmpty("mac", mac, params);
        CommonUtils.putIfNotEmpty("sn", sn, params);
        CommonUtils.putIfNotEmpty("devname", deviceName, params);
        CommonUtils.putIfNotEmpty("openid", uOpenId, params);
        CommonUtils.putIfNotEmpty("uhomeUid", uUid, params);
        CommonUtils.putIfNotEmpty("typeIdentifier", typeIdentifier, params);
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        this.createPostRequest(params, new DeviceRegisterResultType(this).getType(), listener).execute();
    }

    /**
     * deviceId is sent as a decimal string by concatenation, so 42 becomes "42". The reply data is
     * an Integer.
     */
    public void updateDevice(final int deviceId, final String mac, final String uUid, final String token, final String uOpenId, final String status, final ResponseListener<Integer> listener) {
        final Map<String, String> params = this.createPublicParamter("Device", "Update");
        params.put("devid", deviceId + "");
        params.put("sn", mac);
        params.put("uhomeUid", uUid);
        params.put("accessToken", token);
        params.put("openid", uOpenId);
        params.put("status", "-1");
        params.put("mac", status);
        this.createPostRequest(params, new DeviceUpdateResultType(this).getType(), listener).execute();
    }

    /**
     * Both lists are serialized to JSON strings with GsonUtils and sent as single fields; the
     * reply parses into TOperateInfo.
     */
    public void operateDevice(final String uOpenId, final String token, final String typeIdentifier, final List<TDeviceStatus> deviceStatus, final List<TAttrs> attrs, final ResponseListener<TOperateInfo> listener) {
        final HashMap<String, String> params = this.createPublicParamter("Device", "OperateForUHome");
        CommonUtils.putIfNotEmpty("openid", uOpenId, params);
        CommonUtils.putIfNotEmpty("accessToken", token, params);
        CommonUtils.putIfNotEmpty("typeIdentifier", typeIdentifier, params);
        CommonUtils.putIfNotEmpty("deviceStatus", GsonUtils.toJson(deviceStatus), params);
        CommonUtils.putIfNotEmpty("attrs", GsonUtils.toJson(attrs), params);
        // The access token is written as *** in this log line, while openid, typeIdentifier and
        // the device status JSON are written as they are.
        LogUtils.logError("tcpmsg:operateUHome:" + uOpenId + "     " + "***" + "     " + typeIdentifier + "        " + GsonUtils.toJson(deviceStatus));
        this.createPostRequest(params, new OperateInfoResultType(this).getType(), listener).execute();
    }

    /**
     * Status getters add openid, accessToken, typeIdentifier and the mac under the "sn" key with
     * plain put, so every key is added whatever the argument values.
     */
    public void getAirCleanerStatus(final String uOpenId, final String token, final String typeIdentifier, final String mac, final ResponseListener<TStatusForAirCleaner> listener) {
        final Map<String, String> params = this.createPublicParamter("Device", "StatusForUHome");
        params.put("openid", uOpenId);
        params.put("accessToken", token);
        params.put("typeIdentifier", typeIdentifier);
        params.put("sn", mac);
        this.createGetRequest(params, new AirCleanerStatusType(this).getType(), listener).execute();
    }

    /**
     * Same StatusForUHome GET as getAirCleanerStatus; only the type token differs, parsing the
     * data into TStatusForAirCondition.
     */
    public void getAirConditionStatus(final String uOpenId, final String token, final String typeIdentifier, final String mac, final ResponseListener<TStatusForAirCondition> listener) {
        final Map<String, String> params = this.createPublicParamter("Device", "StatusForUHome");
        params.put("openid", uOpenId);
        params.put("accessToken", token);
        params.put("typeIdentifier", typeIdentifier);
        params.put("sn", mac);
        this.createGetRequest(params, new AirConditionStatusType(this).getType(), listener).execute();
    }

    /**
     * Same request as the other status getters, with the reply data parsed into
     * TStatusForWaterCleaner.
     */
    public void getWaterCleanerStatus(final String uOpenId, final String token, final String typeIdentifier, final String mac, final ResponseListener<TStatusForWaterCleaner> listener) {
        final Map<String, String> params = this.createPublicParamter("Device", "StatusForUHome");
        params.put("openid", uOpenId);
        params.put("accessToken", token);
        params.put("typeIdentifier", typeIdentifier);
        params.put("sn", mac);
        this.createGetRequest(params, new WaterCleanerStatusType(this).getType(), listener).execute();
    }

    /**
     * Same request as the other status getters, with the reply data parsed into
     * TStatusForWaterHeater.
     */
    public void getWaterHeaterStatus(final String uOpenId, final String token, final String typeIdentifier, final String mac, final ResponseListener<TStatusForWaterHeater> listener) {
        final Map<String, String> params = this.createPublicParamter("Device", "StatusForUHome");
        params.put("openid", uOpenId);
        params.put("accessToken", token);
        params.put("typeIdentifier", typeIdentifier);
        params.put("sn", mac);
        this.createGetRequest(params, new WaterHeaterStatusType(this).getType(), listener).execute();
    }
}

/*
 * Builds and sends the device-related server calls: the main page, device edits, deletion
 * confirmation, the gateway version, adding Wi-Fi devices, camera info, tokens and removal, device
 * logs, control commands, properties, switching lamps off, and voice commands. Every method starts
 * from createPublicParamter(module, action) and adds its arguments under the server's field names,
 * which often differ from the Java parameter names. It then picks a Gson type token whose
 * ApiResponse payload matches what the listener expects, and runs createGetRequest or
 * createPostRequest. The class keeps no state of its own, so calls are independent.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;
import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.net.entity.router.TDeleteDeviceConfirm;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.net.entity.voice.TVoiceResponse;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DeviceApi extends RequestFactory {

	/**
	 * Fetches the main-page data as a GET; shareId and flag go through putIfNotEmpty.
	 */
	public void getMainPage(String shareId, String flag,
			ResponseListener<TMainPageData> listener) {

		Map<String, String> params = createPublicParamter("Device", "Index");
		CommonUtils.putIfNotEmpty("shareid", shareId, params);
		CommonUtils.putIfNotEmpty("flag", flag, params);

		Type type = new MainPageType().getType();
		createGetRequest(params, type, listener).execute();
	}

	/**
	 * Sends only the shared public parameters, with nothing added.
	 */
	public void reportOsType(ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("User", "ReportOsType");

		Type type = new ReportOsTypeType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * Posts to Device/Update; shareId is sent as "sn", and devId is sent as its decimal string,
	 * e.g. 7 becomes "7".
	 */
	public void updateDevice(String shareId, int devId, String devName,
			String roomId, ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("Device", "Update");
		CommonUtils.putIfNotEmpty("sn", shareId, params);
		CommonUtils.putIfNotEmpty("devid", devId + "", params);
		CommonUtils.putIfNotEmpty("name", devName, params);
		CommonUtils.putIfNotEmpty("roomid", roomId, params);

		Type type = new UpdateDeviceType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * Posts devid to the deleteconfirm action and decodes the reply into TDeleteDeviceConfirm.
	 */
	public void getDeleteDeviceConfirm(int devId,
			ResponseListener<TDeleteDeviceConfirm> listener) {

		Map<String, String> params = createPublicParamter("Device",
				"deleteconfirm");
		CommonUtils.putIfNotEmpty("devid", devId + "", params);

		Type type = new DeleteDeviceConfirmType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * GET whose payload is decoded as a String through StringResultType.
	 */
	public void getGatewayVersion(int gid,
			ResponseListener<String> listener) {

		Map<String, String> params = createPublicParamter("Gateway",
				"GetVersion");
		CommonUtils.putIfNotEmpty("gid", gid + "", params);

		Type type = new StringResultType().getType();
		createGetRequest(params, type, listener).execute();
	}

	/**
	 * Posts to the same Device/Update action as updateDevice, but decodes the reply through
	 * IntegerResultType.
	 */
	public void updateDeviceStatus(String id, int status,
			ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("Device", "Update");

		CommonUtils.putIfNotEmpty("sn", id, params);
		CommonUtils.putIfNotEmpty("devid", status + "", params);
		CommonUtils.putIfNotEmpty("status", "-1", params);

		Type type = new IntegerResultType().getType();
		createPostRequest(params, type, listener).execute();

	}

	/**
	 * The arguments map to server fields under other names: shareId becomes sn, snCode becomes
	 * devname, status becomes online, and serial becomes shareid.
	 */
	public void addWifiDevice(String shareId, String snCode, String roomId,
			String status, String devVersion, String openId, String serial,
			String authCode, ResponseListener<TDeviceId> listener) {
		Map<String, String> params = createPublicParamter("Device", "addWifi");
		CommonUtils.putIfNotEmpty("sn", shareId, params);
		CommonUtils.putIfNotEmpty("devname", snCode, params);
		CommonUtils.putIfNotEmpty("roomid", roomId, params);
		CommonUtils.putIfNotEmpty("online", status, params);
		CommonUtils.putIfNotEmpty("dev_version", devVersion, params);
		CommonUtils.putIfNotEmpty("openid", openId, params);
		CommonUtils.putIfNotEmpty("shareid", serial, params);
		CommonUtils.putIfNotEmpty("authCode", authCode, params);

		Type type = new DeviceIdResultType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * The four identifiers each go through putIfNotEmpty, and the reply decodes to TCameraInfo.
	 */
	public void getCameraInfo(String qrCode, String serial, String sn,
			String code, ResponseListener<TCameraInfo> listener) {

		Map<String, String> params = createPublicParamter("Device",
				"Camerainfo");

		CommonUtils.putIfNotEmpty("qrCode", qrCode, params);
		CommonUtils.putIfNotEmpty("serial", serial, params);
		CommonUtils.putIfNotEmpty("sn", sn, params);
		CommonUtils.putIfNotEmpty("code", code, params);

		Type type = new CameraInfoResultType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * thirdparty and shareid are passed through; the GET reply decodes to TokenInfo via
	 * AccessTokenType.
	 */
	public void getAccessToken(String thirdparty, String shareId,
			ResponseListener<TokenInfo> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"AccessToken");

		CommonUtils.putIfNotEmpty("thirdparty", thirdparty, params);
		CommonUtils.putIfNotEmpty("shareid", shareId, params);

		Type type = new AccessTokenType().getType();
		createGetRequest(params, type, listener).execute();
	}

	/**
	 * Posts to DeleteCamera with device type, token, sn, devid and serial.
	 */
	public void deleteCamera(String devtype, String sn, String token,
			String devid, String serial, ResponseListener<Integer> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"DeleteCamera");

		CommonUtils.putIfNotEmpty("devtype", devtype, params);
		CommonUtils.putIfNotEmpty("token", token, params);
		CommonUtils.putIfNotEmpty("sn", sn, params);
		CommonUtils.putIfNotEmpty("devid", devid, params);
		CommonUtils.putIfNotEmpty("serial", serial, params);

		Type type = new DeleteCameraType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * Posts to the same DeleteCamera action as deleteCamera, but sends only devtype, token and
	 * serial, and adds flag "1".
	 */
	public void deleteCameraBySerial(String devtype, String token,
			String serial, ResponseListener<Integer> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"DeleteCamera");

		CommonUtils.putIfNotEmpty("devtype", devtype, params);
		CommonUtils.putIfNotEmpty("token", token, params);
		CommonUtils.putIfNotEmpty("serial", serial, params);
		CommonUtils.putIfNotEmpty("flag", "1", params);

		Type type = new DeleteCameraSerialType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * The log id is sent under the devid field.
	 */
	public void deleteLog(String id, ResponseListener<Integer> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"DeleteLog");

		CommonUtils.putIfNotEmpty("devid", id, params);

		Type type = new DeleteLogType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * args is forwarded as one string without parsing, with html set to "1" as in the DefenceApi
	 * posts.
	 */
	public void controlDevice(String args, ResponseListener<Integer> listener) {
		Map<String, String> params = createPublicParamter("Device", "Control");

		CommonUtils.putIfNotEmpty("args", args, params);
		params.put("html", "1");

		Type type = new ControlDeviceType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * Pages through a device's log, 15 entries per page, and asks for a JSON response_type. It
	 * decodes into the same TSceneDiary list shape as DefenceApi.getSecurityLog.
	 */
	public void getDeviceLog(int id, int paging,
			ResponseListener<List<TSceneDiary>> listener) {
		Map<String, String> params = createPublicParamter("Device", "Log");

		CommonUtils.putIfNotEmpty("devid", id + "", params);
		CommonUtils.putIfNotEmpty("paging", paging + "", params);
		CommonUtils.putIfNotEmpty("perPage", "15", params);
		params.put("response_type", "json");

		Type type = new DeviceLogListType().getType();
		createGetRequest(params, type, listener).execute();
	}

	/**
	 * GET for one property name, decoding a list of TDeviceProperty.
	 */
	public void getDeviceProperty(String property,
			ResponseListener<List<TDeviceProperty>> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"GetProperty");
		CommonUtils.putIfNotEmpty("propertyName", property, params);

		Type type = new DevicePropertyListType().getType();
		createGetRequest(params, type, listener).execute();

	}

	/**
	 * upValue carries the property list serialised to JSON by GsonUtils, and the reply payload is
	 * a String.
	 */
	public void updateDeviceProperty(String property,
			List<TDeviceProperty> property_datas,
			ResponseListener<String> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"UpdateProperty");
		CommonUtils.putIfNotEmpty("propertyName", property, params);
		CommonUtils.putIfNotEmpty("upValue", property != null ? GsonUtils.toJson(property_datas) : null, params);

		Type type = new UpdatePropertyType().getType();
		createPostRequest(params, type, listener).execute();

	}

	/**
	 * Posts with only shareid from CommonUtils.getUserIdIfChanged, and the reply is decoded as a
	 * String.
	 */
	public void shutdownLamps(ResponseListener<String> listener) {
		Map<String, String> params = createPublicParamter("Device",
				"ShutdownLamps");
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);

		Type type = new ShutdownLampsType().getType();
		createPostRequest(params, type, listener).execute();

	}

	/**
	 * Free-text voice command sent to Voice/Control with controlType "order". voiceControlDevice
	 * uses the same action with "control".
	 */
	public void sendVoiceInstruction(String instruction,
			ResponseListener<TVoiceResponse> listener) {
		Map<String, String> params = createPublicParamter("Voice", "Control");
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);
		CommonUtils.putIfNotEmpty("instruction", instruction, params);
		params.put("controlType", "order");

		// The session token is added only when an account is present; without this check,
		// getSession would throw a NullPointerException when getUserAccount returns null.
		if (TApplication.getUserAccount() != null)
			CommonUtils.putIfNotEmpty("access_token", TApplication.getUserAccount().getSession(), params);

		Type type = new VoiceOrderType().getType();
		createPostRequest(params, type, listener).execute();
	}

	/**
	 * Direct device operation through Voice/Control; both ints are sent as decimal strings, e.g.
	 * operation 1 becomes "1".
	 */
	public void voiceControlDevice(int deviceId, int operation,
			ResponseListener<TVoiceResponse> listener) {
		
		Map<String, String> params = createPublicParamter("Voice", "Control");
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);
		CommonUtils.putIfNotEmpty("operation", String.valueOf(operation), params);
		CommonUtils.putIfNotEmpty("devid", String.valueOf(deviceId), params);
		params.put("controlType", "control");

		if (TApplication.getUserAccount() != null)
			CommonUtils.putIfNotEmpty("access_token", TApplication.getUserAccount().getSession(), params);

		Type type = new VoiceControlType().getType();
		createPostRequest(params, type, listener).execute();
	}

}

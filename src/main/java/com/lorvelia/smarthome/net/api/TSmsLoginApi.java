/*
 * Runs a two-step SMS login against a dedicated oauth endpoint instead of the default request URL.
 * Step 1 asks the server to send a code to the mobile number, and step 2 sends that number back
 * together with the received code to get a TSmsLogin. requestSmsCode must therefore be called
 * before smsLogin. Both steps RSA-encrypt the number before it leaves the device. Both build their
 * Gson type through an inline anonymous TypeToken.
 */
package com.lorvelia.smarthome.net.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.login.TSmsLogin;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class TSmsLoginApi extends RequestFactory {

	public void requestSmsCode(String mobile,
			ResponseListener<String> listener) {

		Map<String, String> params = createPublicParamter("User", "Mmslogin");
		
		// TextUtils.isEmpty is true for null and for "", so the encryptor only ever receives a
		// non-empty number and every other input becomes "".
		if (!TextUtils.isEmpty(mobile))
			mobile = RsaEncryptor.encrypt(mobile);
		else
			mobile = "";

		params.put("step", "1");
		CommonUtils.putIfNotEmpty("mobile", mobile, params);
		// Only step 1 sends the device id, which it reads from DeviceIdUtils using the application
		// context.
		CommonUtils.putIfNotEmpty("t8t_device_id", DeviceIdUtils.getDeviceId(TApplication.getContext()), params);

		// This address is passed to the createPostRequest overload that takes an explicit URL,
		// overriding the factory default.
		String url = "https://mobileapi.smarthome.example/oauth.php";

		// The trailing {} creates an anonymous subclass, which Gson needs to capture the generic
		// type ApiResponse<String> at runtime.
		Type type = new TypeToken<ApiResponse<String>>() {
		}.getType();

		createPostRequest(url, params, type, listener).execute();
	}

	public void smsLogin(String mobile, String msgCode,
			ResponseListener<TSmsLogin> listener) {

		Map<String, String> params = createPublicParamter("User", "Mmslogin");
		
		if (!TextUtils.isEmpty(mobile))
		  mobile = RsaEncryptor.encrypt(mobile);
		else
		  mobile = "";
		
		CommonUtils.putIfNotEmpty("mobile", mobile, params);
		// Step 2 submits the code from step 1 under msgCode, and the reply is decoded into
		// TSmsLogin.
		params.put("step", "2");
		CommonUtils.putIfNotEmpty("msgCode", msgCode, params);

		String url = "https://mobileapi.smarthome.example/oauth.php";

		Type type = new TypeToken<ApiResponse<TSmsLogin>>() {
		}.getType();

		createPostRequest(url, params, type, listener).execute();
	}

}

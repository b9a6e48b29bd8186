/*
 * Handles a parsed JSON reply: logs it with the access token masked, converts it to RespModel, and
 * calls onResponseSuccess for retCode "00000" or "A00001-01003" and onResponseFailed otherwise.
 */
package com.galdarix.uhome.uAccount.http;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.http.Response;
import com.galdarix.library.json.JsonConverter;
import com.galdarix.uhome.uAccount.api.interfaces.IAccountListener;
import com.galdarix.uhome.uAccount.model.RespCommonModel;
import com.galdarix.uhome.uAccount.model.RespModel;

import org.json.JSONObject;

class ResponseListener implements Response.Listener<JSONObject> {
	final AccountRequest owner;
	final IAccountListener listener;

	ResponseListener(
			AccountRequest owner,
			IAccountListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject object) {

		String responseText = object.toString();
		// keep the access token out of the log
		String accessToken = object.optString("accessToken");
		if (accessToken.length() > 0) {
			// Every occurrence of the token is replaced, e.g. {"accessToken":"abc"} logs as
			// {"accessToken":"***"}.
			responseText = responseText.replace(accessToken, "***");
		}
		Logger.debug("response:"+responseText);
		// The unmasked text is converted, so the model keeps the real token for extractResult.
		RespModel respModel = JsonConverter.fromJson(object.toString(),
				RespModel.class);

		String retCode = respModel.getRetCode();
		// Only the model is rewritten; the local retCode keeps B00002-22100, so this reply is
		// reported as failed and carries B00002-00002.
		if (retCode.equals("B00002-22100")) {
			respModel.setRetCode("B00002-00002");
		}
		Object result = owner.extractResult(respModel);
		if ("00000".equals(retCode)) {
			listener.onResponseSuccess(result);
		} else if ("A00001-01003".equals(retCode)) {
			listener.onResponseSuccess(result);
		} else {
			RespCommonModel respCommonModel = result instanceof RespCommonModel
					? (RespCommonModel) result
					: respModel;
			listener.onResponseFailed(respCommonModel);
		}

	}

}

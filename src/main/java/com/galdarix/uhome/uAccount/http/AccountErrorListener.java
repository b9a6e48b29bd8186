/*
 * Turns an HTTP failure into a RespCommonModel for the caller's onHttpError, and each branch ends
 * in one such call. A reply with a status code takes precedence over the error's type. A 403 body
 * is read as JSON for retCode and retInfo, while any other status is reported as the code with the
 * raw body. With no reply, NoConnectionError, TimeoutError and all other errors get fixed codes.
 */
package com.galdarix.uhome.uAccount.http;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.http.NoConnectionError;
import com.galdarix.library.http.RequestError;
import com.galdarix.library.http.Response;
import com.galdarix.library.http.TimeoutError;
import com.galdarix.uhome.uAccount.api.interfaces.IAccountListener;
import com.galdarix.uhome.uAccount.model.RespCommonModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class AccountErrorListener implements Response.ErrorListener {
	final AccountRequest owner;
	final IAccountListener listener;

	AccountErrorListener(AccountRequest owner,
			IAccountListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	

	@Override
	public void onErrorResponse(RequestError error) {
		String statusCode = null;
		RespCommonModel respCommonModel = new RespCommonModel();

		if (error.networkResponse != null) {
			statusCode = "" + error.networkResponse.statusCode;
			String errorResponse = null;
			Logger.debug("statuscode:"+statusCode);
			try {
				// UTF-8 is always available, so the catch is not expected to run; if it did,
				// errorResponse would stay null.
				errorResponse = new String(error.networkResponse.data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (statusCode.equals("403")) {
				JSONObject obj = null;
				try {
					// If parsing stops partway, retCode may be set without retInfo; the model is
					// reported either way.
					obj = new JSONObject(errorResponse);
					respCommonModel.setRetCode(obj.getString("retCode"));
					respCommonModel.setRetInfo(obj.getString("retInfo"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// E.g. a 500 reply yields retCode "500" with the response body as retInfo.
				respCommonModel.setRetCode(statusCode);
				respCommonModel.setRetInfo(errorResponse);
			}
			listener.onHttpError(respCommonModel);
		} else if (error instanceof NoConnectionError) {
			respCommonModel.setRetCode("-10004");
			respCommonModel.setRetInfo("无网络连接或网络连接超时");
			listener.onHttpError(respCommonModel);
		} else if (error instanceof TimeoutError) {
			respCommonModel.setRetCode("A00001-00011");
			respCommonModel.setRetInfo("网络连接超时");
			listener.onHttpError(respCommonModel);
		} else {
			respCommonModel.setRetCode("-10000");
			respCommonModel.setRetInfo("网络错误");
			listener.onHttpError(respCommonModel);
		}
	}
}

/*
 * Sends account API calls through the shared RequestManager queue, with ResponseListener and
 * AccountErrorListener reporting to the caller's IAccountListener. ResponseListener calls back
 * into extractResult to choose the payload.
 */
package com.galdarix.uhome.uAccount.http;

import android.content.Context;

import com.galdarix.uhome.uAccount.api.interfaces.IAccountListener;
import com.galdarix.uhome.uAccount.api.interfaces.IRequest;
import com.galdarix.uhome.uAccount.api.uAccount;
import com.galdarix.uhome.uAccount.model.RespCommonModel;
import com.galdarix.uhome.uAccount.model.RespModel;
import com.galdarix.uhome.uAccount.util.JsonUtil;

import java.util.Map;

public class AccountRequest implements IRequest{

	@Override
	public void httpsPost(Context context, String url,
			String requestBody, Map<String, String> headers,
			IAccountListener listener) {
		
		ResponseListener responseListener = new ResponseListener(this,listener);
		AccountErrorListener errorListener  = new AccountErrorListener(this,listener);
		// Method code 1, with the caller's URL, body and headers; httpsPost returns once the
		// request is queued.
		AccountJsonRequest accountRequest = new AccountJsonRequest(1, 
				url, requestBody,responseListener, errorListener, headers);
		RequestManager.getInstance(context).addToRequestQueue(accountRequest);
		
		
	}
	
	/**
	 * Returns the first non-empty of userBase, devices and failedIds. If all three are empty and
	 * an access token is present, the token is stored in uAccount and openId is returned;
	 * otherwise the result is a RespCommonModel with the reply's retCode and retInfo. E.g. a reply
	 * with only accessToken "t" and openId "o" stores "t" and returns "o".
	 */
	final Object extractResult(RespModel respModel) {
		Object result = null;
		result = respModel.getUserBase();
		if (JsonUtil.isEmpty(result)) {
			result = respModel.getDevices();
			if (JsonUtil.isEmpty(result)) {
				result = respModel.getFailedIds();
				if(JsonUtil.isEmpty(result)){
					String accessToken = respModel.getAccessToken();
					result = respModel.getOpenId();
					if (!JsonUtil.isEmpty((Object) accessToken)) {
						uAccount.getSingleInstance().setAccessToken(accessToken);
					}else{
						RespCommonModel commonModel = new RespCommonModel();
						commonModel.setRetCode(respModel.getRetCode());
						commonModel.setRetInfo(respModel.getRetInfo());
						result = commonModel;
					}
				}
			}
		}

		return result;
	}
	
}

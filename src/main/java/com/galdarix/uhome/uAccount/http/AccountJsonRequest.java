/*
 * Account API request carrying a JSON body. The UTF-8 reply is parsed into a JSONObject and an
 * accessToken response header is copied into it. The caller's headers go out with the request,
 * along with a priority that stays HIGH unless changed. Any failure while parsing becomes a
 * ParseError, and network errors pass through unchanged.
 */
package com.galdarix.uhome.uAccount.http;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.http.DefaultRetryPolicy;
import com.galdarix.library.http.NetworkResponse;
import com.galdarix.library.http.ParseError;
import com.galdarix.library.http.RequestError;
import com.galdarix.library.http.Response;
import com.galdarix.library.http.RetryPolicy;
import com.galdarix.library.http.toolbox.HttpHeaderParser;
import com.galdarix.library.http.toolbox.JsonRequest;

import java.util.Map;

import org.json.JSONObject;

public class AccountJsonRequest extends JsonRequest<JSONObject> {
	
	private Map<String, String> headers;
	private Priority priority = Priority.HIGH;

	public AccountJsonRequest(int method, String url, String requestBody,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String, String> headers) {
		super(method, url, requestBody, listener, errorListener);
		setRetryPolicy(new DefaultRetryPolicy(8000,2,1.0f));
		this.headers = headers;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		
		Response<JSONObject> result = null;
		
		try {
			Map<String, String> resHeaders = response.headers;
			String jsonString = new String(response.data, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonString);
			if(resHeaders.containsKey("accessToken")){
				// E.g. header accessToken=abc with body {"retCode":"00000"} gives
				// {"retCode":"00000","accessToken":"abc"}; a body field of that name is replaced.
				jsonObject.put("accessToken", resHeaders.get("accessToken"));
			}
			
			result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}
		
		return result;
	}
	
	@Override
	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Only key names are logged, not header values; the map itself is returned as given.
		Logger.debug("header:"+this.headers.keySet());
		return this.headers;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		// A fresh 5000 ms policy with no retries is returned on every call; it does not read the
		// policy set in the constructor.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(
				5000,
				0,
				1.0f);
		return retryPolicy;
	}

	@Override
	protected RequestError parseNetworkError(RequestError error) {
		return error;
	}

}

/*
 * Lazily creates one process-wide RequestManager whose RequestQueue is built from the application
 * context of the first Context given; later getInstance calls ignore their argument. getInstance
 * is synchronized, so concurrent first calls still create one instance.
 */
package com.galdarix.uhome.uAccount.http;

import android.content.Context;

import com.galdarix.library.http.Request;
import com.galdarix.library.http.RequestQueue;
import com.galdarix.library.http.toolbox.RequestQueueFactory;

public class RequestManager {
	
	private static RequestManager instance;
	private static Context appContext;
	private RequestQueue requestQueue;
	
	private RequestManager(Context context) {
		appContext = context;
		requestQueue = getRequestQueue();
	}
	
	public static synchronized RequestManager getInstance(Context context) {
		if (null == instance) {
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = RequestQueueFactory.newRequestQueue(appContext.getApplicationContext());
		}
		return requestQueue;
	}
	
	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

}

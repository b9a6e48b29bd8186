// Stand-in for the Lechange open SDK (not served by any registry): result of an OpenAPI call.
package com.lechange.opensdk.api.client;

public class RetObject {
    public int mErrorCode;
    public String mMsg;
    public Object resp;
}

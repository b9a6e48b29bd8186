/*
 * Contract for sending one HTTPS POST with a body and headers, reporting the result to an
 * IAccountListener.
 */
package com.galdarix.uhome.uAccount.api.interfaces;

import android.content.Context;

import java.util.Map;

public interface IRequest {
    void httpsPost(Context context, String url, String requestBody, Map<String, String> headers,
                   IAccountListener listener);
}

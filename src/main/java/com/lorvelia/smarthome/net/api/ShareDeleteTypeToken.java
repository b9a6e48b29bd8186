/*
 * Captures ApiResponse<Integer> as a Gson type for ShareApi.deleteShare; owner keeps the creating
 * ShareApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ShareDeleteTypeToken extends TypeToken<ApiResponse<Integer>> {
    final ShareApi owner;

    ShareDeleteTypeToken(ShareApi shareapi) {
        super();
        owner = shareapi;
    }
}

/*
 * Captures ApiResponse<Integer> as a Gson type for ShareApi.addShare; owner keeps the creating
 * ShareApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ShareAddTypeToken extends TypeToken<ApiResponse<Integer>> {
    final ShareApi owner;

    ShareAddTypeToken(ShareApi shareapi) {
        super();
        owner = shareapi;
    }
}

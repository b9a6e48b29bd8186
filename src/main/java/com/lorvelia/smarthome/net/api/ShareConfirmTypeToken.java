/*
 * Captures ApiResponse<Integer> as a Gson type for ShareApi.confirmShare; owner keeps the creating
 * ShareApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ShareConfirmTypeToken extends TypeToken<ApiResponse<Integer>> {
    final ShareApi owner;

    ShareConfirmTypeToken(ShareApi shareapi) {
        super();
        owner = shareapi;
    }
}

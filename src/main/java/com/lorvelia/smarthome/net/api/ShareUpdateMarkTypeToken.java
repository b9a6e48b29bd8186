/*
 * Captures ApiResponse<Integer> as a Gson type for ShareApi.updateShareMark; owner keeps the
 * creating ShareApi instance.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class ShareUpdateMarkTypeToken extends TypeToken<ApiResponse<Integer>> {
    final ShareApi owner;

    ShareUpdateMarkTypeToken(ShareApi shareapi) {
        super();
        owner = shareapi;
    }
}

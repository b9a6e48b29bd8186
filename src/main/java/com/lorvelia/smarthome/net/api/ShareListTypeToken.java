/*
 * Captures ApiResponse<TShareList> as a Gson type for ShareApi.getShareList; owner keeps the
 * creating ShareApi instance.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.share.TShareList;

class ShareListTypeToken extends TypeToken<ApiResponse<TShareList>> {
    final ShareApi owner;

    ShareListTypeToken(ShareApi shareapi) {
        super();
        owner = shareapi;
    }
}

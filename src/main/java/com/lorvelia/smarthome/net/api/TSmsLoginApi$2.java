/*
 * Guava type token capturing ApiResponse<TSmsLogin>, holding the TSmsLoginApi instance it was
 * created for, for parsing login replies.
 */
package com.lorvelia.smarthome.net.api;

import com.google.common.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.login.TSmsLogin;

class TSmsLoginApi$2 extends TypeToken<ApiResponse<TSmsLogin>> {
    final TSmsLoginApi api;

    TSmsLoginApi$2(final TSmsLoginApi tSmsLoginApi) {
        super();
        this.api = tSmsLoginApi;
    }
}

/*
 * Guava type token capturing ApiResponse<String>, holding the TSmsLoginApi instance it was created
 * for.
 */
package com.lorvelia.smarthome.net.api;

import com.google.common.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class TSmsLoginApi$1 extends TypeToken<ApiResponse<String>> {
    final TSmsLoginApi api;

    TSmsLoginApi$1(final TSmsLoginApi tSmsLoginApi) {
        super();
        this.api = tSmsLoginApi;
    }
}

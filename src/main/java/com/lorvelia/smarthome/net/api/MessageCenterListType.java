/*
 * Gson type token that keeps ApiResponse<List<TMessageCenter>> at runtime, so
 * MessageApi.getMsgCenter can parse one page of messages.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.message.TMessageCenter;

import java.util.List;

class MessageCenterListType extends TypeToken<ApiResponse<List<TMessageCenter>>> {
    final MessageApi api;

    MessageCenterListType(final MessageApi messageApi) {
        super();
        this.api = messageApi;
    }
}

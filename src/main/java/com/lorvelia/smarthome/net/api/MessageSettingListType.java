/*
 * Gson type token that keeps ApiResponse<List<TMessageSetting>> at runtime, so
 * MessageApi.getPushList can parse the list of push settings.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;

import java.util.List;

class MessageSettingListType extends TypeToken<ApiResponse<List<TMessageSetting>>> {
    final MessageApi api;

    MessageSettingListType(final MessageApi messageApi) {
        super();
        this.api = messageApi;
    }
}

/*
 * Gson type token that decodes voice control replies into ApiResponse of TVoiceResponse.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.voice.TVoiceResponse;

class VoiceControlType extends TypeToken<ApiResponse<TVoiceResponse>> {

}

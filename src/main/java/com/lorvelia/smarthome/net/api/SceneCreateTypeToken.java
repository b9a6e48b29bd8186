/*
 * Captures ApiResponse<String> as a Gson type for SceneApi.createScene; owner keeps the creating
 * SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneCreateTypeToken extends TypeToken<ApiResponse<String>> {
    final SceneApi owner;

    SceneCreateTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

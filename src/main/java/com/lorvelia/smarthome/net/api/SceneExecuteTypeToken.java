/*
 * Captures ApiResponse<Integer> as a Gson type for SceneApi.executeScene; owner keeps the creating
 * SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneExecuteTypeToken extends TypeToken<ApiResponse<Integer>> {
    final SceneApi owner;

    SceneExecuteTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

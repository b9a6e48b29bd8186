/*
 * Captures ApiResponse<Integer> as a Gson type for SceneApi.deleteScene; owner keeps the creating
 * SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneDeleteTypeToken extends TypeToken<ApiResponse<Integer>> {
    final SceneApi owner;

    SceneDeleteTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

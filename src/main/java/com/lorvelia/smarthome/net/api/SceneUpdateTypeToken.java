/*
 * Captures ApiResponse<Integer> as a Gson type for SceneApi.updateScene; owner keeps the creating
 * SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneUpdateTypeToken extends TypeToken<ApiResponse<Integer>> {
    final SceneApi owner;

    SceneUpdateTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

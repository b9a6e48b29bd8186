/*
 * Captures ApiResponse<Integer> as a Gson type for SceneApi.deleteSceneLogs; owner keeps the
 * creating SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneLogDeleteTypeToken extends TypeToken<ApiResponse<Integer>> {
    final SceneApi owner;

    SceneLogDeleteTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

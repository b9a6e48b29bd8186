/*
 * Captures ApiResponse<String> as a Gson type for SceneApi.updateSceneSort; owner keeps the
 * creating SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

class SceneSortTypeToken extends TypeToken<ApiResponse<String>> {
    final SceneApi owner;

    SceneSortTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

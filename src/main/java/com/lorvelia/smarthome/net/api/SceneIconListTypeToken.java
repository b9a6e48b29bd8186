/*
 * Captures ApiResponse<List<String>> as a Gson type for SceneApi.getSceneIcons; owner keeps the
 * creating SceneApi instance.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;

import java.util.List;

class SceneIconListTypeToken extends TypeToken<ApiResponse<List<String>>> {
    final SceneApi owner;

    SceneIconListTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

/*
 * Captures ApiResponse<List<TSceneDiary>> as a Gson type for SceneApi.getSceneLogs; owner keeps
 * the creating SceneApi instance.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

class SceneLogListTypeToken extends TypeToken<ApiResponse<List<TSceneDiary>>> {
    final SceneApi owner;

    SceneLogListTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

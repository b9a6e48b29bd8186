/*
 * Captures ApiResponse<List<TScene>> as a Gson type for SceneApi.getSceneList; owner keeps the
 * creating SceneApi instance.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.scene.build.TScene;

import java.util.List;

class SceneListTypeToken extends TypeToken<ApiResponse<List<TScene>>> {
    final SceneApi owner;

    SceneListTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

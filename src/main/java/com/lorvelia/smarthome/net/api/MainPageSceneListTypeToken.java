/*
 * Captures ApiResponse<List<TMainPageScene>> as a Gson type for SceneApi.getMainPageScenes; owner
 * keeps the creating SceneApi.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.List;

class MainPageSceneListTypeToken extends TypeToken<ApiResponse<List<TMainPageScene>>> {
    final SceneApi owner;

    MainPageSceneListTypeToken(SceneApi sceneapi) {
        super();
        owner = sceneapi;
    }
}

/*
 * Builds the scene requests for the server API. Each method starts from createPublicParamter with
 * a module and an action name, adds its own fields, and executes a request whose response type
 * comes from a matching TypeToken that wraps the listener's data type in ApiResponse. The scene
 * list, logs, main-page scenes and icons are fetched with GET, and every change uses POST.
 * Optional values go through CommonUtils.putIfNotEmpty, and the rest are put directly.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.net.entity.scene.TSceneSort;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.GsonUtils;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneApi extends RequestFactory {

    public void getSceneList(String shareId, ResponseListener<List<TScene>> listener) {
        HashMap<String, String> params = createPublicParamter("Scene", "List");
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        // SceneListTypeToken yields ApiResponse<List<TScene>>, which matches the List<TScene> the
        // listener receives.
        createGetRequest(params, new SceneListTypeToken(this).getType(), listener).execute();
    }

    /**
     * subData is always sent as gid, and shareId goes in as shareid through putIfNotEmpty.
     */
    public void createScene(TScene scene, String subData, String shareId, ResponseListener<String> listener) {
        Map<String, String> map;
        map = createPublicParamter("Scene", "Create");
        map.put("name", scene.getName());
        // The whole scene is logged as JSON, but only getSceneData() is serialized into content;
        // name and icon are sent as separate fields.
        LogUtils.logInfo("osmd:" + GsonUtils.toJson(scene));
        map.put("content", GsonUtils.toJson(scene.getSceneData()));
        CommonUtils.putIfNotEmpty("icon", scene.getIcon(), map);
        CommonUtils.putIfNotEmpty("shareid", shareId, map);
        // html is the fixed value "1" in both createScene and updateScene.
        map.put("html", "1");
        map.put("gid", subData);
        createPostRequest(map, new SceneCreateTypeToken(this).getType(), listener).execute();
    }

    public void updateScene(TScene scene, String notice, String subData, ResponseListener<Integer> listener) {
        Map<String, String> map;
        map = createPublicParamter("Scene", "Update");
        // Building the value through StringBuilder turns a null notice into the text "null" rather
        // than a null map value.
        map.put("notice", (new StringBuilder()).append("").append(notice).toString());
        map.put("name", scene.getName());
        LogUtils.logError((new StringBuilder()).append("osmd:").append(GsonUtils.toJson(scene.getSceneData())).toString());
        map.put("content", GsonUtils.toJson(scene.getSceneData()));
        map.put("id", (new StringBuilder()).append("").append(scene.getId()).toString());
        CommonUtils.putIfNotEmpty("icon", scene.getIcon(), map);
        map.put("html", "1");
        // Unlike createScene, the update sends no shareid; the scene is addressed by its id field.
        map.put("gid", subData);
        createPostRequest(map, new SceneUpdateTypeToken(this).getType(), listener).execute();
    }

    /**
     * sceneId and gid are sent as decimal strings.
     */
    public void deleteScene(int sceneId, int gid, String shareId, ResponseListener<Integer> listener) {
        Map<String, String> map = createPublicParamter("Scene", "Delete");
        map.put("id", (new StringBuilder()).append(sceneId).append("").toString());
        map.put("gid", (new StringBuilder()).append(gid).append("").toString());
        CommonUtils.putIfNotEmpty("shareid", shareId, map);
        createPostRequest(map, new SceneDeleteTypeToken(this).getType(), listener).execute();
    }

    public void getSceneLogs(String shareId, ResponseListener<List<TSceneDiary>> listener) {
        HashMap<String, String> params = createPublicParamter("Scenelog", "List");
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        createGetRequest(params, new SceneLogListTypeToken(this).getType(), listener).execute();
    }

    /**
     * Clearing the log is a POST with only the public parameters and an optional shareid; no log
     * ids are sent.
     */
    public void deleteSceneLogs(String shareId, ResponseListener<Integer> listener) {
        HashMap<String, String> params = createPublicParamter("Scenelog", "Delete");
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        createPostRequest(params, new SceneLogDeleteTypeToken(this).getType(), listener).execute();
    }

    public void executeScene(int sceneId, ResponseListener<Integer> listener) {
        Map<String, String> map = createPublicParamter("Scene", "Execute");
        // The execute request names its id scene_id, where update and delete use id.
        map.put("scene_id", (new StringBuilder()).append(sceneId).append("").toString());
        createPostRequest(map, new SceneExecuteTypeToken(this).getType(), listener).execute();
    }

    public void getMainPageScenes(String shareId, ResponseListener<List<TMainPageScene>> listener) {
        HashMap<String, String> params = createPublicParamter("Scene", "Index");
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        createGetRequest(params, new MainPageSceneListTypeToken(this).getType(), listener).execute();
    }

    public void getSceneIcons(ResponseListener<List<String>> listener) {
        Map<String, String> map = createPublicParamter("Scene", "Icon");
        createGetRequest(map, new SceneIconListTypeToken(this).getType(), listener).execute();
    }

    public void updateSceneSort(TSceneSort sceneSort, ResponseListener<String> listener) {
        // Scene order is saved as a user setting: settingType is the literal sceneList, and
        // upValue is the TSceneSort as JSON.
        HashMap<String, String> params = createPublicParamter("User", "UpdateSetting");
        CommonUtils.putIfNotEmpty("settingType", "sceneList", params);
        CommonUtils.putIfNotEmpty("upValue", GsonUtils.toJson(sceneSort), params);
        createPostRequest(params, new SceneSortTypeToken(this).getType(), listener).execute();
    }
}

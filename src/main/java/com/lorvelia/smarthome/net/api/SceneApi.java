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

/**
 * Scene and scene-log requests. Each method starts from createPublicParamter(module, action) and
 * adds its own fields. It parses the reply with a fresh TypeToken wrapping ApiResponse.
 */
public class SceneApi extends RequestFactory {

    public void getSceneList(String str, ResponseListener<List<TScene>> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Scene", "List");
        CommonUtils.putIfNotEmpty("shareid", str, hashmap);
        createGetRequest(hashmap, new SceneListTypeToken(this).getType(), responselistener).execute();
    }

    /**
     * subData is always sent as gid, and str goes in as shareid through putIfNotEmpty.
     */
    public void createScene(TScene tscene, String subData, String str, ResponseListener<String> responselistener) {
        Map<String, String> map;
        map = createPublicParamter("Scene", "Create");
        map.put("name", tscene.getName());
        LogUtils.logInfo("osmd:" + GsonUtils.toJson(tscene));
        // content carries only getSceneData() as JSON. Name and icon travel as separate fields.
        map.put("content", GsonUtils.toJson(tscene.getSceneData()));
        CommonUtils.putIfNotEmpty("icon", tscene.getIcon(), map);
        CommonUtils.putIfNotEmpty("shareid", str, map);
        // html is fixed at "1" for both create and update.
        map.put("html", "1");
        map.put("gid", subData);
        createPostRequest(map, new SceneCreateTypeToken(this).getType(), responselistener).execute();
    }

    public void updateScene(TScene tscene, String notice, String subData, ResponseListener<Integer> responselistener) {
        Map<String, String> map;
        map = createPublicParamter("Scene", "Update");
        // Appending to "" turns notice into text, so a null notice is sent as the literal string
        // "null".
        map.put("notice", (new StringBuilder()).append("").append(notice).toString());
        map.put("name", tscene.getName());
        LogUtils.logError((new StringBuilder()).append("osmd:").append(GsonUtils.toJson(tscene.getSceneData())).toString());
        map.put("content", GsonUtils.toJson(tscene.getSceneData()));
        // The scene id is sent as decimal text, so id 42 becomes "42".
        map.put("id", (new StringBuilder()).append("").append(tscene.getId()).toString());
        CommonUtils.putIfNotEmpty("icon", tscene.getIcon(), map);
        map.put("html", "1");
        map.put("gid", subData);
        createPostRequest(map, new SceneUpdateTypeToken(this).getType(), responselistener).execute();
    }

    /**
     * i is sent as the scene id and j as gid, both as decimal strings.
     */
    public void deleteScene(int i, int j, String str, ResponseListener<Integer> responselistener) {
        Map<String, String> map = createPublicParamter("Scene", "Delete");
        map.put("id", (new StringBuilder()).append(i).append("").toString());
        map.put("gid", (new StringBuilder()).append(j).append("").toString());
        CommonUtils.putIfNotEmpty("shareid", str, map);
        createPostRequest(map, new SceneDeleteTypeToken(this).getType(), responselistener).execute();
    }

    public void getSceneLogs(String str, ResponseListener<List<TSceneDiary>> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Scenelog", "List");
        CommonUtils.putIfNotEmpty("shareid", str, hashmap);
        createGetRequest(hashmap, new SceneLogListTypeToken(this).getType(), responselistener).execute();
    }

    public void deleteSceneLogs(String str, ResponseListener<Integer> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Scenelog", "Delete");
        CommonUtils.putIfNotEmpty("shareid", str, hashmap);
        createPostRequest(hashmap, new SceneLogDeleteTypeToken(this).getType(), responselistener).execute();
    }

    public void executeScene(int i, ResponseListener<Integer> responselistener) {
        Map<String, String> map = createPublicParamter("Scene", "Execute");
        // Execute names the field scene_id, while update and delete use id.
        map.put("scene_id", (new StringBuilder()).append(i).append("").toString());
        createPostRequest(map, new SceneExecuteTypeToken(this).getType(), responselistener).execute();
    }

    public void getMainPageScenes(String str, ResponseListener<List<TMainPageScene>> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Scene", "Index");
        CommonUtils.putIfNotEmpty("shareid", str, hashmap);
        createGetRequest(hashmap, new MainPageSceneListTypeToken(this).getType(), responselistener).execute();
    }

    public void getSceneIcons(ResponseListener<List<String>> responselistener) {
        Map<String, String> map = createPublicParamter("Scene", "Icon");
        createGetRequest(map, new SceneIconListTypeToken(this).getType(), responselistener).execute();
    }

    public void updateSceneSort(TSceneSort tscenesort, ResponseListener<String> responselistener) {
        // Scene order is stored as a user setting rather than through the Scene module.
        // settingType is "sceneList" and upValue is the TSceneSort as JSON.
        HashMap<String, String> hashmap = createPublicParamter("User", "UpdateSetting");
        CommonUtils.putIfNotEmpty("settingType", "sceneList", hashmap);
        CommonUtils.putIfNotEmpty("upValue", GsonUtils.toJson(tscenesort), hashmap);
        createPostRequest(hashmap, new SceneSortTypeToken(this).getType(), responselistener).execute();
    }
}

/*
 * Parses a scene_log.create push into a TSceneLogUpdate with Gson. When parsing yields an object,
 * it is sent as an ordered logupdatebroadcaste broadcast under the scenelogupdate extra.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.scene.TSceneLogUpdate;
import com.lorvelia.smarthome.util.common.LogUtils;

public class SceneLogUpdateHandler implements CoapRequestHandler {
    @Override
    public void handle(TCoapRequest pushmsg) {
        LogUtils.logInfo("osmd:sendpost:");
        Gson gson = new Gson();
        TSceneLogUpdate result = gson.fromJson(pushmsg.getPayload(), new SceneLogUpdateTypeToken(this).getType());
        // A null or empty payload gives null from Gson and ends here without a broadcast.
        if (result!=null){
            Intent intent = new Intent("logupdatebroadcaste");
            intent.putExtra("scenelogupdate", result);
            TApplication.getContext().sendOrderedBroadcast(intent,null);
        }
    }
}

/*
 * TypeToken subclass that lets Gson resolve TSceneLogUpdate; the held handler reference isn't used
 * in resolving the type.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.scene.TSceneLogUpdate;

class SceneLogUpdateTypeToken extends TypeToken<TSceneLogUpdate> {
    final SceneLogUpdateHandler sceneLogHandler;
    SceneLogUpdateTypeToken(SceneLogUpdateHandler sceneLogHandler){
        this.sceneLogHandler = sceneLogHandler;
    }
}

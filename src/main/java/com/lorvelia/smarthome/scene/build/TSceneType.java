package com.lorvelia.smarthome.scene.build;

/**
 * Scene type codes stored in TSceneData.sceneType and sent as scene_type. Renumbering them changes
 * the JSON.
 */
public interface TSceneType {
    int TYPE_SMART = 0;//触发条件 自动  设定条件
    int TYPE_HAND = 1;//触发条件  手动 设定动作
    int TYPE_TIME = 2;//触发条件  定时

    int TYPE_DEFENCE = 5;//触发条件  安防
}

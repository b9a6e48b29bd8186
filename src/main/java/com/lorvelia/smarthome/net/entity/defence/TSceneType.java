/*
 * Scene type codes as int constants: 0, 1, 2 and 5.
 */
package com.lorvelia.smarthome.net.entity.defence;

public interface TSceneType {
    int TYPE_SMART = 0;
    int TYPE_HAND = 1;
    int TYPE_TIME = 2;
    int TYPE_DEFENCE = 5;

}

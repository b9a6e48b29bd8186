/*
 * Wraps one list of TAction for passing around as an event; the list is kept by reference.
 */
package com.lorvelia.smarthome.util.event;

import com.lorvelia.smarthome.scene.build.TAction;

import java.util.List;

public class SceneActionHolder {

    private List<TAction> actions;

    public List<TAction> getActions() {
        return actions;
    }

    public SceneActionHolder(List<TAction> actions) {
        this.actions = actions;
    }
}

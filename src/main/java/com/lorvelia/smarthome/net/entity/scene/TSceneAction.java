/*
 * One action of a scene log, held as three strings: its name, a result message and the time it
 * ran, with the time kept as text and not parsed.
 */
package com.lorvelia.smarthome.net.entity.scene;

import java.io.Serializable;

/**
 * One executed action in a scene log.
 */
public class TSceneAction implements Serializable {
    private String name;
    private String message;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

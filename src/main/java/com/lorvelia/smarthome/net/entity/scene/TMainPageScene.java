/*
 * A main page scene entry with id, name, icon and sort, filled from JSON by field name and
 * Serializable so it can be handed between screens.
 */
package com.lorvelia.smarthome.net.entity.scene;

import java.io.Serializable;

/**
 * A scene shortcut on the main page; sort 0 means not shown.
 */
public class TMainPageScene implements Serializable {
    private int id;
    private String name;
    private String icon;
    /**
     * If the JSON has no sort, the int default of 0 remains, which under the class rule hides the
     * scene.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

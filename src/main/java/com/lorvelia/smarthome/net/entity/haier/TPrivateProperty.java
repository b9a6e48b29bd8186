/*
 * Wraps a list of TPrivatePropertyInfo entries; the list is stored and returned as given, so it is
 * null until set.
 */
package com.lorvelia.smarthome.net.entity.haier;

import java.util.List;

public class TPrivateProperty {


    private List<TPrivatePropertyInfo> privatePropertyList;

    public List<TPrivatePropertyInfo> getPrivatePropertyList() {
        return privatePropertyList;
    }

    public void setPrivatePropertyList(List<TPrivatePropertyInfo> privatePropertyList) {
        this.privatePropertyList = privatePropertyList;
    }

}

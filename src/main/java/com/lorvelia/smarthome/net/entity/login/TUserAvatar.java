/*
 * Holds a single avatar path string in a package-visible field, with a setter and getter.
 */
package com.lorvelia.smarthome.net.entity.login;

/**
 * 获取用户头像实体类
 */

public class TUserAvatar {

    String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

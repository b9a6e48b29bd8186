/*
 * Keeps one process-wide flag, set and read statically, for whether a phone number is bound.
 */
package com.lorvelia.smarthome.net.entity.login;

/**
 * 是否已绑定手机号
 */

public class TBindPhone {

    private static boolean isBind;

    public static void setIsBind(boolean isBind) {
        TBindPhone.isBind = isBind;
    }

    public static boolean isBind() {
        return isBind;
    }
}

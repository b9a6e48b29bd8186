/*
 * Describes a device's type through four String fields, each with a plain setter and getter and no
 * checks; TDeviceInfo holds one as type, and fields left unset stay null.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TTypeInfo {

    /**
     * No toString is defined, so TDeviceInfo.toString prints this object as its class name and
     * hash.
     */
    private String specialCode;
    private String subType;
    private String type;
    private String typeIdentifier;

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }



    public String getSpecialCode() {
        return specialCode;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }


    public String getTypeIdentifier() {
        return typeIdentifier;
    }
}

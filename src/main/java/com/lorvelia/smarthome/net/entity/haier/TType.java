/*
 * Holds the same four String fields as TTypeInfo, type, subType, specialCode and typeIdentifier,
 * with plain setters and getters; TDeviceInfo holds a TTypeInfo, not a TType, and no conversion
 * between the two exists here.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TType {

    private String type;
    private String subType;
    private String specialCode;
    private String typeIdentifier;

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getType() {

        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getSpecialCode() {
        return specialCode;
    }


    public String getTypeIdentifier() {
        return typeIdentifier;
    }
}

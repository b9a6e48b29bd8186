/*
 * Holds four version and platform strings with plain setters and getters and no checks; TVersion
 * nests it as smartlink.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TSmartLink {

    /**
     * All four fields start null and any of them may stay null, so readers must check before
     * calling String methods on them.
     */
    private String smartLinkSoftwareVersion;
    private String smartLinkHardwareVersion;
    private String smartLinkDevfileVersion;
    private String smartLinkPlatform;

    public void setSmartLinkSoftwareVersion(String smartLinkSoftwareVersion) {
        this.smartLinkSoftwareVersion = smartLinkSoftwareVersion;
    }

    public void setSmartLinkHardwareVersion(String smartLinkHardwareVersion) {
        this.smartLinkHardwareVersion = smartLinkHardwareVersion;
    }

    public void setSmartLinkDevfileVersion(String smartLinkDevfileVersion) {
        this.smartLinkDevfileVersion = smartLinkDevfileVersion;
    }

    public void setSmartLinkPlatform(String smartLinkPlatform) {
        this.smartLinkPlatform = smartLinkPlatform;
    }


    /**
     * Getters return the stored String references; since String is immutable, callers cannot
     * change this object through them.
     */
    public String getSmartLinkSoftwareVersion() {
        return smartLinkSoftwareVersion;
    }

    public String getSmartLinkHardwareVersion() {
        return smartLinkHardwareVersion;
    }

    public String getSmartLinkDevfileVersion() {
        return smartLinkDevfileVersion;
    }

    public String getSmartLinkPlatform() {
        return smartLinkPlatform;
    }
}

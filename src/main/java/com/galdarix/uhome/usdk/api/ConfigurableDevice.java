package com.galdarix.uhome.usdk.api;

/**
 * A device in soft-AP mode seen in a Wi-Fi scan. It is only reported removed after it has been
 * missing from MAX_MISSED_SCANS scans in a row.
 */
public class ConfigurableDevice {
    private static final int MAX_MISSED_SCANS = 3;

    /** Key of the device in scan results: the access point BSSID. */
    public final String tag;
    public final String ssid;
    public final int level;
    private int counting = MAX_MISSED_SCANS;

    protected ConfigurableDevice(String tag, String ssid, int level) {
        this.tag = tag;
        this.ssid = ssid;
        this.level = level;
    }

    boolean isNeedToResetCounting() {
        return counting < MAX_MISSED_SCANS;
    }

    void resetCounting() {
        counting = MAX_MISSED_SCANS;
    }

    void decreaseCounting() {
        counting--;
    }

    boolean isNeedToBeRemoved() {
        return counting <= 0;
    }

    @Override
    public String toString() {
        return "ConfigurableDevice{tag=" + tag + ", ssid=" + ssid + ", level=" + level + "}";
    }
}

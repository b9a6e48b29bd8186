/*
 * Carries the five filter display values found under the speciality key of a purifier record, as
 * plain ints with one setter and one getter each. Gson fills them by field name, so each Java
 * field name must match its JSON key, and an absent key leaves the value at 0. No range is checked
 * here.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TWaterCleanerSpecialityInfo {
    private int adsFilterDisplay;
    private int fineFilterDisplay;
    private int iniFilterDisplay;
    private int roFilterDisplay;
    private int tasteFilterDisplay;

    public void setAdsFilterDisplay(int adsFilterDisplay) {
        this.adsFilterDisplay = adsFilterDisplay;
    }

    public void setFineFilterDisplay(int fineFilterDisplay) {
        this.fineFilterDisplay = fineFilterDisplay;
    }

    public void setIniFilterDisplay(int iniFilterDisplay) {
        this.iniFilterDisplay = iniFilterDisplay;
    }

    public void setRoFilterDisplay(int roFilterDisplay) {
        this.roFilterDisplay = roFilterDisplay;
    }

    public void setTasteFilterDisplay(int tasteFilterDisplay) {
        this.tasteFilterDisplay = tasteFilterDisplay;
    }

    public int getAdsFilterDisplay() {
        return adsFilterDisplay;
    }

    public int getFineFilterDisplay() {
        return fineFilterDisplay;
    }

    public int getIniFilterDisplay() {
        return iniFilterDisplay;
    }

    public int getRoFilterDisplay() {
        return roFilterDisplay;
    }

    public int getTasteFilterDisplay() {
        return tasteFilterDisplay;
    }
}

/*
 * Carries the extra air-cleaner readings that TAirCleanerInfo nests under speciality: three
 * boolean flags, PM2.5 and VOC values, and a power-off timer split into two ints. Every field has
 * a plain setter and getter with no checks, so any int or boolean passes through as given.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TAirCleanerSpecialityInfo {

    private boolean filterReplaceStatus;
    private boolean healthMode;
    private boolean lockStatus;
    private int pm2p5Value;
    /**
     * The two timer parts are stored apart with no range check, and THaierParams.AIR_CLEANER names
     * their keys TIMER_HH and TIMER_MM, equal to these field names.
     */
    private int timingPowerOffHH;
    private int timingPowerOffMM;
    private int vocValue;


    public void setFilterReplaceStatus(boolean filterReplaceStatus) {
        this.filterReplaceStatus = filterReplaceStatus;
    }

    public void setHealthMode(boolean healthMode) {
        this.healthMode = healthMode;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }



    public boolean isFilterReplaceStatus() {
        return filterReplaceStatus;
    }

    public boolean isHealthMode() {
        return healthMode;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setPm2p5Value(int pm2p5Value) {
        this.pm2p5Value = pm2p5Value;
    }

    public void setTimingPowerOffHH(int timingPowerOffHH) {
        this.timingPowerOffHH = timingPowerOffHH;
    }

    public void setTimingPowerOffMM(int timingPowerOffMM) {
        this.timingPowerOffMM = timingPowerOffMM;
    }

    public void setVocValue(int vocValue) {
        this.vocValue = vocValue;
    }


    public int getPm2p5Value() {
        return pm2p5Value;
    }

    public int getTimingPowerOffHH() {
        return timingPowerOffHH;
    }

    public int getTimingPowerOffMM() {
        return timingPowerOffMM;
    }

    public int getVocValue() {
        return vocValue;
    }


}

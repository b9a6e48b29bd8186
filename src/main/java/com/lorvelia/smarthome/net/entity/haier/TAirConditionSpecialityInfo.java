/*
 * Three boolean flags nested under TAirConditionInfo.speciality, each with a plain setter and
 * getter; all default to false when never set, and THaierParams.AIR_CONDITION names their keys
 * electricHeating, anion and elock.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TAirConditionSpecialityInfo {

    private boolean electricHeating;
    private boolean healthMode;
    private boolean lockStatus;

    public void setElectricHeating(boolean electricHeating) {
        this.electricHeating = electricHeating;
    }

    public void setHealthMode(boolean healthMode) {
        this.healthMode = healthMode;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }



    public boolean isElectricHeating() {
        return electricHeating;
    }

    public boolean isHealthMode() {
        return healthMode;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }



}

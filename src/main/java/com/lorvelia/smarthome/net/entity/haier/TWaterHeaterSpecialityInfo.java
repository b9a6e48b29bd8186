/*
 * Carries two parallel schedule slots, numbered 1 and 2, each with a cycle flag, a running flag, a
 * temperature, and hour and minute fields. The class only stores and returns values. Gson fills it
 * by field name from the speciality object of a heater record, so missing keys leave flags false
 * and numbers 0.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TWaterHeaterSpecialityInfo {
    private boolean resn1CycleStatus;
    private boolean resn1RunningStatus;
    private int resn1Temperature;
    /**
     * Hour and minute are kept as two separate ints with no range check, so a caller that wants
     * one time value has to join the pair itself.
     */
    private int resn1TimeHH;
    private int resn1TimeMM;
    /**
     * Slot 2 mirrors slot 1 field for field under the resn2 prefix, so its JSON keys differ only
     * in that digit.
     */
    private boolean resn2CycleStatus;
    private boolean resn2RunningStatus;
    private int resn2Temperature;
    private int resn2TimeHH;
    private int resn2TimeMM;

    public void setResn1CycleStatus(boolean resn1CycleStatus) {
        this.resn1CycleStatus = resn1CycleStatus;
    }

    public void setResn1RunningStatus(boolean resn1RunningStatus) {
        this.resn1RunningStatus = resn1RunningStatus;
    }

    public void setResn1Temperature(int resn1Temperature) {
        this.resn1Temperature = resn1Temperature;
    }

    public void setResn1TimeHH(int resn1TimeHH) {
        this.resn1TimeHH = resn1TimeHH;
    }

    public void setResn1TimeMM(int resn1TimeMM) {
        this.resn1TimeMM = resn1TimeMM;
    }

    public void setResn2CycleStatus(boolean resn2CycleStatus) {
        this.resn2CycleStatus = resn2CycleStatus;
    }

    public void setResn2RunningStatus(boolean resn2RunningStatus) {
        this.resn2RunningStatus = resn2RunningStatus;
    }

    public void setResn2Temperature(int resn2Temperature) {
        this.resn2Temperature = resn2Temperature;
    }

    public void setResn2TimeHH(int resn2TimeHH) {
        this.resn2TimeHH = resn2TimeHH;
    }

    public void setResn2TimeMM(int resn2TimeMM) {
        this.resn2TimeMM = resn2TimeMM;
    }

    public boolean isResn1CycleStatus() {
        return resn1CycleStatus;
    }

    public boolean isResn1RunningStatus() {
        return resn1RunningStatus;
    }

    public int getResn1Temperature() {
        return resn1Temperature;
    }

    public int getResn1TimeHH() {
        return resn1TimeHH;
    }

    public int getResn1TimeMM() {
        return resn1TimeMM;
    }

    public boolean isResn2CycleStatus() {
        return resn2CycleStatus;
    }

    public boolean isResn2RunningStatus() {
        return resn2RunningStatus;
    }

    public int getResn2Temperature() {
        return resn2Temperature;
    }

    public int getResn2TimeHH() {
        return resn2TimeHH;
    }

    public int getResn2TimeMM() {
        return resn2TimeMM;
    }
}

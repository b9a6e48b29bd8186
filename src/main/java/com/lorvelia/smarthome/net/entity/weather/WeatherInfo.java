/*
 * Holds the values of one place as three ints: temperature, PM2.5 value and its grade. A field
 * missing from the JSON reads as 0.
 */
package com.lorvelia.smarthome.net.entity.weather;

import java.io.Serializable;

/**
 * Temperature and PM2.5 of one place; pmlevel is the grade, 1 best.
 */
public class WeatherInfo implements Serializable {
    private int temp;
    private int pm;
    private int pmlevel;

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public int getPmlevel() {
        return pmlevel;
    }

    public void setPmlevel(int pmlevel) {
        this.pmlevel = pmlevel;
    }
}

package com.lorvelia.smarthome.net.entity.weather;

import java.io.Serializable;

/**
 * Outdoor weather and the reading of the indoor sensor; needSwitch 1 means both can be shown.
 */
public class Weather implements Serializable {
    private WeatherInfo outside;
    private WeatherInfo inside;
    private int needSwitch;

    public WeatherInfo getOutside() {
        return outside;
    }

    public void setOutside(WeatherInfo outside) {
        this.outside = outside;
    }

    public WeatherInfo getInside() {
        return inside;
    }

    public void setInside(WeatherInfo inside) {
        this.inside = inside;
    }

    public int getNeedSwitch() {
        return needSwitch;
    }

    public void setNeedSwitch(int needSwitch) {
        this.needSwitch = needSwitch;
    }
}

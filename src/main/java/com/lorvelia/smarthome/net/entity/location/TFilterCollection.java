/*
 * Wraps one list of hot cities; the setter stores the reference, and the getter returns it, null
 * until set.
 */
package com.lorvelia.smarthome.net.entity.location;

import java.util.List;

public class TFilterCollection {
    private List<TCity> hotCity;
    /**
     * @return 热门城市
     */
    public List<TCity> getHotCity() {
        return hotCity;
    }

    /**
     * @param hotCity 热门城市
     */
    public void setHotCity(List<TCity> hotCity) {
        this.hotCity = hotCity;
    }
}

/*
 * Gson target holding two strings keyed by appliance. The @SerializedName annotations map the JSON
 * keys air_cleaner and air_condition onto camelCase fields, so renaming these fields does not
 * change the JSON format.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.google.gson.annotations.SerializedName;

public class TUrlData {
    @SerializedName("air_cleaner")
    private String airCleaner;
    @SerializedName("air_condition")
    private String airCondition;

    public void setAirCleaner(String airCleaner) {
        this.airCleaner = airCleaner;
    }

    public void setAirCondition(String airCondition) {
        this.airCondition = airCondition;
    }

    public String getAirCleaner() {
        return airCleaner;
    }

    public String getAirCondition() {
        return airCondition;
    }
}

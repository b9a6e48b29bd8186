/*
 * Maps a located address onto an ORMLite table: every field carries @DatabaseField, so each
 * becomes a column, and the accessors just read and write them. The class declares no constructor,
 * so the implicit no-argument one that ORMLite uses to build rows stays available. Adding a
 * constructor with arguments would remove it unless a no-argument one is written too.
 */
package com.lorvelia.smarthome.net.entity.location;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * Last located address, stored with ORMLite in table location.
 */
@DatabaseTable(tableName = "location")
public class TLocation implements Serializable {
    /**
     * With generatedId the database assigns the key on insert, so a new object's id reads 0 until
     * ORMLite creates the row and writes the assigned key back.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String province;
    @DatabaseField
    private String city;
    /**
     * The city id is stored as text, not a number, so it is compared as a string.
     */
    @DatabaseField
    private String cityId;
    @DatabaseField
    private String district;
    @DatabaseField
    private String street;
    @DatabaseField
    private String address;
    @DatabaseField
    private String formatAddress;
    /**
     * Latitude is stored as text, so callers must parse it before doing any arithmetic.
     */
    @DatabaseField
    private String latitude;
    /**
     * Longitude is stored as text, like latitude, and is parsed the same way.
     */
    @DatabaseField
    private String longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

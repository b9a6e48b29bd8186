/*
 * Describes one device by id, name, location, mac and a TTypeInfo; only type has a setter, so the
 * other fields can be filled only by reflection, and toString prints all five for logging.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TDeviceInfo {

    private String id;
    private TTypeInfo type;
    private String name;
    private String location;
    private String mac;

    public String getId() {
        return id;
    }

    public TTypeInfo getType() {
        return type;
    }

    public void setType(TTypeInfo type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "TDeviceInfo{" +
                "id='" + id + '\'' +
                ", typeInfo=" + type +
                ", name='" + name + '\'' +
                ", location='" + location + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}

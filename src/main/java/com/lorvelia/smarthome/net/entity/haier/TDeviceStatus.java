package com.lorvelia.smarthome.net.entity.haier;

/**
 * One name/value pair of a device's state, as read from StatusForUHome and sent to OperateForUHome
 * (for example "power" = "on", "windSpeed" = "2").
 */
public class TDeviceStatus {

	private String name;
	private String value;

	public TDeviceStatus() {
	}

	public TDeviceStatus(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "TDeviceStatus{" +
				"name='" + name + '\'' +
				", value='" + value + '\'' +
				'}';
	}
}

package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;

import java.util.HashMap;

/**
 * Each constant has a numeric type ID, a display name and an abbreviation. IDs and abbreviations
 * repeat across constants, which affects the lookups below.
 */
public enum uSDKDeviceTypeConst {
	/** Type Id -1 */
	ALL_TYPE(-1, "所有", "ALL"),
	
	/** Type Id 1 */
	FRIDGE(1, "冰箱", "RFR"),
	
	/** Type Id 2 */
	SPLIT_AIRCONDITION(2, "分体空调", "AC"),
	
	/** Type Id 3 */
	PACKAGE_AIRCONDITION(3, "柜机空调", "AC"),
	
	/** Type Id 4 */
	PULSATOR_WASHING_MACHINE(4, "波轮洗衣机", "WM"),
	
	/** Type Id 5 */
	DRUM_WASHING_MACHINE(5, "滚筒洗衣机", "WM"),
	
	/** Type Id 6 */
	WATER_HEATER(6, "电热水器", "EWH"),
	
	/** Type Id 7 */
	MICRO_WAVE_OVEN(7, "微波炉", "MWO"),
	
	/** Type Id 8 */
	WINE_CABINET(8, "酒柜", "CELL"),
	
	/** Type Id 9 */
	RANGE_HOOD(9, "油烟机", "RH"),
	
	/** Type Id 10 */
	DISH_WASHING_MACHINE(10, "洗碗机", "DW"),
	
	/** Type Id 11 */
	DISINFECTION_CABINET(11, "消毒柜", "DTC"),
	
	/** Type Id 12 */
	RESERVE(12, "保留", "RESERVE"),
	
	/** Type Id 13 */
	COMMERCIAL_AIRCONDITION(13, "商用空调", "BAC"),
	
	/** Type Id 14 */
	TV(14, "电视", "TV"),
	
	/** Type Id 15 */
	HOME_ENTERTAINMENT_EQUIPMENT(15, "娱乐设备", "ETM"),
	
	/** Type Id 16 */
	LIGHTING(16, "灯光照明", "LIGHT"),
	
	/** Type Id 17 */
	SECURITY_EQUIPMENT(17, "安全防范", "SECU"),
	
	/** Type Id 18 */
	VIDEO_SURVEILLANCE(18, "视频监控", "VM"),
	
	/** Type Id 19 */
	SENSOR(19, "传感器", "SEN"),
	
	/** Type Id 20 */
	SMART_HOME(20, "智能家居", "SH"),
	
	/** Type Id 21 */
	MEDICAL_CARE(21, "医疗保健", "HC"),
	
	/** Type Id 22 */
	REFRIDGERATOR(22, "冷柜", "IC"),
	
	/** Type Id 23 */
	MEDICAL_CABINET(23, "医用柜", "MED"),
	
	/** Type Id 24 */
	GAS_WATER_HEATER(24, "燃气热水器", "GWH"),
	
	/** Type Id 25 */
	HEATING_FURNACE(25, "采暖炉", "BWH"),
	
	/** Type Id 26 */
	STEAM_BOX(26, "蒸箱", "SO"),
	
	/** Type Id 27 */
	COFFEE_MAKER(27, "咖啡机", "CM"),
	
	/** Type Id 28 */
	WATER_MACHINE(28, "饮水机", "WD"),
	
	/** Type Id 29 */
	COOKING(29, "灶具", "CU"),
	
	/** Type Id 30 */
	OVEN(30, "烤箱", "OV"),

	/** Type Id 225 */
	ROUTING_MODULE(225, "路由模块", "RU"),

	/** Type Id 241 */
	CONTROL_TERMINAL(241, "控制终端", "CT"),

	/** Type Id 34 */
	WATER_PURIFIER(34, "净水机", "WP"),
	
	/** Type Id 31 */
	SOLAR_WATER_HEATER(31, "太阳能热水器", "SWH"),
	
	/** Type Id 32 */
	HEAT_PUMP(32, "热泵", "HWH"),

	/** Type Id 226 */
	SMART_ROUTER(226, "智能路由器", "SR"),
	
	/** Type Id 33 */
	AIR_PURIFIER(33, "空气净化器", "AIC"),

	/** Type Id 51 */
	AIR_CUBE(51, "空气魔方", "ACB"),

	/** Type Id 36 */
	NEW_WIND_DEVICE(36, "新风设备", "???"),

	/** Type Id 15 */
	VIDEO_AUDIO(15, "影音娱乐", "???"),

	/** Type Id 18 */
	VIDEO_MONITOR(18, "视频监控", "???"),

	/** Type Id 40 */
	KITCHEN_APPLIANCE(40, "小厨电", "???"),

	/** Type Id 38 */
	PUBLIC_SERVICE(38, "公共服务类", "???"),

	/** Type Id 17 */
	SECURITY_ALARM(17, "安防报警", "???"),

	/** Type Id 41 */
	ENV_MONITOR(41, "环境监测设备", "???"),

	/** Type Id 33 */
	AIR_PURIFY_DEVICE(33, "空气净化设备", "???"),

	/** Type Id 53 */
	OTHER_DEVICE(53, "其他", "???"),

	/** Type Id 39 */
	DUST_PROOF(39, "除尘设备", "???"),

	/** Type Id 50 */
	WEARABLE_DEVICE(50, "可穿戴设备", "???"),

	/** Type Id 35 */
	KETTLE(35, "水壶", "???"),

	/** Type Id 37 */
	FLOOR_HEATING_DEVICE(37, "地暖设备", "???"),

	/** Type Id 48 */
	GATEWAY(48, "网关", "???"),

	/** Type Id 161 */
	ROBOT(161, "机器人", "???"),

	/** Type Id 0 */
	UNKNOWN(0, "未知", "XX");
	
	
	private final int typeId;
	private final String typeInfo;
	private final String abbreviation;
	
	/**
	 * Enum constants are built before this block runs, so values() is complete here. Entries are
	 * added in declaration order, so for a repeated ID the later constant replaces the earlier
	 * one. For example, 15 gives VIDEO_AUDIO rather than HOME_ENTERTAINMENT_EQUIPMENT; 17, 18 and
	 * 33 give SECURITY_ALARM, VIDEO_MONITOR and AIR_PURIFY_DEVICE.
	 */
	private static HashMap<Integer, uSDKDeviceTypeConst> mDeviceTypeMap = new HashMap<Integer, uSDKDeviceTypeConst>();
	static {
		for (uSDKDeviceTypeConst type : values()) {
			mDeviceTypeMap.put(type.typeId, type);
		}
	}
	
	uSDKDeviceTypeConst(int typeId, String typeInfo, String abbreviation) {
		this.typeId = typeId;
		this.typeInfo = typeInfo;
		this.abbreviation = abbreviation;
	}
	
	public String getValue() {
		return typeInfo;
	}
	
	public int getId() {
		return typeId;
	}
	
	/**
	 * Matches the constant name, not the abbreviation. Null or unknown names give UNKNOWN.
	 */
	public static uSDKDeviceTypeConst getInstance(String deviceTypeName){
		uSDKDeviceTypeConst deviceType;
		try{
			deviceType = uSDKDeviceTypeConst.valueOf(deviceTypeName);
		}catch(Exception ex){
			deviceType = UNKNOWN;
		}
		return deviceType;
	}

	/**
	 * IDs with no entry, such as 42, give UNKNOWN; -1 gives ALL_TYPE.
	 */
	public static uSDKDeviceTypeConst getInstance(int deviceType){
		uSDKDeviceTypeConst instance = mDeviceTypeMap.get(deviceType);
		return (instance == null) ? UNKNOWN : instance;
	}
	
	/**
	 * Input is upper-cased first, and the first constant in declaration order wins. "ac" gives
	 * SPLIT_AIRCONDITION and "WM" gives PULSATOR_WASHING_MACHINE. Null or empty input returns
	 * UNKNOWN without scanning.
	 */
	public static uSDKDeviceTypeConst getInstanceByAb(String Abbreviation){
		Logger.debug("getInstanceByAb:"+Abbreviation);
		uSDKDeviceTypeConst deviceType = UNKNOWN;
		if (!TextUtils.isEmpty(Abbreviation)) {
			String abbr = Abbreviation.toUpperCase();
			for (uSDKDeviceTypeConst type : values()) {
				if (type.abbreviation.equals(abbr)) {
					deviceType = type;
					break;
				}
			}
		}

		return deviceType;
	}
	
}

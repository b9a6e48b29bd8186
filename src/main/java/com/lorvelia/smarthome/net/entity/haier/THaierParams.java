/*
 * Collects the string and int constants shared by the device entities: response codes at the top
 * level and one nested interface per device kind with its serial prefix, on/off strings and
 * property key names. Interface fields are implicitly public static final and nested interfaces
 * are static, so values are read as THaierParams.AIR_CLEANER.MODE and similar.
 */
package com.lorvelia.smarthome.net.entity.haier;

public interface THaierParams {
    /**
     * SUCCESS and OFFLINE are Strings, so a retCode such as those in TModifyInfo or TInfoSerach
     * has to be compared with equals, not ==.
     */
    String SUCCESS = "00000";

    String OFFLINE = "03002";

    String EXCUTE_ERROR = "操控失败";

    interface WATER_HEATER {
        String SN_PREFIX = "haier.water_heater";

        /**
         * The water heater, water cleaner and air cleaner groups use True and False, while
         * AIR_CONDITION uses ON and OFF, so a comparison against another group's constant will not
         * match.
         */
        String STATUS_ON = "True";
        String STATUS_OFF = "False";

        String Resn1RunningStatus = "resn1RunningStatus";
        String Resn2RunningStatus = "resn2RunningStatus";
        String Resn1Temperature = "resn1Temperature";
        String Resn2Temperature = "resn2Temperature";
        String Resn1TimeHH = "resn1TimeHH";
        String Resn1TimeMM = "resn1TimeMM";
        String Resn2TimeHH = "resn2TimeHH";
        String Resn2TimeMM = "resn2TimeMM";
        String CurrentTemperature = "currentTemperature";
        String TargetTemperature = "targetTemperature";
        /**
         * Unlike its neighbours this constant starts with a lower-case letter; its value
         * onOffStatus equals AIR_CLEANER.POWER.
         */
        String onOffStatus = "onOffStatus";
        String HeatingStatus = "heatingStatus";
        String RunningMode = "runningMode";
        String GrResnCfg = "grResnCfg";
        
    }

    interface WATER_CLEANER {
        String SN_PREFIX = "haier.water_cleaner";

        String STATUS_ON = "True";
        String STATUS_OFF = "False";

        String TotalFlow = "totalFlow";
        String RawWaterQuality = "rawWaterQuality";
        String PurifiedWaterQuality = "purifiedWaterQuality";
        String InTDSValue = "inTDSValue";
        String OutTDSValue = "outTDSValue";
        String IniFilterDisplay = "iniFilterDisplay";
        String RoFilterDisplay = "roFilterDisplay";
        String TasteFilterDisplay = "tasteFilterDisplay";
        String FineFilterDisplay = "fineFilterDisplay";
        String AdsFilterDisplay = "adsFilterDisplay";
        String StandbyStatus = "standbyStatus";

    }

    interface AIR_CLEANER {
        String SN_PREFIX = "haier.air_cleaner";

        String STATUS_ON = "True";
        String STATUS_OFF = "False";

        /**
         * Hex ints of the same type as TAirCleanerInfo.mode; 0x0a is decimal 10, so a mode of 10
         * equals MODE_CLEAR_SMOKE.
         */
        int MODE_HAND = 0x01;
        int MODE_SMART = 0x02;
        int MODE_SLEEP = 0x03;
        int MODE_CLEAR_SMOKE = 0x0a;

        String SCREENDISPLAYSTATUS = "screenDisplayStatus";
        String POWER = "onOffStatus";
        String MODE = "mode";
        String ECHOSTATUS = "echoStatus";
        String WIND_SPEED = "windSpeed";
        String HUMIDIFICATIONSTATUS = "humidificationStatus";
        String TARGETHUMIDITY="targetHumidity";
        /**
         * Most values in this group equal field names in TAirCleanerInfo or
         * TAirCleanerSpecialityInfo, e.g. KID_LOCK is lockStatus and FILTER_ALARM is
         * filterReplaceStatus.
         */
        String KID_LOCK = "lockStatus";
        String WINDDIRECTION = "windDirection";
        String TIMINGPOWEROFFSTATUS = "timingPowerOffStatus";
        String TIMINGICONDISPLAYSTATUS = "timingIconDisplayStatus";
        String TIMER_HH = "timingPowerOffHH";
        String TIMER_MM = "timingPowerOffMM";
        String TEMPTURE = "indoorTemperature";
        String WET = "indoorHumidity";
        String HEALTH_MODE = "healthMode";
        String FILTER_ALARM = "filterReplaceStatus";
        String AIR_QUALITY = "airQuality";
        String PM_VALUE = "pm2p5Value";
        String VOC_VALUE = "vocValue";
        String FRAGRANCE = "fragrance";

        String AIR_QUALITY_TITLE = "空气质量";
        String BEST = "优";
        String GOOD = "良";
        String BAD = "差";




    }

    interface AIR_CONDITION {
        String SN_PREFIX = "haier.air_condition";

        String STATUS_ON = "ON";
        String STATUS_OFF = "OFF";

        /**
         * Several keys differ from TAirConditionInfo field names: POWER is power, HEALTH_MODE is
         * anion, KID_LOCK is elock and TEMPERATURE is temperature.
         */
        String POWER = "power";
        String MODE = "mode";
        String WIND_SPEED = "windSpeed";
        String INDOOR_TEMPERATURE = "indoorTemperatureValue";
        String TEMPERATURE = "temperature";
        String HEALTH_MODE = "anion";
        String KID_LOCK = "elock";
        String ELECTRIC_HEATING = "electricHeating";

        /**
         * speed and speedInstruct hold four entries each, and mode and modleInstruct hold five
         * each.
         */
        String[] speed = { "高风", "中风", "低风","自动"};
        String[] speedInstruct = { "auto", "low", "medium","high"};

        String[] mode = {"制热", "制冷", "除湿", "送风","自动"};
        String[] modleInstruct = {"heat", "cool", "dehumidify", "wind","auto"};
    }


}

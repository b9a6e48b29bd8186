/*
 * Static helpers for scenes. They build an "off" TAction from a device's stored sub-device
 * command, flatten a map of actions into a list, turn time trigger values into display text, build
 * the default all-day time trigger, and test whether any device used by a scene has a nonzero gid.
 * Device lookups use TApplication's LiteOrm; isContainZigBeeDev switches to the shared database
 * first, while createAction does not. Time values are strings read in two ways: four characters as
 * HHMM, or a longer value as a three-digit decimal day mask followed by HHMM, as in "1270000".
 */
package com.lorvelia.smarthome.net.entity.defence;

import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TSceneUtil {


    /**
     * Queries the sub-devices whose sn matches the device and builds an action from the first
     * match. The icon and id come from the device, the timeout is 0, and the mode and values are
     * parsed from the match's off payload. Returns null when no row matches or the first row has
     * no command.
     */
    public static TAction createAction(TDevice tDevice) {
        List<SubDevice> subDeviceList = TApplication.getLiteOrm().query(new QueryBuilder<SubDevice>(SubDevice.class).where("sn=?", tDevice.getSn()));
        TAction action = null;
        LogUtils.logInfo("osmd: creataction:" + subDeviceList.size() + "  " + tDevice.getRoomName());
        if (subDeviceList != null && subDeviceList.size() > 0) {
            SubDevice subDevice = subDeviceList.get(0);
            if (subDevice == null || subDevice.getCommand() == null) {
                return null;
            }

            action = new TAction();
            action.setIcon(tDevice.getCover());
            action.setDevId(tDevice.getDevid());
            action.setTimeOut(0);
            action.setActionType("android_action_type");
            // Reads the off payload by position and ignores the keys: {"a":3,"b":[1]} gives mode 3
            // and val {1}. val is taken from the text after the first comma, up to the closing bracket. Any
            // other shape throws instead of returning null.
            int mode = Integer.parseInt(subDevice.getCommand().getOff().getPayload().split(",")[0].split(":")[1].trim());
            String offPayload = subDevice.getCommand().getOff().getPayload();
            String payLoad = offPayload.substring(offPayload.indexOf(",") + 1).split("]")[0].replace("}", "").split(":")[1].replace("[", "").replace("]", "");
            String[] pas = payLoad.split(",");
            int[] val = new int[pas.length];

            // Adds one 关闭 per parsed value, each followed by a slash. Two values give "关闭/关闭/"
            // before trimming.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < pas.length; i++) {
                val[i] = (Integer.parseInt(pas[i].trim()));
                stringBuffer.append("关闭").append("/");
            }

            action.setActionValue(new TActionValue(mode, val, ""));
            // split always yields at least one element, so the buffer ends with a slash to drop.
            action.setCommandname(stringBuffer.substring(0, stringBuffer.length() - 1));

        }

        return action;
    }


    /**
     * @param map LinkHashMap
     * @return 返回list
     */
    public static List<TAction> getActions(LinkedHashMap<String, TAction> map) {
        // Copies the values in the map's iteration order, which for a LinkedHashMap is insertion
        // order. The keys are dropped.
        List<TAction> actions = new ArrayList<>();
        Iterator<Map.Entry<String, TAction>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, TAction> entry = it.next();
            actions.add(entry.getValue());
        }
        return actions;
    }

    /**
     * 把二进制的string转成int
     *
     * @param binary
     */
    public static int timeConverNumber(String binary) {

        // Reads the string as base 2, so "1111111" gives 127. Any character other than 0 or 1
        // throws NumberFormatException.
        return Integer.parseInt(binary, 2);
    }

    /**
     * Formats the first condition's time, and if a second condition exists, adds its time as an
     * end time. A first value shorter than four characters gives an empty string. Two
     * four-character values "0800" and "1730" give "08:00-17:30". "1270800" on its own gives
     * "08:00  每天".
     */
    public static String timenumberToString(TriggerDevice triggerDevice) {

        List<TriggerCondition> triggerConditions = triggerDevice.getConditionList();
        String time = triggerConditions.get(0).getValue();
        LogUtils.logInfo("osmd:tinumnbertostring:" + time);
        String trigStr;
        if (time.length() < 4) {
            return "";
        }
        // Days are shown only when the value is not four characters long and the first condition's
        // type is not 5. A type-5 condition skips the days even for a seven-character value.
        if (time.length() != 4 && triggerConditions.get(0).getType() != 5) {

            String weekStr = getWeekStr(time);
            String timeStr = getHoureMinute(triggerConditions.get(0));

            if (triggerDevice.getConditionList().size() > 1) {
                trigStr = (timeStr + "-" +
                        getHoureMinute(triggerConditions.get(1)) + "  " + weekStr).trim();
            } else {
                trigStr = (timeStr + "  " + weekStr).trim();
            }
        } else {
            String timeStr = getHoureMinute(triggerConditions.get(0));
            if (triggerDevice.getConditionList().size() > 1) {
                trigStr = (timeStr + "-"
                        + getHoureMinute(triggerConditions.get(1))
                ).trim();
            } else {
                trigStr = (timeStr).trim();

            }
        }


        return trigStr;
    }

    public static String getHoureMinute(TriggerCondition triggerCondition) {

        String time = triggerCondition.getValue();
        LogUtils.logInfo("osmd:getHoureMinute:" + time);
        return getHoureMinute(time);
    }

    /**
     * Four characters are read as HHMM. Any other length takes hours from positions 3-4 and
     * minutes from 5-6, so "1272359" gives "23:59". In that branch a value shorter than seven
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String getHoureMinute(String time) {
        LogUtils.logInfo("osmd:getHoureMinutesssss:" + time);
        LogUtils.logInfo("osmd:time:" + time + "  " + null + " " + null);
        String timee;
        if (time.length() == 4) {
            String hour = String.valueOf(time).substring(0, 2);
            String min = String.valueOf(time).substring(2, 4);
            timee = (hour + ":" + min);
        } else {
            String hour = String.valueOf(time).substring(3, 5);
            String min = String.valueOf(time).substring(5, 7);
            timee = (hour + ":" + min);
        }
        return timee;
    }

    /**
     * Empty or null input gives 未知状态, and four characters or fewer gives 一次. Otherwise the first
     * three characters are read as a decimal day mask, where the lowest bit is Monday and the
     * seventh bit is Sunday.
     */
    public static String getWeekStr(String hexVal) {
        StringBuilder weekStr = new StringBuilder();
        if (TextUtils.isEmpty(hexVal)) {
            return "未知状态";
        }
        if (hexVal.length() <= 4) {

            return "一次";
        }
        // Pads the binary text to seven digits, so 31 becomes "0011111". Index 6 holds the lowest
        // bit and index 0 the seventh.
        hexVal = Integer.toBinaryString(Integer.parseInt(String.valueOf(hexVal).substring(0, 3)));
        int len = 7 - hexVal.length();
        for (int i = 0; i < len; i++) {
            hexVal = "0" + hexVal;
        }
        char[] binaryByte = hexVal.toCharArray();
        int count = 0;
        for (int i = (binaryByte.length - 1); i > -1; i--) {
            if (i == 6) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周一  ");
                    count++;
                }
            } else if (i == 5) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周二  ");
                    count++;
                }
            } else if (i == 4) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周三  ");
                    count++;
                }
            } else if (i == 3) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周四  ");
                    count++;
                }
            } else if (i == 2) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周五  ");
                    count++;
                }
            } else if (i == 1) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周六  ");
                    count++;
                }
            } else if (i == 0) {
                if (binaryByte[i] == '1') {
                    weekStr.append("周日  ");
                    count++;
                }
            }
        }
        // Named sets replace the list. 127 gives 每天, 31 (five days with no weekend day) gives 工作日,
        // and 96 (Saturday and Sunday only) gives 周末. Other masks return the list itself with
        // trailing spaces, so 5 gives "周一  周三  ".
        if (count == 7) {
            return "每天";
        } else if (count == 5) {
            if (weekStr.toString().contains("周日") || weekStr.toString().contains("周六")) {
                return weekStr.toString();
            } else
                return "工作日";
        } else if (count == 2) {
            if (weekStr.toString().contains("周日") && weekStr.toString().contains("周六")) {
                return "周末";
            } else
                return weekStr.toString();
        }

        return weekStr.toString();

    }


    /**
     * 默认触发条件,不满意通过参数自行设置开始时间，结束时间
     */
    public static TriggerCondition createDefaultTriggerCondition(String start) {
        // Always type 4, with start stored as the value. String.valueOf turns a null start into
        // the text "null".
        TriggerCondition triggerCondition = new TriggerCondition();
        triggerCondition.setType(4);
        triggerCondition.setValue(String.valueOf(start));
        LogUtils.logInfo("osmd:" + triggerCondition.getValue() + "   " + start + "     " + triggerCondition.getType());

        return triggerCondition;

    }

    /**
     * 默认每天00:00-23:59
     */
    public static TriggerDevice createDefaultTriggerDevice() {
        // Two type-4 conditions, "1270000" and "1272359". Mask 127 is every day, so
        // timenumberToString renders this trigger as "00:00-23:59  每天".
        TriggerDevice triggerDevice = new TriggerDevice();
        triggerDevice.setRulType(0);
        List<TriggerCondition> timeConditions = new ArrayList<>();
        timeConditions.add(createDefaultTriggerCondition("1270000"));
        timeConditions.add(createDefaultTriggerCondition("1272359"));
        triggerDevice.setConditionList(timeConditions);
        triggerDevice.setDevname("每天 00:00-23:59");
        LogUtils.logInfo("osmd:" + timeConditions.get(1).getValue());
        return triggerDevice;
    }

    /**
     * Returns true at the first nonzero-gid device it finds among all actions of every rule and
     * the first trigger device of each rule. Later trigger devices are not checked, and ids with
     * no TDevice row are skipped. A null scene gives false.
     */
    public static boolean isContainZigBeeDev(TScene tScene) {

        if (tScene == null) return false;
        TApplication.change2ShareDb();
        LiteOrm mLiteOrm = TApplication.getLiteOrm();
        if (tScene.getSceneData().getRuleList() != null) {
            for (TRule tRule : tScene.getSceneData().getRuleList()) {

                if (tRule.getActions() != null) {
                    Iterator it = tRule.getActions().iterator();
                    while (it.hasNext()) {
                        TDevice device = mLiteOrm.queryById(((TAction) it.next()).getDevId(), TDevice.class);
                        if (device != null && device.getGid() != 0) return true;
                    }
                }
                if ((tRule.getTriggerDevices() != null) && tRule.getTriggerDevices().size() > 0) {
                    TDevice device = mLiteOrm.queryById(tRule.getTriggerDevices().get(0).getDevId(), TDevice.class);
                    if (device != null && device.getGid() != 0) return true;
                }

            }
        }

        return false;
    }
}

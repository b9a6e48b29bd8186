/*
 * Static helpers around scenes. They build a default off action for a device from its stored
 * sub-device command, flatten an action map into a list and turn trigger conditions into time and
 * weekday labels. They also make the default all-day trigger and check a scene's devices against
 * the shared database. The label methods share one path: timenumberToString and timeFixToString
 * pick a format from the first condition, getHoureMinute reads HH:MM from each condition value,
 * and getWeekStr reads weekdays from the first three digits.
 */
package com.lorvelia.smarthome.scene.build;

import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TSceneUtil {

    public static TAction createAction(TDevice device) {
        // Uses whatever database LiteOrm points at now; unlike has() and isContainZigBeeDev, this
        // method does not switch to the shared one first. Only the first SubDevice with the
        // device's sn is used. The method returns null when there is no such row or the row has no
        // command.
        LiteOrm liteOrm = TApplication.getLiteOrm();
        List<SubDevice> sd = liteOrm.query(
                new QueryBuilder(SubDevice.class).where("sn=?", device.getSn()));
        TAction action = null;
        if (sd != null && sd.size() > 0 && sd.get(0) != null && sd.get(0).getCommand() != null) {
            action = new TAction();
            action.setIcon(device.getCover());
            action.setDevId(device.getDevid());
            action.setTimeOut(0);
            action.setActionType("android_action_type");
            // Parses the off payload by hand: st is the text after the first colon in the part
            // before the first comma. For a payload like {"a":3,"b":[0,1]} this gives 3. A missing
            // colon or a non-number throws.
            int st = Integer.parseInt(sd.get(0).getCommand().getOff().getPayload().split(",")[0].split(":")[1].trim());
            // Takes everything after the first comma, removes } and the brackets, and reads what
            // follows its first colon as a comma list; the same payload gives 0 and 1.
            String[] value_temp = sd.get(0).getCommand().getOff().getPayload().split(",", 2)[1].replace("}", "").split(":")[1].replace("[", "").replace("]", "").split(",");
            int[] value = new int[value_temp.length];
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < value_temp.length; i++) {
                value[i] = Integer.parseInt(value_temp[i].trim());
                // Adds one 关闭 per value, joined by slashes; two values give 关闭/关闭 once the
                // trailing slash is cut.
                sb.append("关闭").append("/");
            }
            action.setActionValue(new TActionValue(st, value, ""));
            if (!TextUtils.isEmpty(sb) && sb.length() > 1)
                action.setCommandname(sb.substring(0, sb.length() - 1));//去掉最后的"/"
        }
        return action;

    }


    public static List<TAction> getActions(LinkedHashMap<String, TAction> map) {
        // Copies the values in the map's iteration order, which for a LinkedHashMap is insertion
        // order. The result is a new list, so changing it leaves the map alone.
        List<TAction> l = new ArrayList<>();
        Set<Map.Entry<String, TAction>> entrys = map.entrySet();
        for (Map.Entry<String, TAction> e : entrys) {
            l.add(e.getValue());
        }
        return l;
    }


    public static int timeConverNumber(String value) {
        // Reads the string as base 2, so 1111111 gives 127. Any character other than 0 or 1 throws
        // NumberFormatException.
        return Integer.parseInt(value, 2);
    }

    //23:14-12:34  周一 周二 周三 周四 周五 周六 周日
    public static String timenumberToString(TriggerDevice td) {

        // The first condition's value picks the format and gives the start time. A second
        // condition, if present, gives the end time; conditions past the second are ignored.
        List<TriggerCondition> tcs = td.getConditionList();
        if (tcs == null || tcs.size() == 0) {
            return "";
        }
        String value = tcs.get(0).getValue();
        LogUtils.logInfo("jdoe:tinumnbertostring:" + value);

        // Length is checked before type, so a value shorter than 4 gives an empty label whatever
        // its type.
        if (value.length() < 4) {
            return "";
        } else if (value.length() == 10 || tcs.get(0).getType() == 6) {
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                return (start + "-" + end).trim();
            } else {
                return (start).trim();
            }

        } else if (value.length() == 4 || tcs.get(0).getType() == 5) {
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                return (start + "-" + end).trim();
            } else {
                return (start).trim();
            }

        } else {
            // Values of any other length land here, such as the 7-character defaults from
            // createDefaultTriggerDevice. The weekday part follows the times after two spaces.
            final String week = getWeekStr(value);
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                return (start + "-" + end + "  " + week).trim();
            } else {
                return (start + "  " + week).trim();

            }
        }
    }




    public static String[] timeFixToString(TriggerDevice td) {
        // Makes the same format choice as timenumberToString but returns the time part and the
        // weekday part as separate elements. A null device, no conditions or a value under 4
        // characters give an empty array.
        if (td == null) {
            return new String[]{};
        }
        List<TriggerCondition> tcs = td.getConditionList();
        if (tcs == null || tcs.size() == 0) {
            return new String[]{};
        }
        String value = tcs.get(0).getValue();
        LogUtils.logInfo("jdoe:tinumnbertostring:" + value);

        if (value.length() < 4) {
            return new String[]{};
        } else if (value.length() == 10 || tcs.get(0).getType() == 6) {
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                final String date = (start + "-" + end).trim();
                return new String[]{date};
            } else {
                return new String[]{(start).trim()};
            }

        } else if (value.length() == 4 || tcs.get(0).getType() == 5) {
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                final String date = (start + "-" + end).trim();
                return new String[]{date};
            } else {
                return new String[]{(start).trim()};
            }

        } else {
            final String week = getWeekStr(value);
            final String start = getHoureMinute(tcs.get(0));
            if (td.getConditionList().size() > 1) {
                final String end = getHoureMinute(tcs.get(1));
                final String date = (start + "-" + end).trim();
                // Both elements are trimmed, which removes the spaces getWeekStr puts before the
                // first day name. The weekday element is empty when no day bit is set.
                return new String[]{date, week.trim()};
            } else {
                return new String[]{(start).trim(), (week).trim()};
            }
        }
    }


    public static String getHoureMinute(TriggerCondition tc) {
        // Delegates to the string form, passing the condition's value.
        return getHoureMinute(tc.getValue());
    }

    public static String getHoureMinute(String time) {
        LogUtils.logInfo("jdoe:getHoureMinutesssss:" + time);
        String hour = "00";
        String minute = "00";

        LogUtils.logInfo("jdoe:time:" + time + "  " + hour + " " + minute);
        // The layout is chosen by length alone: 4 characters are read as HHMM from the start, 10
        // from positions 6 to 9 and 7 from positions 3 to 6. Any other length, or a null or empty
        // value, keeps 00:00. For example, 1272359 gives 23:59 and 0830 gives 08:30.
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 4) {
                hour = String.valueOf(time).substring(0, 2);
                minute = String.valueOf(time).substring(2, 4);
            } else if (time.length() == 10) {
                hour = String.valueOf(time).substring(6, 8);
                minute = String.valueOf(time).substring(8, 10);
            } else if (time.length() == 7) {
                hour = String.valueOf(time).substring(3, 5);
                minute = String.valueOf(time).substring(5, 7);
            }
        }
        return hour + ":" + minute;
    }


    public static String getWeekStr(String vaule) {
        String week = "";
        // A value shorter than 7 characters, or a null or empty one, gives an empty string.
        if (!TextUtils.isEmpty(vaule) && vaule.length() >= 7) {

            StringBuilder sb = new StringBuilder();
            // The first three characters are parsed as a decimal number and shown in binary,
            // left-padded to 7 digits. A non-digit there throws NumberFormatException.
            String s = String.valueOf(vaule).substring(0, 3);
            String str = Integer.toBinaryString(Integer.parseInt(s));
            int a = 7 - str.length();
            for (int i = 0; i < a; i++) {
                str = 0 + str;
            }
            char[] datas = str.toCharArray();
            int count = 0;
            // Walks from the last digit back, so the lowest bit is 周一 and the seventh is 周日. For
            // example, 5 (0000101) gives 周一 and 周三, each preceded by two spaces.
            for (int i = datas.length - 1; i > -1; i--) {
                if (i == 6) {
                    if (datas[i] == '1') {
                        sb.append("  周一");
                        count++;
                    }
                } else if (i == 5) {
                    if (datas[i] == '1') {
                        sb.append("  周二");
                        count++;
                    }
                } else if (i == 4) {
                    if (datas[i] == '1') {
                        sb.append("  周三");
                        count++;
                    }
                } else if (i == 3) {
                    if (datas[i] == '1') {
                        sb.append("  周四");
                        count++;
                    }
                } else if (i == 2) {
                    if (datas[i] == '1') {
                        sb.append("  周五");
                        count++;
                    }
                } else if (i == 1) {
                    if (datas[i] == '1') {
                        sb.append("  周六");
                        count++;
                    }
                } else if (i == 0) {
                    if (datas[i] == '1') {
                        sb.append("  周日");
                        count++;
                    }
                }
            }

            // Summaries replace the day list: 127 sets all seven bits and gives 每天, 31 sets Monday
            // to Friday and gives 工作日, and 96 sets only Saturday and Sunday and gives 周末. Other
            // combinations keep the spaced list.
            if (count == 7) {
                week = "每天";
            } else if (count == 5) {
                if (sb.toString().contains("周日") || sb.toString().contains("周六")) {
                    week = sb.toString();
                } else {
                    week = "工作日";
                }
            } else if (count == 2) {
                if (sb.toString().contains("周日") && sb.toString().contains("周六")) {
                    week = "周末";
                } else {
                    week = sb.toString();
                }
            } else {
                week = sb.toString();
            }


        }
        return week;
    }

    /**
     * 创建类型为4的默认触发条件，填充值如"1270000" 或 "1272359"
     *
     * @param v 条件值
     */
    public static TriggerCondition createDefaultTriggerCondition(String v) {
        // The value goes through String.valueOf, so a null argument is stored as the text null.
        TriggerCondition tc = new TriggerCondition();
        tc.setType(4);
        tc.setValue(String.valueOf(v));
        LogUtils.logInfo("jdoe:" + tc.getValue() + "   " + v + "     " + tc.getType());
        return tc;
    }

    public static TriggerDevice createDefaultTriggerDevice() {
        // Sets rule type 0 and leaves dev id at its default of 0. getHoureMinute reads the two
        // conditions as 00:00 and 23:59, and getWeekStr reads 127, so the label comes out as
        // 00:00-23:59 followed by 每天.
        TriggerDevice triggerDevice = new TriggerDevice();
        triggerDevice.setRulType(0);
        List<TriggerCondition> tclist = new ArrayList<>();
        tclist.add(createDefaultTriggerCondition("1270000"));
        tclist.add(createDefaultTriggerCondition("1272359"));
        triggerDevice.setConditionList(tclist);
        return triggerDevice;
    }


    //当前场景中是否包含zigbee设备
    public static boolean isContainZigBeeDev(TScene scene) {
        if (scene == null) {
            return false;
        }
        // Switches to the shared database before the lookups and leaves it switched. Returns true
        // as soon as any action's device, or the first trigger device of any rule, has a row there
        // with a non-zero gid. Devices with no row are skipped, and later trigger devices in a
        // rule are not checked.
        TApplication.change2ShareDb();
        LiteOrm liteOrm = TApplication.getLiteOrm();
        if (scene.getSceneData().getRuleList() == null) {
            return false;
        }
        for (TRule rule : scene.getSceneData().getRuleList()) {
            if (rule.getActions() != null) {

                for (TAction action : rule.getActions()) {
                    long devId = action.getDevId();
                    TDevice dev = liteOrm.queryById(devId, TDevice.class);
                    if (dev != null && dev.getGid() != 0) {
                        return true;
                    }
                }

            }
            if (rule.getTriggerDevices() != null && rule.getTriggerDevices().size() > 0) {
                long teid = rule.getTriggerDevices().get(0).getDevId();
                TDevice tDev = liteOrm.queryById(teid, TDevice.class);
                if (tDev != null && tDev.getGid() != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}

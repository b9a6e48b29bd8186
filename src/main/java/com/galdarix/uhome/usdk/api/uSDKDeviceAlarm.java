package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.util.TimeUtil;

import java.io.Serializable;

/**
 * 设备告警信息
 */
public class uSDKDeviceAlarm implements Serializable
{
    
    /**
     * Member variable for alarm name.
     */
    private String alarmName;
    
    /**
     * Member variable for alarm value.
     */
    private String alarmValue;
    
    /**
     * Member variable for alarm timestamp
     */
    private String alarmTimestamp;
    
    /**
     * 无参构造方法
     */
    public uSDKDeviceAlarm()
    {
    }
    
    /**
     * Instantiates a new device alarm.
     *
     * @param alarmName the alarm name
     * @param alarmValue the alarm value
     */
    protected uSDKDeviceAlarm(String alarmName, String alarmValue)
    {
        // The name must be non-empty; the value may be null. The timestamp is the creation time
        // from TimeUtil.
        setAlarmName(alarmName);
        setAlarmValue(alarmValue);
        this.alarmTimestamp = TimeUtil.getTimestamp();
    }
    
    /**
     * Get the detailed information of the alarm.
     */
    public String getAlarmMessage()
    {
        // Returns the alarm name; there is no separate message field.
        return this.alarmName;
    }
    
    /**
     * Gets the alarmtimestamp.
     * 
     * @return the alarmtimestamp
     */
    public String getAlarmTimestamp()
    {
        return this.alarmTimestamp;
    }
    
    /**
     * @return 告警名称
     */
    public String getAlarmName()
    {
        return alarmName;
    }
    
    /**
     * Sets the alarm name.
     * 
     * @param alarmName the alarmName to set. Cannot be null or empty.
     * @throws IllegalArgumentException if null or empty.
     */
    protected void setAlarmName(String alarmName)
    {
        // Null and empty names are both rejected.
        if (TextUtils.isEmpty(alarmName))
        {
            throw new IllegalArgumentException("alarmName is empty");
        }
        this.alarmName = alarmName;
    }
    
    /**
     * Gets the alarm value.
     * 
     * @return the alarmValue
     */
    public String getAlarmValue()
    {
        return alarmValue;
    }
    
    /**
     * Sets the alarm value.
     * 
     * @param alarmValue the alarmValue to set
     */
    protected void setAlarmValue(String alarmValue)
    {
        // Not checked: null and empty values are both stored.
        this.alarmValue = alarmValue;
    }
    
    @Override
    public String toString()
    {
        // Null fields print as "null", e.g. for an alarm built with the no-argument constructor.
        return String.format("uSDKDeviceAlarm[name=%s,value=%s,timestamp=%s]", alarmName, alarmValue, alarmTimestamp);
    }
}

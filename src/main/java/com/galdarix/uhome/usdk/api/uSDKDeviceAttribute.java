package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 通过uSDKDeviceAttribute来保存设备相关属性 包括：设备属性名和设备属性值
 */
public class uSDKDeviceAttribute implements Serializable
{
    /**
     * 设备属性名。
     */
    private String mName;
    
    /**
     * 设备属性值。
     */
    private String mValue;
    
    /**
     * 无参构造方法
     */
    protected uSDKDeviceAttribute()
    {
    }
    
    /**
     * 初始化属性名和属性值
     * 
     * @param attrName 属性名
     * @param attrValue 属性值
     */
    public uSDKDeviceAttribute(String attrName, String attrValue)
    {
        // The setters enforce a non-empty name and a non-null value.
        setAttrName(attrName);
        setAttrValue(attrValue);
    }
    
    /**
     * 获取设备属性名
     * 
     * @return the attr name不为空
     */
    public String getAttrname()
    {
        // Alias of getAttrName with a lowercase n.
        return getAttrName();
    }
    
    /**
     * 获取设备属性名
     * 
     * @return the attr name。不为空
     */
    public String getAttrName()
    {
        return mName;
    }
    
    /**
     * 设置设备属性名
     * 
     * @param name the name to set
     */
    protected void setAttrName(String name)
    {
        if (TextUtils.isEmpty(name))
        {
            throw new IllegalArgumentException("uSDKDeviceAttribute name must not be empty!");
        }
        mName = name;
    }
    
    /**
     * 获取设备属性值
     * 
     * @return the attr value
     */
    public String getAttrvalue()
    {
        // Alias of getAttrValue with a lowercase v.
        return getAttrValue();
    }
    
    // 打印属性名和属性值字符串，方便调试
    @Override
    public String toString()
    {
        // Uses the runtime class name, e.g. uSDKDeviceAttribute{attrName=mode,attrValue=1}.
        return String.format("%s{attrName=%s,attrValue=%s}", this.getClass().getSimpleName(), mName, mValue);
    }
    
    /**
     * 获取设备属性值
     * 
     * @return the attr value 可能为空
     */
    public String getAttrValue()
    {
        // Never null once set through setAttrValue, but it may be empty.
        return mValue;
    }
    
    /**
     * Sets the value of the attribute.
     * 
     * @param value the value to set
     */
    protected void setAttrValue(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("uSDKDeviceAttribute value must not be null!");
        }
        mValue = value;
    }
    
}

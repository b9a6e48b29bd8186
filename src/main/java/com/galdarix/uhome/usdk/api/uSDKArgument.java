package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

/**
 * The device's argument.
 * <p>
 * Note: It is unmodifiable
 * 
 */
public class uSDKArgument
{
    
    /**
     * Member variable for argument name.
     */
    private String mName;
    
    /**
     * Member variable for argument value.
     */
    private String mValue;
    
    /**
     * Instantiates a new argument.
     */
    protected uSDKArgument()
    {
    }
    
    /**
     * Construct a new developer argument to the device.
     * 
     * @param name the name of the argument
     * @param value the value of the argument
     */
    public uSDKArgument(String name, String value)
    {
        // Both setters validate, so this constructor always yields a non-empty name and a non-null
        // value.
        setName(name);
        setValue(value);
    }
    
    /**
     * Gets the name of the argument.
     * 
     * @return the name, and the value is not empty.<br/>
     */
    public String getName()
    {
        return mName;
    }
    
    /**
     * Sets the name.
     * 
     * @param name the new name
     */
    protected void setName(String name)
    {
        // Null and empty names are both rejected.
        if (TextUtils.isEmpty(name))
        {
            throw new IllegalArgumentException("uSDKArgument name must not be empty!");
        }
        mName = name;
    }
    
    /**
     * Gets the value of the argument.
     * 
     * @return the value not null, and maybe empty!<br/>
     */
    public String getValue()
    {
        return mValue;
    }
    
    /**
     * Sets the value of the argument.
     * 
     * @param value the value to set
     */
    protected void setValue(String value)
    {
        // Only null is rejected; an empty value is accepted.
        if (value == null)
        {
            throw new IllegalArgumentException("uSDKArgument value must not be null!");
        }
        mValue = value;
    }
}

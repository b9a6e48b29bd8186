/*
 * Binds TDaoSupport to TLocation, which lets the base constructor read TLocation.class from this
 * subclass's type argument.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;

/**
 * 地址表的操作
 */
public class TLocationDAO extends TDaoSupport<TLocation>{

    public TLocationDAO(Context context) {
        super(context);
    }
}

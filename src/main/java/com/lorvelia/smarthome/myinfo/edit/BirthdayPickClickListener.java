/*
 * Dialog button handler that turns the picker's date into text and asks the activity to send it as
 * the new birthday.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * 生日点击监听
 */
class BirthdayPickClickListener implements DialogInterface.OnClickListener
{

    final TEditUserInfoAcitvity activity;
    final DatePicker picker;

    BirthdayPickClickListener( TEditUserInfoAcitvity activity, DatePicker picker )
    {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        // DatePicker months are zero-based, hence the +1; parts are not zero-padded, so 5 March
        // 1990 gives "1990-3-5".
        String birthday = picker.getYear() + "-" + ( picker.getMonth() + 1 ) + "-" + picker.getDayOfMonth();

        // 更新用户生日; the user takes it only when the server accepts it
        activity.netModifyBirthday( birthday );
    }
}

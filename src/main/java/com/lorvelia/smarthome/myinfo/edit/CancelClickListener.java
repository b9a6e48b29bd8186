/*
 * Closes the dialog it is attached to and does nothing else.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.content.DialogInterface;

/**
 * 取消点击监听
 */
class CancelClickListener implements DialogInterface.OnClickListener
{

    final TEditUserInfoAcitvity activity;

    CancelClickListener( TEditUserInfoAcitvity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        dialog.dismiss();
    }
}

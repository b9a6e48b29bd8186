/*
 * List-dialog item handler for choosing sex: it closes the dialog, reads the chosen entry and
 * sends it through the activity when a user is loaded.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.content.DialogInterface;

/**
 * 列表点击
 */
class SexItemClickListener implements DialogInterface.OnClickListener
{

    final TEditUserInfoAcitvity activity;

    SexItemClickListener( TEditUserInfoAcitvity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        dialog.dismiss();
        // The tapped index selects from sexList, so that array must be in the same order as the
        // dialog items. SexModifyCallback later parses this text with Integer.parseInt, so each
        // entry must be a decimal integer.
        String sex = activity.sexList[ which ].toString();
        // 更新用户性别
        if ( activity.user != null )
        {
            activity.netModifySex( sex );
        }
    }
}

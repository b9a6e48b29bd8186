/*
 * Applies the server's answer to a sex change. On success with a loaded user, the text chosen in
 * the dialog is parsed as an int and stored on the user; the screen is refreshed, the user saved
 * and a success toast shown. Without a user, the reply data is toasted instead. Errors toast the
 * message, or a default text, and every path dismisses the loading indicator.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

class SexModifyCallback implements ResponseListener< String >
{
    final TEditUserInfoAcitvity activity;
    final String sex;

    SexModifyCallback( TEditUserInfoAcitvity activity, String sex )
    {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSuccess( ApiResponse< String > response )
    {
        if ( activity.user != null )
        {
            // The text must be a decimal integer such as "1", which becomes 1; any other text
            // makes parseInt throw NumberFormatException.
            activity.user.setSex( Integer.parseInt( this.sex ) );
            activity.setUserData( activity.user );
            UserUtils.saveUser( activity.user );
            ToastUtil.showToast( activity, "更新成功" );
        } else
        {
            ToastUtil.showToast( activity, response.getData() );
        }

        activity.dismissLoadding();
    }

    @Override
    public void onError( RequestError error )
    {
        if ( !TextUtils.isEmpty( error.getMessage() ) )
        {
            ToastUtil.showToast( activity.context, error.getMessage() );
        }
        else
        {
            ToastUtil.showToast( activity.context, "更新失败" );
        }
        activity.dismissLoadding();
    }

    @Override
    public void onFinish()
    {

    }
}

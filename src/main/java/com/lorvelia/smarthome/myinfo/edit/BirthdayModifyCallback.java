/*
 * Applies the server's answer to a birthday change. The birthday text is fixed when the callback
 * is built. It reaches the user, the label and local storage only when a user is loaded and the
 * reply has data. Otherwise the label goes back to the user's stored birthday and the reply data
 * is toasted. Request errors toast the error message, or a default failure text when that message
 * is empty.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

/**
 * 生日更新回调
 */
class BirthdayModifyCallback implements ResponseListener< String >
{
    final TEditUserInfoAcitvity activity;
    /**
     * The value that was sent to the server; it is applied locally only in the success branch.
     */
    final String birthday;

    BirthdayModifyCallback( TEditUserInfoAcitvity activity, String birthday )
    {
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public void onSuccess( ApiResponse< String > response )
    {
        if ( ( activity.user != null ) && ( response.getData() != null ) )
        {
            activity.user.setBirthday( birthday );
            activity.setUserData( activity.user );
            activity.txtBirthday.setText( birthday );
            UserUtils.saveUser( activity.user );
            ToastUtil.showToast( activity, "更新成功" );
        }
        else {
            if ( activity.user != null )
            {
                // Restores the label to the last accepted birthday so that it never shows a value
                // the server did not confirm.
                activity.txtBirthday.setText( activity.user.getBirthday() );
            }
            // In this branch the reply data is used as the toast text.
            ToastUtil.showToast( activity, response.getData() );
        }

        activity.dismissLoadding();
    }

    @Override
    public void onError( RequestError error )
    {
        if ( !TextUtils.isEmpty( error.getMessage() ) )
        {
            Toast.makeText( activity.context, error.getMessage(), Toast.LENGTH_SHORT ).show();
        }
        else
        {
            Toast.makeText( activity.context, "更新失败", Toast.LENGTH_SHORT ).show();
        }
        // As in onSuccess, the loading indicator is dismissed after either toast.
        activity.dismissLoadding();
    }
    @Override
    public void onFinish()
    {
    }
}

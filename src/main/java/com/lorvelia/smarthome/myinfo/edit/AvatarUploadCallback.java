/*
 * Handles the server reply to an avatar upload on the user-info edit screen. When the reply
 * carries data and a user is loaded, the returned path is written onto the activity's user, shown
 * in the portrait view, re-applied to the screen, saved locally and posted on the main-thread bus.
 * Otherwise a failure toast appears. Both the success and error paths end by dismissing the
 * loading indicator, and onFinish does nothing.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUserAvatar;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class AvatarUploadCallback implements ResponseListener< TUserAvatar >
{
    final TEditUserInfoAcitvity activity;

    AvatarUploadCallback( TEditUserInfoAcitvity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess( ApiResponse< TUserAvatar > response )
    {
        if ( ( activity.user != null ) && ( response.getData() != null ) )
        {
            // Every backslash is stripped from the returned path, so an escaped path such as
            // "a\/b.jpg" becomes "a/b.jpg" before it is stored or parsed as a Uri.
            String path = response.getData().getPath().replace( "\\", "" );
            activity.user.setAvatar( path );
            activity.imagePortait.setImageURI( Uri.parse( path ) );
            activity.setUserData( activity.user );
            UserUtils.saveUser( activity.user );
            ToastUtil.showToast( activity, "更新成功" );
            // The updated user object is posted on the bus so that any registered subscriber for
            // that type gets the new avatar.
            MainThreadBus.getInstance().post( activity.user );
        }
        else {
            ToastUtil.showToast( activity, "更新失败" );
        }

        // This runs on both branches, so the loading indicator closes whether or not the update
        // was applied.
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

/*
 * Callback passed to stopSDK from TBindHaierActivity.onDestroy; the status it receives changes no
 * state in the activity.
 */
package com.lorvelia.smarthome.haier.add;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

class StopSdkCallback implements IuSDKCallback
{
    final TBindHaierActivity activity;

    StopSdkCallback(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallback(uSDKErrorConst uSDKErrorConst)
    {
        if (uSDKErrorConst == uSDKErrorConst.RET_USDK_OK)
        {

        }
    }
}

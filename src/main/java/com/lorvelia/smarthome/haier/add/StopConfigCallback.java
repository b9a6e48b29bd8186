/*
 * Callback given to the SDK by TBindHaierActivity.stopConfig when SmartLink configuration is
 * stopped; onCallback takes no action on the returned status.
 */
package com.lorvelia.smarthome.haier.add;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

class StopConfigCallback implements IuSDKCallback
{
    final TBindHaierActivity activity;

    StopConfigCallback(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallback(uSDKErrorConst uSDKErrorConst)
    {

    }
}

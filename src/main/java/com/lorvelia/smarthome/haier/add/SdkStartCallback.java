/*
 * Result of starting the SDK in TBindHaierActivity.initData. Only an OK status starts SmartLink
 * configuration, so no device search begins before the SDK is up. Any other status shows a toast
 * and closes the bind screen.
 */
package com.lorvelia.smarthome.haier.add;

import android.widget.Toast;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

class SdkStartCallback implements IuSDKCallback
{
    final TBindHaierActivity activity;

    SdkStartCallback(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallback(uSDKErrorConst uSDKErrorConst)
    {
        if(uSDKErrorConst == uSDKErrorConst.RET_USDK_OK)
        {
            activity.startSmartLink();
        }
        else
        {
            Toast.makeText(activity, "海尔模块启动失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}

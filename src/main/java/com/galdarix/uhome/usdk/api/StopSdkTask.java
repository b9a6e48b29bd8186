/*
 * Task that runs USdkImpl.stopSDK and passes its error constant to the callback. If the callback
 * is null, it logs at info level instead.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.task.BaseAsyncTask;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;

/**
 * 设定停止SDK任务
 * 
 */
class StopSdkTask extends BaseAsyncTask<Void, Void, uSDKErrorConst>
{
    final USdkImpl impl;
    final IuSDKCallback callback;
    

    StopSdkTask(USdkImpl impl, IuSDKCallback callback)
    {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    protected uSDKErrorConst doInBackground(Void... params)
    {
        // The error constant returned by stopSDK is this task's result.
        return impl.stopSDK();
    }

    @Override
    protected void onPostExecute(uSDKErrorConst result)
    {
        // SDK停止 回调，返回结果
        if (callback == null) Logger.info("stopSDK callback is null ,so give up callback");
        else callback.onCallback(result);
    }
}

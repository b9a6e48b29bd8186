/*
 * Task that runs USdkImpl.startSdk with the stored context and delivers the resulting error
 * constant to an optional callback. Without a callback, the result is dropped with a warning.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.task.BaseAsyncTask;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;

/**
 * 初始化SDK任务
 */
class StartSdkTask extends BaseAsyncTask<Void, Void, uSDKErrorConst>
{
    final USdkImpl impl;
    final Context context;
    final IuSDKCallback callback;

    StartSdkTask(USdkImpl impl, Context context, IuSDKCallback callback)
    {
        this.impl = impl;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected uSDKErrorConst doInBackground(Void... params)
    {
        // The task's result is whatever startSdk returns for the context captured at construction.
        return impl.startSdk(context);
    }

    @Override
    protected void onPostExecute(uSDKErrorConst result)
    {
        // SDK运行回调,通知UI
        if (callback != null)
        {
            callback.onCallback(result);
        }
        else
        {
            Logger.warn("startSDK callback is null,so give up callback");
        }
    }
}

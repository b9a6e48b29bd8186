/*
 * Task that applies the log level and enable flag through USdkImpl.initLog in its background step.
 * In onPostExecute it hands the resulting error constant to the optional callback; if the callback
 * is null, it only logs a warning.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.task.BaseAsyncTask;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;

/**
 * 初始化打印日志任务
 * 
 */
class InitLogTask extends BaseAsyncTask<Void, Void, uSDKErrorConst>
{
    final USdkImpl impl;
    final uSDKLogLevelConst logLevel;
    final boolean enabled;
    final IuSDKCallback callback;

    InitLogTask(USdkImpl impl, uSDKLogLevelConst logLevel, boolean enabled, IuSDKCallback callback)
    {
        this.impl = impl;
        this.logLevel = logLevel;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    protected uSDKErrorConst doInBackground(Void... params)
    {
        // The error constant returned by initLog is this task's result.
        return impl.initLog(logLevel, enabled);
    }

    @Override
    protected void onPostExecute(uSDKErrorConst result)
    {
        // SDK初始化 回调，返回结果
        if (callback != null) callback.onCallback(result);
        else Logger.warn("initLog callback is null,so give up callback");
    }
}

/*
 * Handles one upgrade-status poll. A failed request clears loadingcomplete. A reply with success 0
 * and step 1 calls loadUpdateProcess with the current loadingcomplete; any other step sets
 * loadingcomplete to true, which UpdateProgressHandler reads to speed its 1 ticks to 200 ms.
 * Replies with any other success code change nothing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterUpdateStatus;

import okhttp3.Call;

class UpdateStatusCallback implements ResultCallback<TRouterUpdateStatus> {

    final UpdateStatusPollRunnable runnable;

    UpdateStatusCallback(UpdateStatusPollRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        runnable.activity.loadingcomplete = false;
    }

    @Override
    public void onSuccess(TRouterUpdateStatus result) {
        if (result != null && result.getSuccess() == 0) {
            if (result.getStep() == 1) {
                runnable.activity.loadUpdateProcess(runnable.activity.loadingcomplete);
            } else {
                runnable.activity.loadingcomplete = true;
            }
        }
    }
}

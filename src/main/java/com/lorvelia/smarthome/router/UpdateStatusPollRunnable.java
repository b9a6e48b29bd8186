/*
 * Sends one upgrade-status request through a new RouterApi each time it runs; UpdateStatusCallback
 * applies the reply to the activity.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.RouterApi;

class UpdateStatusPollRunnable implements Runnable {

    final TRouterUpdateActivity activity;

    UpdateStatusPollRunnable(TRouterUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RouterApi routerApi = new RouterApi();
        routerApi.fetchUpgradeStatus(new UpdateStatusCallback(this));
    }
}

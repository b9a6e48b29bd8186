/*
 * Starts a router upgrade on tap. It swaps the version tip for the progress texts, then asks a new
 * RouterApi for auto-upgrade, and UpdateRequestCallback reports back through this listener's
 * activity.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.api.RouterApi;

class UpdateClickListener implements View.OnClickListener {

    final TRouterUpdateActivity activity;

    UpdateClickListener(TRouterUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.txtVersionTips.setVisibility(View.GONE);
        activity.txtInfo.setVisibility(View.VISIBLE);
        activity.txtUpdateProgressInfo.setVisibility(View.VISIBLE);
        RouterApi routerApi = new RouterApi();
        routerApi.setAutoUpgrade(new UpdateRequestCallback(this));
    }
}

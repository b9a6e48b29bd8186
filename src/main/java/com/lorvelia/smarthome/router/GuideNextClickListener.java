/*
 * Opens TCheckConnectWayAcitvity from the config guide only when the agreement box is checked; a
 * click with it unchecked is ignored.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.view.View;

class GuideNextClickListener implements View.OnClickListener {

    final TRouterConfigGuideActivity activity;

    GuideNextClickListener(TRouterConfigGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.agreeProtocl.isChecked()) {
            Intent intent = new Intent(activity, TCheckConnectWayAcitvity.class);
            activity.startActivity(intent);
        }
    }
}

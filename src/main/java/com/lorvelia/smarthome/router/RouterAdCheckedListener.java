/*
 * Reacts to the ad-filter switch on TRouterAdActivity. It sends the new state as "1" or "0"
 * through setRouterAd and shows the filter-count layout only while the switch is checked.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.CompoundButton;

class RouterAdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TRouterAdActivity activity;

    RouterAdCheckedListener(TRouterAdActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While shouldrequest is false a change only updates the layout; it is set true at the end
        // of every call, so the next change sends a request.
        if (activity.shouldrequest) {
            activity.setRouterAd(activity.switchCompat.isChecked() ? "1" : "0");
        }
        if (isChecked) {
            activity.layoutFilterNum.setVisibility(View.VISIBLE);
        } else {
            activity.layoutFilterNum.setVisibility(View.GONE);
        }
        activity.shouldrequest = true;
    }
}

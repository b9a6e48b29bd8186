/*
 * Delivers a check result no sooner than 5000 ms after the check started, holding back a fast
 * reply for the remaining time.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.entity.router.TRouterCheckResult;

class CheckResultRunnable implements Runnable {

    final CheckNetCallback parent;

    final TRouterCheckResult result;

    CheckResultRunnable(CheckNetCallback parent, TRouterCheckResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        long endTime = System.currentTimeMillis();
        long space = endTime - parent.startTime;
        // Example: the reply arrives 1800 ms after the start, so doOnResponse runs through imgLink
        // after a further 3200 ms; at 5000 ms or later it runs at once.
        if (space < 5000) {
            parent.activity.imgLink.postDelayed(new CheckResultDelayRunnable(this), 5000 - space);
        } else {
            parent.activity.doOnResponse(result);
        }
    }
}

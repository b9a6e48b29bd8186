/*
 * Runs on the UI thread with the fetched connection settings, filling the form through
 * showLinkInfo before it hides the loading view.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.entity.router.TLinkInfo;

class LinkInfoSuccessRunnable implements Runnable {
    final LinkInfoCallback outer;
    final TLinkInfo linkInfo;

    LinkInfoSuccessRunnable(LinkInfoCallback outer, TLinkInfo linkInfo) {
        this.outer = outer;
        this.linkInfo = linkInfo;
    }

    @Override public void run() {
        outer.activity.showLinkInfo(linkInfo);
        outer.activity.dismissLoadding();
    }
}

/*
 * Runs on the UI thread after a failed blacklist-removal request: it hides the owner fragment's
 * loading indicator and shows a short failure toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class BlacklistRemoveFailTask implements Runnable {

    final DeleteDeviceCallback owner;

    BlacklistRemoveFailTask(DeleteDeviceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.dismissLoading();
        Toast.makeText(owner.fragment.getContext(), "黑名单移除失败", Toast.LENGTH_SHORT).show();
    }
}

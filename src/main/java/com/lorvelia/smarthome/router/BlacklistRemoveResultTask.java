/*
 * Runs on the UI thread after a blacklist-removal request returns, and updates the owner
 * fragment's forbidden-device list when the router reports success.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

/**
 * Holds the router reply and the DeleteDeviceCallback whose fragment and position identify the row
 * to drop.
 */
class BlacklistRemoveResultTask implements Runnable {

    final TRouterResult result;
    final DeleteDeviceCallback owner;

    BlacklistRemoveResultTask(DeleteDeviceCallback owner, TRouterResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // The loading indicator is dismissed on every path. A null result or a non-zero success
        // code leaves the list unchanged and shows no toast.
        owner.fragment.dismissLoading();
        if (result != null && result.getSuccess() == 0) {
            Toast.makeText(owner.fragment.getContext(), "黑名单移除成功", Toast.LENGTH_SHORT).show();

            // Removal looks up the element at owner.position and then removes it by value, so the
            // first equal element in forbiddenDevices is the one dropped; a position past the list
            // end throws.
            owner.fragment.forbiddenDevices.remove(owner.fragment.forbiddenDevices.get(owner.position));
            owner.fragment.adapter.notifyDataSetChanged();

        }
    }
}

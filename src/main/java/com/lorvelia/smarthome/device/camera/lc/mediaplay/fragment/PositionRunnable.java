/*
 * Seeks the fragment to a stored position when run. It is skipped if the fragment is no longer
 * added or the position is zero or negative.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

class PositionRunnable implements Runnable {
    final MediaPlayOnlineFragment fragment;
    final int position;

    PositionRunnable(MediaPlayOnlineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && position > 0) {
            fragment.seekToPosition(position);
        }
    }
}

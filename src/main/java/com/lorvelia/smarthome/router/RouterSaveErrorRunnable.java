/*
 * On the UI thread after a failed save call, hides the loading view and toasts the exception's own
 * message as the only feedback.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class RouterSaveErrorRunnable implements Runnable {
    final RouterSaveCallback outer;
    final Exception error;

    RouterSaveErrorRunnable(RouterSaveCallback outer, Exception error) {
        this.outer = outer;
        this.error = error;
    }

    @Override public void run() {
        outer.activity.dismissLoadding();
        Toast.makeText(outer.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

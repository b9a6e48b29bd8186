/*
 * Turns the scan thread's messages into callback calls: what 1 sets scanning and notifies start,
 * and what 2 clears scanning, notifies complete and empties the callback list.
 */
package com.lorvelia.media.selectpic.data;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {

    final MediaScanner scanner;

    ScanHandler(MediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            scanner.scanning = true;
            for (ScanCallback callback : scanner.callbacks) {
                callback.start();
            }
        }

        if (msg.what == 2) {
            scanner.scanning = false;
            for (ScanCallback callback : scanner.callbacks) {
                callback.complete();
            }
            // Clearing after complete means a later scan notifies only callbacks registered for
            // it.
            scanner.callbacks.clear();
        }
    }
}

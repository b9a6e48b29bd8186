/*
 * Runnable that MainThreadBus queues on a main-looper Handler when post is called off the main
 * thread. run delivers the payload through postOnCurrentThread, which skips the thread check so
 * the event is not re-queued.
 */
package com.lorvelia.smarthome.util.event;

import android.content.Intent;

import com.lorvelia.smarthome.util.common.LogUtils;

class MainThreadPoster  implements Runnable{
    final MainThreadBus bus ;
    final Object payload;

    MainThreadPoster(MainThreadBus bus, Object payload) {
        this.bus = bus;
        this.payload = payload;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("tcpstatuschange");
        intent.putExtra("content", "post：");
        bus.postOnCurrentThread(payload);

        LogUtils.logInfo("osmd: ");
    }
}

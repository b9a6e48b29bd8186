package com.lorvelia.smarthome.util.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Singleton that makes every parent post call run on the main looper thread.
 */
public class MainThreadBus extends Bus {

    private static MainThreadBus instance;
    private MainThreadBus() {
        super();
    }

    /**
     * This is not synchronized. The static bus is assigned only on the first call, so it is null
     * before then.
     */
    public static MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
            bus = new Bus(ThreadEnforcer.ANY);
        }
        return instance;
    }

    public static Bus bus;

    @Override
    public void post(final Object event) {
        //应该在主线程中执行，否则需要切换线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The call is already on the main thread, so it goes straight to the parent.
            super.post(event);
        } else {
            // A new main-looper Handler is created for each off-thread call.
            Handler mainHandler =new Handler(Looper.getMainLooper());
            mainHandler.post(new MainThreadPoster(this,event));
        }
    }

    // posts through the parent bus directly, without the thread check
    void postOnCurrentThread(Object event) {
        super.post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void postOnlineCount(int count) {
        post(count);
    }
}

package com.lorvelia.smarthome.util.event;

import android.os.Handler;
import android.os.Looper;

import com.a.a.l;

/**
 * Singleton that makes every parent c call run on the main looper thread.
 */
public class MainThreadBus extends com.a.a.b {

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
            bus = new com.a.a.b(l.a);
        }
        return instance;
    }

    public static com.a.a.b bus;

    @Override
    public void c(final Object event) {
        //应该在主线程中执行，否则需要切换线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The call is already on the main thread, so it goes straight to the parent.
            super.c(event);
        } else {
            // A new main-looper Handler is created for each off-thread call.
            Handler mainHandler =new Handler(Looper.getMainLooper());
            mainHandler.post(new MainThreadPoster(this,event));
        }
    }

    // posts through the parent bus directly, without the thread check
    void postOnCurrentThread(Object event) {
        super.c(event);
    }
}

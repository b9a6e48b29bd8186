package com.lorvelia.smarthome.app;

class CrashLogger implements Thread.UncaughtExceptionHandler {
    final SdkInitializer initializer;
    /** The handler in place before this one (on a device, the runtime's crash report and exit). */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    CrashLogger(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}

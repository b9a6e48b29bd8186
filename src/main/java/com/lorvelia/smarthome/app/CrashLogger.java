package com.lorvelia.smarthome.app;

class CrashLogger implements Thread.UncaughtExceptionHandler {
    final SdkInitializer initializer;

    CrashLogger(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
    }
}

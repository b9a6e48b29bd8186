// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): local settings of the SDK (sound switch, screen size, capture folder).
package com.videogo.util;

import android.os.Environment;

import java.io.File;

public class LocalInfo {
    private static final LocalInfo instance = new LocalInfo();
    private boolean soundOpen = true;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;

    public static LocalInfo getInstance() {
        return instance;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    /** Folder for captures and recordings. */
    public String getFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "EZOpenSDK";
    }
}

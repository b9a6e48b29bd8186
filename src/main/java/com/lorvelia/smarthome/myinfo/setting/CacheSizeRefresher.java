/*
 * Runnable that the settings screen posts after clearing the image cache; when it runs, it reads
 * the activity's current cache size and shows it, formatted, in currentRAM.
 */
package com.lorvelia.smarthome.myinfo.setting;

import com.lorvelia.smarthome.util.common.CommonUtils;

class CacheSizeRefresher implements Runnable{
    final TSettingActivity activity;

    CacheSizeRefresher(TSettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.currentRAM.setText(CommonUtils.formatFileSize(this.activity.getCacheSize()));
    }
}

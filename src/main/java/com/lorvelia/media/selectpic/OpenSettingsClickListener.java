/*
 * Reacts to a dialog button by launching the system app-details screen for the activity's own
 * package. The screen is started for a result, under the activity's request code, so
 * TSelectPicActivity is called back when the user returns.
 */
package com.lorvelia.media.selectpic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's system settings page so the user can grant the storage permission.
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final TSelectPicActivity activity;

    OpenSettingsClickListener(TSelectPicActivity tSelectPicActivity) {
        activity = tSelectPicActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names which app's details page is shown.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, activity.CODE_FOR_WRITE_PERMISSION_SETTING);
    }
}

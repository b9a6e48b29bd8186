/*
 * Dialog button listener that closes the picture-select activity: any button press, whatever its
 * which value, calls finish on it.
 */
package com.lorvelia.media.selectpic;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final TSelectPicActivity activity;

    FinishClickListener(TSelectPicActivity tSelectPicActivity) {
        activity = tSelectPicActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

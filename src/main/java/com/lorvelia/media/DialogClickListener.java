/*
 * Turns a tap on the picker's two-item dialog into a launch. The first item opens the gallery,
 * either in single mode with the crop flag or in multi mode with requestCode as the maximum count;
 * any other item opens the camera.
 */
package com.lorvelia.media;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * takePhoto holds the single flag from show, not a camera choice.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final PhotoPickerImpl outer;
    final boolean takePhoto;
    final Activity activity;
    final int requestCode;

    DialogClickListener(PhotoPickerImpl outer, boolean takePhoto, Activity activity, int requestCode) {
        this.outer = outer;
        this.takePhoto = takePhoto;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {

            if (takePhoto) {
                outer.selectSingleAndTakePhoto(activity,  true);
            } else {
                outer.selectPictures(activity, requestCode);
            }

        } else {

            // Every index other than 0 lands here, and the single flag is passed on as the
            // camera's crop flag.
            outer.takePhoto(activity, takePhoto);
        }
        // Dismissed after either branch, so the dialog closes once a choice starts an activity.
        dialogInterface.dismiss();
    }
}

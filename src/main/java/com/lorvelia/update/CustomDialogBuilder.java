package com.lorvelia.update;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builder for the update dialog; a plain AlertDialog.Builder whose show() gives the AlertDialog
 * whose buttons NativeUpdater reads back.
 */
public class CustomDialogBuilder extends AlertDialog.Builder {

    public CustomDialogBuilder(Context context) {
        super(context);
    }
}

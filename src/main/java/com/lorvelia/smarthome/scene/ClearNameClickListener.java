/*
 * Empties the scene name field of TEdtSceneNameActivity on click by setting its text to an empty
 * string.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
    private final TEdtSceneNameActivity activity;

    ClearNameClickListener(TEdtSceneNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.edtName.setText("");
    }
}

/*
 * Routes the toolbar's navigation arrow to the activity's onSupportNavigateUp, which ends the
 * preview.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

class PreviewNavClickListener implements View.OnClickListener {
    final TPreviewActivity activity;

    PreviewNavClickListener(TPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSupportNavigateUp();
    }
}

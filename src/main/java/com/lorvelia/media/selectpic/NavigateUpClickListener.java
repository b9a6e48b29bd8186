/*
 * Click listener that forwards any click on its view to the activity's onSupportNavigateUp,
 * dropping the returned boolean.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

class NavigateUpClickListener implements View.OnClickListener {
    final TSelectPicActivity activity;

    NavigateUpClickListener(TSelectPicActivity tSelectPicActivity) {
        activity = tSelectPicActivity;

    }

    @Override
    public void onClick(View v) {
       activity.onSupportNavigateUp();
    }
}

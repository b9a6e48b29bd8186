/*
 * Hides the activity's folder panel by setting it to GONE once an animation ends; start and repeat
 * events are ignored.
 */
package com.lorvelia.media.selectpic;

import android.view.View;
import android.view.animation.Animation;

class FolderPanelAnimationListener implements Animation.AnimationListener {
    final TSelectPicActivity activity;

    FolderPanelAnimationListener(TSelectPicActivity tSelectPicActivity){
        activity = tSelectPicActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding only at the end lets the panel stay visible while the animation plays.
        activity.folderPanle.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

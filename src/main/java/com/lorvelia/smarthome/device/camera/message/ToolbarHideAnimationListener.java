package com.lorvelia.smarthome.device.camera.message;

import android.view.View;
import android.view.animation.Animation;

/*
    上头工具栏隐藏动画
 */
class ToolbarHideAnimationListener implements  Animation.AnimationListener{

    final TPictureDetailActivity activity;

    ToolbarHideAnimationListener(TPictureDetailActivity activity){
        this.activity=activity;
    }

    /**
     * Notifies the start of the animation.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Paging is disabled for the length of the hide animation.
        activity.viewpager.setEnabled(false);
    }

    /**
     * Notifies the end of the animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Paging is re-enabled only when the animation ends. The toolbar is set GONE only then, so
        // the animation plays out before it disappears.
        activity.viewpager.setEnabled(true);
        activity.toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * Notifies the repetition of the animation.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

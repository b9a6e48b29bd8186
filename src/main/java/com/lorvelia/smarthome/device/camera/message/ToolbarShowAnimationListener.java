/*
 * Listener for the toolbar's show animation in TPictureDetailActivity. It keeps the pager disabled
 * while the animation runs.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听
 * 上头工具栏出现动画（动画期间禁用viewpager）
 */
class ToolbarShowAnimationListener implements  Animation.AnimationListener{

    final TPictureDetailActivity activity;

    ToolbarShowAnimationListener(TPictureDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Disabling the pager stops page changes and taps while the toolbar slides in.
        activity.viewpager.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.viewpager.setEnabled(true);
        // The toolbar is marked VISIBLE only after the animation has finished.
        activity.toolbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

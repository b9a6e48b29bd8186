package com.lorvelia.smarthome.device.camera.message;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

/**
 *动画
 * 底下菜单显示
 */
class BottomMenuShowAnimationListener implements Animation.AnimationListener{

    final TPictureDetailActivity activity;

    BottomMenuShowAnimationListener(TPictureDetailActivity activity){
        this.activity=activity;
    }

    /**
     * Notifies the start of the animation.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // The pager turns white as soon as the menu starts to appear.
        // BottomMenuHideAnimationListener turns it back to black.
        activity.viewpager.setBackgroundColor(Color.WHITE);
    }

    /**
     * Notifies the end of the animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The menu becomes visible only after its animation ends.
        activity.layoutBottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Notifies the repetition of the animation.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

/*
 * Listener for the bottom menu's hide animation in TPictureDetailActivity. When the animation
 * ends, it turns the pager background black and takes the menu out of the layout.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

/**
 * 底部菜单隐藏
 */
class BottomMenuHideAnimationListener implements  Animation.AnimationListener{


    final TPictureDetailActivity activity;

    BottomMenuHideAnimationListener(TPictureDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Notifies the end of the animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.viewpager.setBackgroundColor(Color.BLACK);
        // GONE also releases the menu's layout space, unlike INVISIBLE.
        activity.layoutBottomMenu.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

/*
 * Forwards a tap on the big image to TPictureDetailActivity to toggle full screen; the fragment
 * must be attached to that activity or the cast fails.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.view.View;

/**
 * 点击图片全屏显示
 */
class ImageFullScreenClickListener implements View.OnClickListener {

    final TBigImageFragment fragment;

    ImageFullScreenClickListener(TBigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((TPictureDetailActivity) fragment.getActivity()).setImageFullScreen();
    }

}

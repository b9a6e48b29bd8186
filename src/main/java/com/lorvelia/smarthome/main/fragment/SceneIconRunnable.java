/*
 * Ends a scene's loading animation. It stops the icon's animation and shows a success or failure
 * icon. After the fragment's longDelay it runs SceneIconUpdater, which restores the scene's own
 * icon. The runnable keeps the image, scene and row view so that follow-up step can reach them.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

class SceneIconRunnable implements Runnable {
    final MainFragment fragment;
    final SimpleDraweeView image;
    final boolean success;
    final TMainPageScene scene;
    final View view;

    SceneIconRunnable(MainFragment fragment, SimpleDraweeView image, boolean success,
                      TMainPageScene scene, View view) {
        this.fragment = fragment;
        this.image = image;
        this.success = success;
        this.scene = scene;
        this.view = view;
    }

    @Override
    public void run() {
        this.image.clearAnimation();
        if (this.success) {
            this.image.setImageResource(R.mipmap.icon_scene_suc);
        } else {
            this.image.setImageResource(R.mipmap.icon_scene_fai);
        }

        // postDelayed on the image runs the updater on the UI thread after longDelay milliseconds.
        this.image.postDelayed(new SceneIconUpdater(this), this.fragment.longDelay);
    }
}

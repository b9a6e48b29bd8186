/*
 * Stops the animation on a scene's icon view and shows the failure image, then after the
 * fragment's successAnimDuration posts SceneIconRestoreDelayedTask to restore the scene's own
 * icon.
 */
package com.lorvelia.smarthome.smart;

import com.lorvelia.smarthome.R;

class SceneFailIconDelayTask implements Runnable {
    final SceneExecuteCallback holder;

    SceneFailIconDelayTask(SceneExecuteCallback scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.icon.clearAnimation();
        holder.icon.setImageResource(R.mipmap.icon_scene_fai);
        holder.icon.postDelayed(new SceneIconRestoreDelayedTask(this), holder.fragment.successAnimDuration);
    }
}

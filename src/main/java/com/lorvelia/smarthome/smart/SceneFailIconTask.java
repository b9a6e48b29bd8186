/*
 * Stops the scene icon animation and shows the failure image, then schedules
 * SceneIconRestoreDelayTask after the fragment's successAnimDuration to bring back the scene icon
 * and clickability.
 */
package com.lorvelia.smarthome.smart;

import com.lorvelia.smarthome.R;

class SceneFailIconTask implements Runnable {
    final SceneExecuteCallback holder;

    SceneFailIconTask(SceneExecuteCallback scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.icon.clearAnimation();
        holder.icon.setImageResource(R.mipmap.icon_scene_fai);
        holder.icon.postDelayed(new SceneIconRestoreDelayTask(this), holder.fragment.successAnimDuration);
    }
}

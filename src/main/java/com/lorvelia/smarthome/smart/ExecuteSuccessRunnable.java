/*
 * Runs on the icon view after a scene runs successfully. It stops the loading spin, shows the
 * success image and, after the fragment's successAnimDuration (1000 ms), posts
 * SceneIconRestoreTask.
 */
package com.lorvelia.smarthome.smart;

import com.lorvelia.smarthome.R;

class ExecuteSuccessRunnable implements Runnable{
    final SceneExecuteCallback parent;
    ExecuteSuccessRunnable(SceneExecuteCallback parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        // Stops the rotation that onExecuteClick started before the image is swapped.
        parent.icon.clearAnimation();
        parent.icon.setImageResource(R.mipmap.icon_scene_suc);
        parent.icon.postDelayed(new SceneIconRestoreTask(this), parent.fragment.successAnimDuration);

    }
}

/*
 * Restores a scene's icon from its URI and makes the clicked view clickable again, reaching both
 * through the ExecuteSuccessRunnable it holds.
 */
package com.lorvelia.smarthome.smart;

class SceneIconRestoreTask implements Runnable {
    final ExecuteSuccessRunnable holder;

    SceneIconRestoreTask(ExecuteSuccessRunnable scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.parent.icon.setImageURI(holder.parent.scene.getIcon());
        holder.parent.clickedView.setClickable(true);
    }
}

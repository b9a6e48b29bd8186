/*
 * Runs after the failure image has been shown: reloads the scene's own icon from its URI and makes
 * the clicked view clickable again.
 */
package com.lorvelia.smarthome.smart;

class SceneIconRestoreDelayTask implements Runnable {
    final SceneFailIconTask holder;

    SceneIconRestoreDelayTask(SceneFailIconTask scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.holder.icon.setImageURI(holder.holder.scene.getIcon());
        holder.holder.clickedView.setClickable(true);
    }
}

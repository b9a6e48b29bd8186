/*
 * Scheduled by SceneFailIconDelayTask; puts the scene's icon URI back on the icon view and
 * re-enables clicks on the clicked view.
 */
package com.lorvelia.smarthome.smart;

class SceneIconRestoreDelayedTask implements Runnable {
    final SceneFailIconDelayTask holder;

    SceneIconRestoreDelayedTask(SceneFailIconDelayTask scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.holder.icon.setImageURI(holder.holder.scene.getIcon());
        holder.holder.clickedView.setClickable(true);
    }
}

package com.lorvelia.smarthome.smart;

class SceneIconRestoreTask implements Runnable {
    final SceneIconTask holder;

    SceneIconRestoreTask(SceneIconTask scenesuccesscall) {
        holder = scenesuccesscall;
    }

    @Override
    public void run() {
        holder.holder.icon.setImageURI(holder.holder.scene.getIcon());
        holder.holder.clickedView.setClickable(true);
    }
}

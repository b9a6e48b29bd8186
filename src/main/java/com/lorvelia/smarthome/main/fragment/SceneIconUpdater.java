/*
 * The final step after a scene result: it reloads the scene's own icon URI into the image and
 * makes the row clickable again.
 */
package com.lorvelia.smarthome.main.fragment;

class SceneIconUpdater implements Runnable {
    final SceneIconRunnable sceneTask;

    SceneIconUpdater(SceneIconRunnable sceneIconRunnable) {
        this.sceneTask = sceneIconRunnable;
    }

    @Override
    public void run() {
        this.sceneTask.image.setImageURI(this.sceneTask.scene.getIcon());
        this.sceneTask.view.setClickable(true);
    }
}

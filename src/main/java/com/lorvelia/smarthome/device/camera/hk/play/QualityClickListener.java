/*
 * Handles taps on the three quality buttons built by showQualityMenu, mapping each button to one
 * SDK video level. Tapping the level the camera already has only closes the menu. Any other level
 * goes to setVideoLevel, which starts the change on a worker thread and leaves closing the menu to
 * onVideoLevelSuccess or onVideoLevelFailed.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.view.View;

import com.lorvelia.smarthome.R;
import com.videogo.openapi.EZConstants;

class  QualityClickListener implements View.OnClickListener{
    final RealPlayPresenter presenter;

    QualityClickListener(RealPlayPresenter realPlayPresenter){
        presenter=realPlayPresenter;
    }
    @Override
    public void onClick(View v) {
        // Taps are ignored once the presenter has no view.
        if (null==presenter.playerView){
            return;
        }
        // Ids other than the three quality buttons fall through with no action.
        int i = v.getId();
        if (i == R.id.quality_hd_btn) {
            if (presenter.playerView.getEzCameraInfo().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD) {
                presenter.dismissQualityMenu();
            } else {
                presenter.setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
            }

        } else if (i == R.id.quality_balanced_btn) {
            if (presenter.playerView.getEzCameraInfo().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED) {
                presenter.dismissQualityMenu();
            } else {
                presenter.setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
            }

        } else if (i == R.id.quality_flunet_btn) {
            if (presenter.playerView.getEzCameraInfo().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET) {
                presenter.dismissQualityMenu();
            } else {
                presenter.setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
            }

        }
    }
}

/*
 * When the quality popup is dismissed, clears the view's stored popup so the next showQualityMenu
 * builds a fresh one, then calls dismissQualityMenu.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.widget.PopupWindow;

class QualityPopupDismissListener implements PopupWindow.OnDismissListener{
    final RealPlayPresenter presenter;

    QualityPopupDismissListener(RealPlayPresenter realPlayPresenter){
        presenter=realPlayPresenter;
    }

    @Override
    public void onDismiss() {
        presenter.playerView.setmQualityPopupWindow(null);
        presenter.dismissQualityMenu();
    }
}

/*
 * Handles the result message of a direction control request on the fragment. The indicator images
 * for the direction recorded in cloudDirection are hidden in both portrait and landscape, and the
 * record is cleared, whether the request succeeded or failed. A failure also shows the error text
 * carried in the result. Nothing happens once the fragment is detached.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

class CloudControlHandler extends Handler {
    final MediaPlayOnlineFragment fragment;

    CloudControlHandler(MediaPlayOnlineFragment fragment) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // construction needs a thread with a Looper, and messages are handled there.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A result can arrive after the fragment was removed. Without this check, the views and
        // getContext used below could be invalid.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            LogUtils.logDebug("MediaPlayOnlineFragment:*******page not exits");
            return;
        }
        // obj is cast before what is checked, so every sender must put a CameraCallbackResult
        // there. Only the failure branch reads it, and a null obj would fail at errorMessage.
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        // what 0 means success. Any other value is treated as failure.
        if (msg.what == 0) {
            LogUtils.logError("MediaPlayOnlineFragment:-----control result: true");
            // When cloudDirection is null, no branch matches and nothing is hidden or cleared.
            if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.up) {
                fragment.landscapeUpImage.setVisibility(View.GONE);
                fragment.upImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.down) {
                fragment.landscapeDownImage.setVisibility(View.GONE);
                fragment.downImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.left) {
                fragment.landscapeLeftImage.setVisibility(View.GONE);
                fragment.leftImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.right) {
                fragment.landscapeRightImage.setVisibility(View.GONE);
                fragment.rightImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            }
        } else {
            // This repeats the success clean-up, so the direction indicator does not stay visible
            // after a failed request.
            if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.up) {
                fragment.landscapeUpImage.setVisibility(View.GONE);
                fragment.upImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.down) {
                fragment.landscapeDownImage.setVisibility(View.GONE);
                fragment.downImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.left) {
                fragment.landscapeLeftImage.setVisibility(View.GONE);
                fragment.leftImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            } else if (fragment.cloudDirection == MediaPlayOnlineFragment.Cloud.right) {
                fragment.landscapeRightImage.setVisibility(View.GONE);
                fragment.rightImage.setVisibility(View.GONE);
                fragment.cloudDirection = null;
            }
            // The context is attached here because the guard above returned early otherwise.
            ToastUtil.showToast(fragment.getContext(), result.errorMessage);
        }
    }
}

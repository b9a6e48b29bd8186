/*
 * Receives a loaded picture for the big-image fragment: a Drawable in msg.obj is shown, while a
 * null obj shows the default camera icon and a failure toast.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.ToastUtil;

class ImageLoadHandler extends Handler {
    final TBigImageFragment fragment;

    ImageLoadHandler(TBigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both branches dismiss the loading indicator, so it does not stay up once a result
        // arrives.
        if (msg.obj != null) {
            fragment.dismissLoading();
            fragment.imageDetail.setImageDrawable((Drawable) msg.obj);
        } else {
            fragment.dismissLoading();
            fragment.imageDetail.setImageResource(R.mipmap.icon_camera_default);
            ToastUtil.showToast(fragment.getActivity(), "图片加载失败");
        }
    }
}

/*
 * When the popup closes, it sets the host activity's window alpha back to 1, fully opaque, by
 * reading the attributes into fragment.windowParams and writing them back.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.widget.PopupWindow;

/**
 * 弹窗关闭时恢复窗口透明度
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TDeviceFragment fragment;

    PopupDismissListener(TDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.windowParams = fragment.getActivity().getWindow().getAttributes();
        fragment.windowParams.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(fragment.windowParams);
    }
}

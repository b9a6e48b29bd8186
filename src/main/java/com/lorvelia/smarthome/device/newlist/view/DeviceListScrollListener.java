/*
 * Enables the fragment's refresh layout only while the device list sits at its top, checked both
 * when the scroll state changes and on every scroll step.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.support.v7.widget.RecyclerView;

/**
 * 设备列表的滚动监听器
 */
class DeviceListScrollListener extends RecyclerView.OnScrollListener {
    final TDeviceFragment fragment;

    DeviceListScrollListener(TDeviceFragment $this) {
        this.fragment = $this;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        // An empty adapter also counts as being at the top.
        if (firstVisibleItemPosition == 0 || fragment.deviceAdapter.getItemCount() == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int top;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            top = recyclerView.getChildAt(0).getTop();
        } else {
            top = 0;
        }

        // The first child's top turns negative once it is partly scrolled off, so -40 disables
        // refresh while 0 enables it; with no children top is 0.
        fragment.refreshLayout.setEnabled(top >= 0);
    }
}

/*
 * Row click handler for TLCMessageAdapter. When the checkbox is hidden, it reports the tapped
 * message through the adapter's listener. When the checkbox is visible, meaning multi-select mode,
 * it toggles the message's selection instead.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.view.View;

/**
 * 条目点击：多选模式下切换选中状态，否则回调图片点击
 */
class ItemClickListener implements View.OnClickListener {

    final TLCMessageAdapter adapter;

    final TLCMessageAdapter.ItemViewHolder holder;
    final int position;

    ItemClickListener(TLCMessageAdapter adapter, TLCMessageAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Checkbox visibility is the only signal for selection mode. If the checkbox is hidden and
        // no listener is set, the click does nothing.
        if (adapter.listener != null && holder.checkBox.getVisibility() != View.VISIBLE) {
            adapter.listener.onPicClick(v, position, adapter.messages.get(position));
        } else if (holder.checkBox.getVisibility() == View.VISIBLE) {
            // Same toggle as CheckToggleListener, so tapping the row and tapping the box behave
            // alike.
            if (adapter.selectedList.contains(adapter.messages.get(position))) {
                adapter.selectedList.remove(adapter.messages.get(position));
                holder.checkBox.setChecked(false);
            } else {
                adapter.selectedList.add(adapter.messages.get(position));
                holder.checkBox.setChecked(true);
            }
        }
    }
}

/*
 * Relays a condition check box's toggle to the adapter's item click listener, passing the new
 * checked state, the holder's check view, the bound setting and its row position.
 */
package com.lorvelia.smarthome.main.security;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.net.entity.message.TMessageSetting;

class ConditionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TSelectAlarmConditionAdapter adapter;
    final TSelectAlarmConditionAdapter.ItemViewHolder holder;
    final TMessageSetting setting;
    final int position;
    ConditionCheckListener(TSelectAlarmConditionAdapter adapter, TSelectAlarmConditionAdapter.ItemViewHolder holder, TMessageSetting setting, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.setting = setting;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is read when the event fires, so one set after binding still receives
        // toggles; with none set, the toggle is dropped without any effect.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(isChecked, holder.checkView, setting, position);
        }
    }
}

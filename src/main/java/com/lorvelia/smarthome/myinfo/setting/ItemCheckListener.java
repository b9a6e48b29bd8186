/*
 * Passes a row's push switch toggle on to the adapter's item click listener, along with the new
 * checked state, that row's switch and the setting bound to the row.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.net.entity.message.TMessageSetting;

/**
 * 单个设备的推送开关
 */

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener{
    final TMessageSettingAdapter.ItemViewHolder holder;
    final TMessageSetting setting;
    final TMessageSettingAdapter adapter;

    ItemCheckListener(TMessageSettingAdapter adapter, TMessageSettingAdapter.ItemViewHolder holder, TMessageSetting setting) {
        this.adapter = adapter;
        this.holder = holder;
        this.setting = setting;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The listener is read when the toggle happens, so a toggle does nothing if no listener
        // has been set.
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(isChecked, holder.pushSwitch, setting);
        }
    }
}

/*
 * RecyclerView adapter that shows one row per TMessageSetting, taken from a list the caller owns;
 * each row has the device name, a push switch and a divider. Binding sets the switch from the
 * setting's "on"/"off" status and then attaches a new ItemCheckListener. That listener passes
 * toggles on to the ItemClickListener that the activity registers.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.ui.custom.SwitchButton;

import java.util.List;

/**
 * 设备消息推送设置
 */

public class TMessageSettingAdapter extends RecyclerView.Adapter{

    /**
     * Package-visible so that ItemCheckListener can read it; it stays null until
     * setItemClickListener is called.
     */
    ItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<TMessageSetting> settings;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is an ItemViewHolder, so the cast holds for them.
        bindItemViewHolder((ItemViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public interface ItemClickListener{
        void onItemClick(boolean isChecked, SwitchButton switchPush, TMessageSetting setting);
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public TMessageSettingAdapter(Context context, List<TMessageSetting> settings){
        inflater = LayoutInflater.from(context);
        this.settings = settings;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_message_setting,null);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position){
        final TMessageSetting setting = settings.get(position);
        if(!TextUtils.isEmpty(setting.getDevName())){
            holder.deviceName.setText(setting.getDevName());
        }
        // Any status other than "on" shows the switch as off.
        if(setting.getPushStatus().equals("on")) {
            holder.pushSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            holder.pushSwitch.setCheckedImmediatelyNoEvent(false);
        }
        // Only the last row hides its divider; for example, with 3 items, position 2 hides it
        // while positions 0 and 1 show it.
        if(position==getItemCount()-1) holder.divider.setVisibility(View.GONE);
        else holder.divider.setVisibility(View.VISIBLE);

        // Holders are reused, so a new listener is attached on every bind to tie the switch to the
        // setting now shown.
        holder.pushSwitch.setOnCheckedChangeListener(new ItemCheckListener(this,holder,setting));
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    /**
     * Holds the views of one row; pushSwitch is package-visible so ItemCheckListener can use it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView deviceName;
        SwitchButton pushSwitch;
        private View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            deviceName = (TextView) itemView.findViewById(R.id.txt_device_name);
            pushSwitch = (SwitchButton) itemView.findViewById(R.id.switch_message_push);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}

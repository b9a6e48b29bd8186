package com.lorvelia.smarthome.main.security;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;

import java.util.List;

/**
 * Alarm trigger conditions: one row per device message setting, checked while its push status is
 * "on".
 */
public class TSelectAlarmConditionAdapter extends RecyclerView.Adapter {

    OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<TMessageSetting> settings;

    public TSelectAlarmConditionAdapter(Context context, List<TMessageSetting> settings) {
        inflater = LayoutInflater.from(context);
        this.settings = settings;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_alarm_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        TMessageSetting setting = settings.get(position);
        String name = TextUtils.isEmpty(setting.getRoomname()) ? "" : "[" + setting.getRoomname() + "]";
        holder.nameView.setText(name + (setting.getDevName() == null ? "" : setting.getDevName()));
        // The listener is removed while the state is set, so binding does not report a change.
        holder.checkView.setOnCheckedChangeListener(null);
        holder.checkView.setChecked("on".equals(setting.getPushStatus()));
        holder.checkView.setOnCheckedChangeListener(new ConditionCheckListener(this, holder, setting, position));
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_device_name);
            checkView = (CheckBox) itemView.findViewById(R.id.ck_condition);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(boolean isChecked, CheckBox checkView, TMessageSetting setting, int position);
    }
}

/*
 * RecyclerView adapter for security status tiles built from SecurityConfig entries. The icon comes
 * from the config's type, an alarm marker shows on configs that are not enabled, and the title
 * labels the tile. Clicks go through SecurityStatusClickListener, which calls the listener set by
 * setListener only for configs that are not enabled, so only tiles showing the marker respond.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

import java.util.List;

public class TSecurityStatusAdapter extends RecyclerView.Adapter<TSecurityStatusAdapter.ItemViewHolder> {

    private LayoutInflater inflater;

    private List<SecurityConfig> statuses;

    OnStatusClickListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_security_status, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SecurityConfig config = statuses.get(position);
        // getType is used directly as a drawable resource id, so each config's type must name an
        // existing drawable.
        holder.iconView.setImageResource(config.getType());
        // Both visibilities are set because holders are reused: an enabled config hides the alarm
        // marker, and any other config shows it.
        if(config.isEnabled()){
            holder.alarmView.setVisibility(View.GONE);
        }else{
            holder.alarmView.setVisibility(View.VISIBLE);
        }
        holder.statusView.setText(config.getTitle());
        holder.itemView.setOnClickListener(new SecurityStatusClickListener(this,config,holder));
    }

    public TSecurityStatusAdapter(Context ctx,List<SecurityConfig> configs) {
        inflater = LayoutInflater.from(ctx);
        this.statuses = configs;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return statuses.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView alarmView;
        private TextView statusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon_device_status);
            alarmView = (TextView) itemView.findViewById(R.id.icon_alarm);
            statusView = (TextView) itemView.findViewById(R.id.txt_security_status);
        }

    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    public interface OnStatusClickListener {
        public void onStatusClick(View itemView, int position, String description);
    }
}

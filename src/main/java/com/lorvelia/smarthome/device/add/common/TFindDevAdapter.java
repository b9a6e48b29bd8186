package com.lorvelia.smarthome.device.add.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.List;

/**
 * Devices found during an add run, one row each with name and room.
 */
public class TFindDevAdapter extends RecyclerView.Adapter<TFindDevAdapter.ViewHolder> {

    /**
     * Held as passed, so the caller's changes show after a notify.
     */
    private List<TDevice> deviceList;

    OnItemClickListener itemClickListener;

    public TFindDevAdapter(List<TDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_dev, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(deviceList.get(position).getDevname());
        holder.room.setText(deviceList.get(position).getRoomName());
        holder.itemView.setOnClickListener(new FindDevItemClickListener(this, holder));
    }

    @Override
    public long getItemId(int position) {
        return deviceList.get(position).getDevid();
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView room;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_dev_name);
            room = (TextView) itemView.findViewById(R.id.txt_dev_room);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }
}

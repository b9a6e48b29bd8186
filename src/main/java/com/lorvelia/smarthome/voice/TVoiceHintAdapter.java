/*
 * Binds each TDevice of the given list to one item_voice_hint row that shows the device's name.
 * Each row gets a click listener that carries its position and device. The list is held by
 * reference, not copied, so the owner's changes appear once rows are bound again.
 */
package com.lorvelia.smarthome.voice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.List;

/**
 * Lists the devices a voice reply offers to choose from; a click hands the device to the screen.
 */
public class TVoiceHintAdapter extends RecyclerView.Adapter<TVoiceHintAdapter.HintHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TDevice device);
    }

    private final Context context;
    private final List<TDevice> devices;
    /**
     * Null until setOnItemClickListener runs.
     */
    OnItemClickListener itemClickListener;

    public TVoiceHintAdapter(Context context, List<TDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HintHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice_hint, parent, false);
        return new HintHolder(view);
    }

    @Override
    public void onBindViewHolder(HintHolder holder, int position) {
        TDevice device = devices.get(position);
        holder.txtDeviceName.setText(device.getDevname());
        // A fresh listener on every bind means a recycled row reports the device it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new VoiceHintClickListener(this, position, device));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return devices == null ? 0 : devices.size();
    }

    static class HintHolder extends RecyclerView.ViewHolder {
        final TextView txtDeviceName;

        HintHolder(View itemView) {
            super(itemView);
            txtDeviceName = (TextView) itemView.findViewById(R.id.txt_device_name);
        }
    }
}

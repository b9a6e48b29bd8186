package com.lorvelia.smarthome.scene.newscene;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TAction;

import java.util.List;
import java.util.Map;

/**
 * Devices that can run a scene task. A device that already has a task shows its command and a
 * check mark.
 */
public class TAddTaskDeviceItemAdapter extends RecyclerView.Adapter {

    List<TDevice> devices;
    /**
     * The activity's task map, keyed by device id as a decimal string.
     */
    private Map<String, TAction> actionMap;
    private LayoutInflater inflater;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;

    public TAddTaskDeviceItemAdapter(Context context, List<TDevice> devices, Map<String, TAction> actionMap) {
        this.devices = devices;
        this.actionMap = actionMap;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_add_task_device, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        TDevice device = devices.get(position);
        if (!TextUtils.isEmpty(device.getCover())) {
            holder.iconView.setImageURI(Uri.parse(device.getCover()));
        }
        holder.nameView.setText("[" + device.getRoomName() + "]" + device.getDevname());
        TAction action = actionMap.get(String.valueOf(device.getDevid()));
        if (action != null) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(action.getCommandname());
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.actionView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ItemClickWrapper(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickWrapper(this, position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView, actionView;
        ImageView checkView;

        ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.image_device_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_dev_name);
            actionView = (TextView) itemView.findViewById(R.id.txt_action);
            checkView = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TDevice device);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, TDevice device);
    }
}

/*
 * RecyclerView adapter that shows security data entries as rows of device name and status message.
 * Each bind sets the divider's visibility and a fallback name, then attaches a
 * DeviceStatusClickListener built from the adapter, holder and data. The adapter keeps a reference
 * to the caller's list, so changes to that list appear only after the adapter is notified.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.main.SecurityData;

import java.util.List;

public class TDeviceStatusAdapter extends RecyclerView.Adapter<TDeviceStatusAdapter.ItemViewHolder> {

    private LayoutInflater inflater;

    private List<SecurityData> items;

    OnItemClickListener listener;

    public TDeviceStatusAdapter(Context ctx, List<SecurityData> list) {
        inflater = LayoutInflater.from(ctx);
        this.items = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout attributes are not applied.
        View item = inflater.inflate(R.layout.item_main_device_status, null);
        ItemViewHolder holder = new ItemViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SecurityData data = items.get(position);
        // The last row hides its divider and every other row shows it; both branches set
        // visibility because holders are reused. For example, with 3 items only position 2 has no
        // divider.
        if(position == getItemCount() -1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // A null or empty device name shows a fixed unknown-device label.
        if(!TextUtils.isEmpty(data.getDevname())){
            holder.nameView.setText(data.getDevname());
        }else{
            holder.nameView.setText("未知设备");
        }
        holder.statusView.setText(data.getMessage());
        holder.itemView.setOnClickListener(new DeviceStatusClickListener(this,holder,data));
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; its size is read live on each call.
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView statusView;
        private View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_device_name);
            statusView = (TextView) itemView.findViewById(R.id.txt_device_status);
            dividerView = itemView.findViewById(R.id.divider);
        }

    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position, SecurityData data);
    }
}

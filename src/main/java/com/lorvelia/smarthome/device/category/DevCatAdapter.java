/*
 * Binds a list of device categories to a RecyclerView, with one cell per entry showing name and
 * icon, and reports taps through DevCatItemCallback. The adapter holds the caller's list by
 * reference. The owner can therefore clear and refill it and then notify the adapter. Item count
 * and ids are read from that list on every call. Tap handling lives in DevCatClickListener, which
 * reads the package-visible catList and itemClickListener fields.
 */
package com.lorvelia.smarthome.device.category;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;

import java.util.List;

/**
 * 设备品类列表Adapter
 */

public class DevCatAdapter extends RecyclerView.Adapter<DevCatAdapter.ViewHolder> {

    /**
     * Shared with the owning activity, so changes made there show up after notifyDataSetChanged.
     */
    List<DeviceCat> catList;
    public DevCatItemCallback itemClickListener;

    public DevCatAdapter(List<DeviceCat> catList) {
        this.catList = catList;
    }

    public void setItemClickListener(DevCatItemCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dev_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(catList.get(position).getCatname());
        // The icon string is parsed as a URI and handed to the Fresco view, which loads it.
        holder.icon.setImageURI(Uri.parse(catList.get(position).getIcon()));
        // A fresh listener is set on every bind. It reads the holder's position only when tapped,
        // so the reported row stays current.
        holder.itemView.setOnClickListener(new DevCatClickListener(this, holder));
    }

    @Override
    public long getItemId(int position) {
        return catList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.image_device_icon);
            name = (TextView) itemView.findViewById(R.id.txt_dev_name);
        }
    }

    public interface DevCatItemCallback {
        /**
         * Receives the tapped view, the adapter position and the id of the category at that
         * position.
         */
        void onItemClick(View view, int position, int catId);
    }

}

/*
 * Binds the sub-devices of one category to rows of a RecyclerView, showing name and icon. The last
 * row gets a different divider from the others. Taps go through SubDevClickListener to
 * SubDevItemCallback, which receives the row position and the id from getItemId. The list is held
 * by reference from the caller.
 */
package com.lorvelia.smarthome.device.category;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.SubDevice;

import java.util.List;

/**
 * 设备列表Adapter
 *
 */
public class SubDevAdapter extends RecyclerView.Adapter<SubDevAdapter.ViewHolder> {

    private List<SubDevice> subDeviceList;

    public SubDevItemCallback itemClickListener;

    public SubDevAdapter(List<SubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }


    public void setItemClickListener(SubDevItemCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(subDeviceList.get(position).getCatname());
        // TextUtils.isEmpty covers both null and "", so Uri.parse only sees a non-empty icon
        // string.
        if (!TextUtils.isEmpty(subDeviceList.get(position).getIcon())) {
            holder.icon.setImageURI(Uri.parse(subDeviceList.get(position).getIcon()));
        }
        // Like the category adapter, it binds a new listener that looks up the position only at
        // tap time.
        holder.itemView.setOnClickListener(new SubDevClickListener(this, holder));
        // With 4 items, position 3 shows the small divider, and positions 0 to 2 show the middle
        // one. Both views are set in each branch because recycled holders carry state from earlier
        // positions.
        if (position == getItemCount() - 1) {
            holder.smallDivider.setVisibility(View.VISIBLE);
            holder.middleDivider.setVisibility(View.GONE);
        } else {
            holder.smallDivider.setVisibility(View.GONE);
            holder.middleDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // This id becomes the id argument of the tap callback.
        return subDeviceList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return subDeviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView name;
        private LinearLayout middleDivider;
        private View smallDivider;


        public ViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.image_device_icon);
            name = (TextView) itemView.findViewById(R.id.txt_dev_name);
            smallDivider = itemView.findViewById(R.id.small_divider);
            middleDivider = (LinearLayout) itemView.findViewById(R.id.middle_divider);
        }
    }

    public interface SubDevItemCallback {
        /**
         * Receives the tapped view, the adapter position and the sub-device id taken from
         * getItemId.
         */
        void onItemClick(View view, int position, long id);
    }

}

/*
 * Shows one row per TDeviceProperty in a RecyclerView, each with the device name and an editable
 * power number. The list is the caller's own list, held by reference, so the activity changes the
 * rows by editing that list and notifying the adapter. Each bound row gets a new PowerTextWatcher
 * tied to its property, which writes edits straight back into the list item.
 */
package com.lorvelia.smarthome.main.power;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;

import java.util.List;

public class TPowerAdapter extends RecyclerView.Adapter {
    private List<TDeviceProperty> devices;
    private LayoutInflater inflater;

    public TPowerAdapter(Context context, List<TDeviceProperty> devices) {
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_power_setting, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * A recycled holder still carries the watcher of its previous item. It is removed before
     * setText so that filling in the new value does not write into the old property. Only then is
     * a watcher for this position attached.
     */
    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        final TDeviceProperty property = devices.get(position);
        if (holder.powerWatcher != null) {
            holder.powerEdit.removeTextChangedListener(holder.powerWatcher);
        }
        holder.nameView.setText(property.getDevname());
        holder.powerEdit.setText(String.valueOf(property.getPower()));
        holder.powerWatcher = new PowerTextWatcher(this, holder, property);
        holder.powerEdit.addTextChangedListener(holder.powerWatcher);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        EditText powerEdit;
        /**
         * Watcher currently attached to powerEdit, kept so the next bind can detach it; null until
         * the first bind.
         */
        PowerTextWatcher powerWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.txt_dev_name);
            this.powerEdit = (EditText) itemView.findViewById(R.id.et_power_num);
        }
    }

}

/*
 * Shows a list of account strings in a RecyclerView, one row per entry, each with the account text
 * and a delete icon. Callers register an OnItemClickListener and an OnItemDeleteListener through
 * the setters. Each bind attaches an AccountClickListener to the row and an AccountDeleteListener
 * to the icon, both built with this adapter and the row position.
 */
package com.lorvelia.smarthome.login;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

import java.util.List;

public class TAccountAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;
    OnItemDeleteListener itemDeleteListener;
    /**
     * This is the caller's own list, not a copy, so getItemCount and every bind read its current
     * contents.
     */
    List<String> accounts;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    TAccountAdapter(List<String> accounts, Context context) {
        this.accounts = accounts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on there being one view type, so every holder comes from
        // createItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout_ attributes on the row's root are not
        // applied against the RecyclerView.
        View view = inflater.inflate(R.layout.pop_account_item, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView accountText;
        private ImageView deleteIcon;
        private View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            accountText = (TextView) itemView.findViewById(R.id.txt_user_account);
            deleteIcon = (ImageView) itemView.findViewById(R.id.icon_delete_account);
        }
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (!TextUtils.isEmpty(accounts.get(position))) {
            holder.accountText.setText(accounts.get(position));
        }
        // New listeners are made on every bind and keep the position they were bound with, so a
        // row has to be rebound when positions shift.
        holder.itemView.setOnClickListener(new AccountClickListener(this, position));
        holder.deleteIcon.setOnClickListener(new AccountDeleteListener(this, position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Both callbacks receive the account string rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String account);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(String account);
    }
}

/*
 * Adapts a list of TShareInfo records to a RecyclerView, with one row per record showing an avatar
 * and a display name. There is only one row type. onCreateViewHolder and onBindViewHolder hand off
 * to createItemViewHolder and bindItemViewHolder, which inflate item_share_device and fill it in.
 * Each bind attaches new ShareItemClickListener and ShareItemLongClickListener objects built from
 * the adapter, the holder and the record. The outside handlers are stored by the two setters in
 * clickListener and longClickListener, which stay null until set.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;

import java.util.List;

public class TShareAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    OnItemClickListener clickListener;

    OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TShareInfo info);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;

        private TextView nicknameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = ((SimpleDraweeView) itemView.findViewById(R.id.image_person_portait));
            nicknameView = ((TextView) itemView.findViewById(R.id.txt_person_nickname));
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, TShareInfo info);
    }

    /**
     * The list is kept as passed to the constructor, and getItemCount and binding read it
     * directly, so the caller's list is the data source.
     */
    private List<TShareInfo> shareInfos;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because every holder comes from createItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TShareAdapter(Context context, List<TShareInfo> shareInfos) {
        inflater = LayoutInflater.from(context);
        this.shareInfos = shareInfos;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View inflate = inflater.inflate(R.layout.item_share_device, null);
        ItemViewHolder holder = new ItemViewHolder(inflate);
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        final TShareInfo info = shareInfos.get(position);
        // Uri.parse throws on a null string, so every record must have a non-null avatar.
        holder.imageView.setImageURI(Uri.parse(info.getAvatar()));
        // A non-empty remark name takes priority; otherwise the nickname is shown. For example, an
        // empty remark with a set nickname shows the nickname.
        if (!TextUtils.isEmpty(info.getMarkName()))
            holder.nicknameView.setText("" + info.getMarkName());
        else
            holder.nicknameView.setText("" + info.getNickName());
        holder.itemView.setOnClickListener(new ShareItemClickListener(this, holder, info));
        holder.itemView.setOnLongClickListener(new ShareItemLongClickListener(this, holder, info));
    }


    @Override
    public int getItemCount() {
        return shareInfos.size();
    }


    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

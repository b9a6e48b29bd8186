/*
 * Renders each icon URL in a Fresco SimpleDraweeView and reports taps through OnIconClickListener.
 * The adapter keeps the list it was given by reference, so getItemCount follows any change the
 * owner makes before calling notifyDataSetChanged. Each bind attaches a fresh IconClickListener
 * that carries that row's URL.
 */
package com.lorvelia.smarthome.scene.selectpic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;

import java.util.List;

public class TSelectSceneIconAdapter extends RecyclerView.Adapter<TSelectSceneIconAdapter.ItemViewHolder> {

    private LayoutInflater inflater;

    private List<String> icons;
    /**
     * Package-private so IconClickListener can read it at click time; while it is null, taps are
     * ignored.
     */
    OnIconClickListener itemClickListener;

    public TSelectSceneIconAdapter(Context context, List<String> icons) {
        inflater = LayoutInflater.from(context);
        this.icons = icons;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's XML layout params are not applied;
        // bindItem sets WRAP_CONTENT params on every bind instead.
        View itemView = inflater.inflate(R.layout.item_select_scene_icon, null);
        return new ItemViewHolder(itemView);

    }


    public void bindItem(final ItemViewHolder holder, int position) {
        final String str =  icons.get(position);
        // Hands the URL string to the drawee to load.
        holder.icon.setImageURI(str);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // A new listener on each bind ties the click to this row's URL and replaces the one a
        // recycled holder carried before.
        holder.itemView.setOnClickListener(new IconClickListener(this, holder, str));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder,position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.image_scence_icon);
        }
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnIconClickListener {
        void onItemClick(View v, int postion, String url);
    }
}

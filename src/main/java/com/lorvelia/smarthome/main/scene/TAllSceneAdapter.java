/*
 * Shows the scenes that are not shortcuts, one row per scene with its name and an add icon. The
 * list is shared with the activity, which changes it and calls notifyDataSetChanged; this adapter
 * only reads it. A tap on the add icon reaches notifyAdd through AllSceneClickListener. That call
 * only reports the scene to the registered listener and leaves moving it to the listener.
 */
package com.lorvelia.smarthome.main.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.List;

public class TAllSceneAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the activity holds, not a copy.
     */
    private List<TMainPageScene> sceneList;
    private LayoutInflater inflater;
    private OnAddListener listener;

    public TAllSceneAdapter(Context mContext, List<TMainPageScene> sceneList) {
        this.inflater = LayoutInflater.from(mContext);
        this.sceneList = sceneList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_all_common, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        TMainPageScene sceneSort = sceneList.get(position);
        itemViewHolder.nameView.setText(sceneSort.getName());
        // A fresh listener is attached on each bind. It reads the holder's position at click time,
        // so the position stays correct after rows shift.
        itemViewHolder.addIcon.setOnClickListener(new AllSceneClickListener(this, itemViewHolder));//添加到快捷
    }

    @Override
    public int getItemCount() {
        return sceneList.size();
    }

    /**
     * Nothing happens when no listener has been set.
     */
    public void notifyAdd(int position) {
        if (listener != null) {
            listener.onAdd(sceneList.get(position));
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        this.listener = listener;
    }

    public interface OnAddListener {
        void onAdd(TMainPageScene sceneSort);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView addIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_scene_name);
            addIcon = (ImageView) itemView.findViewById(R.id.icon_add);
        }
    }
}

/*
 * Adapter for the scene grid. Each row shows the scene's icon through Fresco, its name, and a pin
 * marker when its top value is 1. Every bind attaches two new click listeners: one on the whole
 * card, which leads to running the scene, and one on the settings button, which leads to the menu.
 * The scenes list is held by reference, so the fragment edits it directly and then calls
 * notifyDataSetChanged; package-private fields let the listener classes check the list and reach
 * the registered listeners.
 */
package com.lorvelia.smarthome.smart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.scene.build.TScene;

import java.util.List;

public class TSceneAdapter extends RecyclerView.Adapter<TSceneAdapter.ItemViewHolder> {

    /**
     * This is the same list object as TSmartFragment.scenes, and getItemCount reads its size, so
     * it must not be null.
     */
    List<TScene> scenes;
    private LayoutInflater inflater;
    private Context context;

    OnExecuteListener executeListener;
    OnMenuListener menuListener;


    public TSceneAdapter(Context context, List<TScene> scenes) {
        this.scenes = scenes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the item layout's own params apply and
        // RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.item_scene, parent, false);
        return new ItemViewHolder(itemView);

    }

    public void bindItem(final ItemViewHolder holder, final int position) {

        // A row with a bad position or a null scene returns early and keeps whatever the recycled
        // holder showed last.
        if (scenes == null || scenes.size() <= 0 || !isValidPosition(position, scenes)) {
            return;
        }
        final TScene scene = scenes.get(position);
        if (scene == null) {
            return;
        }
        // Only a top value of exactly 1 shows the pin marker; any other value hides it.
        if (scene.getTop() == 1) {
            holder.stickTopIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stickTopIcon.setVisibility(View.GONE);
        }

        holder.icon.setImageURI(scene.getIcon());
        holder.nameText.setText(scene.getName());
        // These listeners capture the bind-time position and check it again with isValidPosition
        // when clicked.
        holder.settingButton.setOnClickListener(new SceneSettingClickListener(this, position, holder, scene));
        holder.itemView.setOnClickListener(new SceneItemClickListener(this, position, holder, scene));
    }

    boolean isValidPosition(int index, List dataList) {

        // True for 0 through size-1: with 4 items, index 3 passes while 4 and -1 fail, and a null
        // or empty list fails for any index.
        return dataList != null && dataList.size() != 0 && index >= 0 && index <= dataList.size() - 1;
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public void setOnExecuteListener(OnExecuteListener listener) {
        this.executeListener = listener;
    }

    public void setOnMenuListener(OnMenuListener listener) {

        this.menuListener = listener;
    }

    public interface OnExecuteListener {
        /**
         * Receives the card view and its icon so the receiver can change the icon while the scene
         * runs.
         */
        void onExecuteClick(View v, SimpleDraweeView icon, int position, TScene scene);
    }

    public interface OnMenuListener {
        void onMenuClick(View v, int position, TScene scene);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * icon and settingButton are package-visible so the click listeners can hand them to the
         * fragment.
         */
        SimpleDraweeView icon;
        private TextView nameText;
        ImageView settingButton;
        private ImageView stickTopIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.image_scence_icon);
            nameText = (TextView) itemView.findViewById(R.id.txt_scene_name);
            settingButton = (ImageView) itemView.findViewById(R.id.icon_scen_setting);
            stickTopIcon = (ImageView) itemView.findViewById(R.id.image_stick_top);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

    }
}

/*
 * RecyclerView adapter for the main page scenes. Each row shows a scene's icon, loaded by URI into
 * a SimpleDraweeView, and its name. Clicks go to a SceneItemClickListener built from the adapter,
 * holder and scene. The click target is supplied through setListener, which stores it in the
 * package-visible listener field.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.List;

public class TMainSceneAdapter extends RecyclerView.Adapter<TMainSceneAdapter.ItemViewHolder> {
    private LayoutInflater inflater;

    private List<TMainPageScene> scenes;

    OnSceneClickListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root view gets no RecyclerView layout params here;
        // onBindViewHolder supplies them.
        View view = inflater.inflate(R.layout.item_main_scene_content, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TMainPageScene scene = scenes.get(position);
        holder.iconView.setImageURI(scene.getIcon());
        holder.nameView.setText(scene.getName());
        // Layout params are set on every bind: width wraps the content and height fills the
        // RecyclerView, giving full-height cells whose width follows the content.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        holder.itemView.setOnClickListener(new SceneItemClickListener(this,holder,scene));
    }

    public TMainSceneAdapter(Context ctx, List<TMainPageScene> scenes) {
        inflater = LayoutInflater.from(ctx);
        this.scenes = scenes;
    }

    @Override
    public int getItemCount() {
        // The scene list must not be null; it is read live, not copied.
        return scenes.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        private TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.image_scence_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_scene_name);
        }

    }

    public void setListener(OnSceneClickListener listener){
        this.listener = listener;
    }

    public interface OnSceneClickListener{
        public void onSceneClick(View view, SimpleDraweeView iconView, int position, TMainPageScene scene);
    }

}

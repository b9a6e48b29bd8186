/*
 * Shows the shortcut scenes in order; each row has a name, a sort handle and a delete icon. The
 * handle's touch listener starts a drag through the ItemTouchHelper set by the activity, and
 * ItemDragHelperCallback reports each move back as swapItems. A click on the delete icon calls
 * removeItem, which reports the scene to the remove listener before dropping it. The item list is
 * the activity's own list, so every change shows up there directly.
 */
package com.lorvelia.smarthome.main.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.Collections;
import java.util.List;

public class TShortCutSceneAdapter extends RecyclerView.Adapter {
    /**
     * Set after construction by setItemTouchHelper. It is package-visible so ShortCutTouchListener
     * can start drags.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * True from a press or move on a sort handle until that handle receives any other touch
     * action.
     */
    boolean dragging = false;
    private List<TMainPageScene> itemList;
    private LayoutInflater inflater;
    private OnRemoveListener removeListener;

    public TShortCutSceneAdapter(Context mContext, List<TMainPageScene> itemList) {
        this.inflater = LayoutInflater.from(mContext);
        this.itemList = itemList;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_sort_common, parent, false);
        return new ItemViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final TMainPageScene sceneSort = itemList.get(position);
        itemViewHolder.nameView.setText(sceneSort.getName());
        /**
         * 移动排序
         */
        itemViewHolder.sortIcon.setOnTouchListener(new ShortCutTouchListener(this, itemViewHolder));

        /**
         * 删除
         */
        itemViewHolder.deleteIcon.setOnClickListener(new ShortCutClickListener(this, itemViewHolder));
    }

    /**
     * 拖动 改变指定的从position到position2的项
     *
     * @param fromPosition
     * @param toPosition
     */
    public void swapItems(int fromPosition, int toPosition) {
        // Swapping first and then calling notifyItemMoved keeps the list and the views in step
        // during a drag: a drag from 2 to 1 swaps entries 2 and 1 and animates that single step.
        Collections.swap(itemList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 删除
     *
     * @param position
     */
    public void removeItem(int position) {
        // The listener receives the scene while it is still in the list, so get(position) still
        // finds it.
        if (removeListener != null) {
            removeListener.onRemove(itemList.get(position));
        }
        itemList.remove(position);
        // A full refresh rebinds every row, so each row's listeners are attached again after the
        // removal.
        notifyDataSetChanged();
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    public interface OnRemoveListener {
        void onRemove(TMainPageScene sceneSort);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView sortIcon;
        private ImageView deleteIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_scene_name);
            sortIcon = (ImageView) itemView.findViewById(R.id.icon_sort);
            deleteIcon = (ImageView) itemView.findViewById(R.id.icon_delete);
        }

    }
}

/*
 * Adapter that shows one row per TSceneDiary with its date and weekday, plus a vertical stack of
 * that entry's actions. On each bind it builds the stack by inflating one view per action into the
 * row's container. Top, bottom and end lines are shown or hidden by position, so the timeline
 * starts at the first row and stops after the last action of the last row.
 */
package com.lorvelia.smarthome.scene.diary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TSceneAction;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

/**
 * Description:日志列表适配器
 */
public class TSceneDiaryAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the activity holds; the adapter only reads it.
     */
    private List<TSceneDiary> diaries;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TSceneDiaryAdapter(Context context, List<TSceneDiary> diaries) {
        this.diaries = diaries;
        inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_scene_diary, null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        TSceneDiary diary = diaries.get(position);
        List<TSceneAction> actionList = diary.getActionList();
        // The first row hides its top line so nothing is drawn above the timeline; INVISIBLE keeps
        // the space so rows stay aligned. Other rows must set it back to VISIBLE, because holders
        // are reused across positions.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
        }
        holder.dateView.setText(diary.getDate());
        holder.weekView.setText(diary.getWeek());
        // A reused holder still carries the previous row's action views, so the container is
        // emptied before the new ones are added.
        holder.actionContainer.removeAllViews();
        if (actionList != null && actionList.size() > 0) {
            for (int i = 0; i < actionList.size(); i++) {
                // Only the final action, at index size-1, is flagged as last; with three actions,
                // indices 0 and 1 pass false and index 2 passes true.
                if (i != actionList.size() - 1) {
                    addActionView(holder.actionContainer, actionList.get(i), position, false);
                } else {
                    addActionView(holder.actionContainer, actionList.get(i), position, true);
                }
            }
        }
    }

    private void addActionView(LinearLayout layout, TSceneAction action, int position, boolean isLast) {
        View view = inflater.inflate(R.layout.item_scene_action, null);
        View bottomLine = view.findViewById(R.id.bottom_line);
        TextView nameView = (TextView) view.findViewById(R.id.txt_excute_name);
        TextView timeView = (TextView) view.findViewById(R.id.txt_excute_time);
        View endLine = view.findViewById(R.id.item_diary_end_line);

        // Only the last action of the last row drops its bottom line; with 4 rows, position 3 with
        // isLast true hides it, and every other action shows it.
        if (position == getItemCount() - 1 && isLast) {
            bottomLine.setVisibility(View.GONE);
        }else{
            bottomLine.setVisibility(View.VISIBLE);
        }
        nameView.setText(action.getName());
        timeView.setText(action.getTime() + "执行");
        // endLine marks the end of each row's group of actions, so only the row's last action
        // shows it.
        if (isLast) {
            endLine.setVisibility(View.VISIBLE);
        } else {
            endLine.setVisibility(View.GONE);
        }
        layout.addView(view);
    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private TextView weekView;
        private LinearLayout actionContainer;
        private View topLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.top_line);
            dateView = (TextView) itemView.findViewById(R.id.txt_excute_date);
            weekView = (TextView) itemView.findViewById(R.id.txt_week_day);
            actionContainer = (LinearLayout) itemView.findViewById(R.id.hold_view_diary);
        }
    }
}

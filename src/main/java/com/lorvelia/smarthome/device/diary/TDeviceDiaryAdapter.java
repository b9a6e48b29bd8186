/*
 * Renders log entries as a timeline. Each row is one entry from the shared list, with a date
 * header where the date changes and one inflated child view per action. Rows are recycled, so
 * bindItemView rebuilds the action children on every bind. Line visibility joins actions within a
 * date group. A loading footer shows on the last row while the loadingMore flag is set.
 */
package com.lorvelia.smarthome.device.diary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.scene.TSceneAction;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

public class TDeviceDiaryAdapter extends RecyclerView.Adapter{

    /**
     * This is the same list the activity changes, and getItemCount reads its size on each call.
     */
    private List<TSceneDiary> diaries;

    private LayoutInflater inflater;

    /**
     * Set by the activity before a page request and cleared by MoreDiaryCallback. It is read
     * during binding to decide the footer.
     */
    private boolean loadingMore = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public TDeviceDiaryAdapter(Context context, List<TSceneDiary> dataset) {
        diaries = dataset;

        inflater = LayoutInflater.from(context);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the item's root
        // element.
        View view = inflater.inflate(R.layout.item_scene_diary, null);

        return new ItemViewHolder(view);
    }

    public void bindItemView(ItemViewHolder holder, int position) {
        TSceneDiary diary = diaries.get(position);
        List<TSceneAction> actionList = diary.getActionList();


        // Hiding the top line on row 0 leaves the timeline without a stub above the first entry.
        if (position == 0)
            holder.topLine.setVisibility(View.INVISIBLE);
        else
            holder.topLine.setVisibility(View.VISIBLE);

        // A header appears on the first row and wherever the date differs from the previous row.
        // For example, dates A, A, B give headers on rows 0 and 2 and none on row 1.
        if (position != 0 && !TextUtils.equals(diary.getDate(), diaries.get(position - 1).getDate())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(diary.getDate());
            holder.weekText.setText(diary.getWeek());
        } else if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(diary.getDate());
            holder.weekText.setText(diary.getWeek());
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        // Recycled holders still carry the previous row's action views, so they are removed before
        // this row's are added.
        holder.actionContainer.removeAllViews();
        if (actionList != null && actionList.size() > 0) {
            for(int i = 0; i < actionList.size(); i++) {
                // Only the last action of an entry can be an end, and only when the next entry has
                // a different date or there is none. The end marker therefore closes a date group.
                if (i == actionList.size() - 1 && !hasNextSameDate(position))
                    addActionView(holder.actionContainer, actionList.get(i), position, true);
                else
                addActionView(holder.actionContainer, actionList.get(i), position, false);

            }
        }

        // The footer shows only on the last row while a page is loading. Other rows hide it
        // explicitly because holders are reused.
        if (loadingMore && position == (getItemCount() - 1)) {
            holder.loadMoreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.loadMoreLayout.setVisibility(View.GONE);
        }
    }

    private void addActionView(LinearLayout container, TSceneAction action, int position, boolean isEnd) {
        View view = inflater.inflate(R.layout.item_scene_action, null);

        View bottomLine = view.findViewById(R.id.bottom_line);
        TextView actionTitleText = view.findViewById(R.id.txt_excute_name);
        TextView actionTimeText = view.findViewById(R.id.txt_excute_time);

        View endLine = view.findViewById(R.id.item_diary_end_line);

        // The connecting bottom line is dropped only under the final action of the last row, which
        // ends the timeline.
        if (position == getItemCount() - 1 && isEnd)
            bottomLine.setVisibility(View.GONE);
        else
            bottomLine.setVisibility(View.VISIBLE);

        actionTitleText.setText( action.getMessage() + "");
        // Appends a fixed suffix after the time text.
        actionTimeText.setText(action.getTime() + "执行");

        // The end line marks the close of a date group and follows the isEnd decision made in
        // bindItemView.
        if (isEnd) {
            endLine.setVisibility(View.VISIBLE);
        } else {
            endLine.setVisibility(View.GONE);
        }

        container.addView(view);

    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    /**
     * Caches the row's header, timeline line, action container and loading footer so binding
     * avoids repeated lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;

        private TextView dateText;
        private TextView weekText;
        private LinearLayout actionContainer;
        private LinearLayout loadMoreLayout;
        private View topLine;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleLayout = itemView.findViewById(R.id.title);

            topLine = itemView.findViewById(R.id.top_line);

            dateText = itemView.findViewById(R.id.txt_excute_date);

            weekText = itemView.findViewById(R.id.txt_week_day);

            actionContainer = itemView.findViewById(R.id.hold_view_diary);

            loadMoreLayout = itemView.findViewById(R.id.layout_loadding_more);

        }
    }

    /**
     * Returns true only when a following entry exists and has the same date. For example, in a
     * list of 3, position 2 has no next row and gives false.
     */
    private boolean hasNextSameDate(int position) {
        if (diaries == null || diaries.size() == 0 || position < 0)
            return false;

        if (position + 1 <= getItemCount() - 1 && TextUtils.equals(diaries.get(position).getDate(), diaries.get(position + 1).getDate())) {
            return true;
        }

        return false;
    }
}

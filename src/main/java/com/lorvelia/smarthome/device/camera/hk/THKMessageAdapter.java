/*
 * RecyclerView adapter that lists camera alarm records under sticky day headers, with a
 * multi-select mode. Each row binds an alarm's picture, unread dot, type title and start time, and
 * installs ItemClickListener and SelectClickListener, which read alarms, selectMode,
 * selectedAlarms and clickListener straight from the adapter. Headers group rows by a label:
 * today, yesterday, the date part of the start time, or unknown. The hash of that label is the
 * header id. The alarms list is the caller's own, kept by reference.
 */
package com.lorvelia.smarthome.device.camera.hk;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.image.ImageLoader;
import com.videogo.openapi.bean.EZAlarmInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class THKMessageAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * Held by reference, so getItemCount and every bind read the caller's current contents.
     */
    List<EZAlarmInfo> alarms;
    OnItemClickListener clickListener;
    /**
     * While false, binding any row clears selectedAlarms, so leaving select mode drops the whole
     * selection as rows rebind.
     */
    boolean selectMode = false;
    /**
     * Which rows show checked is decided by List.contains, so EZAlarmInfo equality matters here.
     */
    List<EZAlarmInfo> selectedAlarms = new ArrayList<>();
    /**
     * Only the last row reads this, showing its loading footer while it is true.
     */
    private boolean loadMore = false;

    public THKMessageAdapter(List<EZAlarmInfo> alarms) {
        this.alarms = alarms;
    }

    /**
     * No notify is sent, so the footer changes only when the last row is next bound.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, EZAlarmInfo message);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Returns the live list, so later toggles and clears change what the caller holds.
     */
    public List<EZAlarmInfo> getSelectedAlarms() {
        return selectedAlarms;
    }

    /**
     * Unlike clearSelectionAndRefresh, no notify is sent, so visible checkboxes keep their state
     * until rebound.
     */
    public void clearSelection() {
        if (selectedAlarms != null) {
            selectedAlarms.clear();
        }
    }

    public void clearSelectionAndRefresh() {
        if (selectedAlarms != null) {
            selectedAlarms.clear();
            notifyDataSetChanged();
        } else {
            selectedAlarms = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing first means the selection ends up holding each current alarm exactly once, in list
     * order.
     */
    public void selectAll() {
        if (selectedAlarms != null) {
            selectedAlarms.clear();
            selectedAlarms.addAll(alarms);
            notifyDataSetChanged();
        } else {
            selectedAlarms = new ArrayList<>();
            selectedAlarms.addAll(alarms);
            notifyDataSetChanged();
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * No notify is sent, so visible rows keep their checkbox visibility until they are rebound.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose labels match share an id, so all of today's alarms, for example, produce the
        // label today and fall under one header. The label choice must stay in step with
        // bindHeaderViewHolder.
        String dateHeader;
        String alarmTime = alarms.get(position).getAlarmStartTime();

        if (!TextUtils.isEmpty(alarmTime)) {
            try {
                if (CommonUtils.isToday(alarmTime)) {
                    dateHeader = "今天";
                } else if (CommonUtils.isYesterday(alarmTime)) {
                    dateHeader = "昨天";
                } else {
                    // Keeps the text before the first whitespace run, which is the date part of a
                    // date and time string.
                    dateHeader = alarmTime.split("\\s+")[0];
                }
            } catch (ParseException e) {
                e.printStackTrace();
                dateHeader = "未知时间";
            }
        } else {
            dateHeader = "未知时间";
        }

        // The id depends only on the label text, so it stays the same across binds of the same
        // day.
        return Math.abs(dateHeader.hashCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * This must pick the same label as getHeaderId for each position, or a header's text would not
     * match the group its id forms.
     */
    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        String alarmTime = alarms.get(position).getAlarmStartTime();

        if (!TextUtils.isEmpty(alarmTime)) {
            try {
                if (CommonUtils.isToday(alarmTime)) {
                    holder.headerText.setText("今天");
                } else if (CommonUtils.isYesterday(alarmTime)) {
                    holder.headerText.setText("昨天");
                } else {
                    String date = alarmTime.split("\\s+")[0];
                    holder.headerText.setText(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                holder.headerText.setText("未知时间");
            }
        } else {
            holder.headerText.setText("未知时间");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm_message, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        String alarmTime = alarms.get(position).getAlarmStartTime();

        // Leaving select mode hides and unchecks the box and empties the entire selection, not
        // just this row's alarm.
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
            selectedAlarms.clear();
        }

        // The state is set in both branches because holders are recycled and may still show
        // another row's checked state.
        if (selectedAlarms.contains(alarms.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // An isRead value of 0 marks the alarm as unread; any other value hides the dot.
        if (alarms.get(position).getIsRead() == 0) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }

        // With an empty URL nothing is loaded, and the view is cleared of whatever it last showed.
        if (!TextUtils.isEmpty(alarms.get(position).getAlarmPicUrl())) {
            ImageLoader.load(
                    holder.itemView.getContext(),
                    holder.screenshot,
                    alarms.get(position).getAlarmPicUrl(),
                    alarms.get(position).getDeviceSerial()
            );
        } else {
            Glide.clear(holder.screenshot);
        }

        holder.playIcon.setVisibility(View.GONE);

        // Types 0 and 1 have their own titles; every other code gets the unknown alarm label.
        if (alarms.get(position).getAlarmType() == 0) {
            holder.titleText.setText("人体感应事件");
        } else if (1 == alarms.get(position).getAlarmType()) {
            holder.titleText.setText("动态检测事件");
        } else {
            holder.titleText.setText("未知告警");
        }

        holder.dateText.setText(alarmTime);

        // New listeners are made on each bind so they hold this row's current position and holder.
        holder.checkBox.setOnClickListener(new SelectClickListener(this, position, holder));
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder));

        // The footer shows only on the last row and only while loadMore is true; every other row
        // hides it because a recycled view may have shown it before.
        if (position == getItemCount() - 1) {
            if (loadMore) {
                holder.loadingMore.setVisibility(View.VISIBLE);
            } else {
                holder.loadingMore.setVisibility(View.GONE);
            }
        } else {
            holder.loadingMore.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays with a place in the list rather than with an alarm.
        return position;
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.txt_message_header);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible so both click listeners can set its checked state.
         */
        CheckBox checkBox;
        private SimpleDraweeView screenshot;
        private ImageView playIcon;
        private ImageView unreadDot;
        private TextView titleText;
        private TextView dateText;
        private LinearLayout loadingMore;

        public ItemViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select_message);
            screenshot = (SimpleDraweeView) view.findViewById(R.id.image_message_screenshot);
            playIcon = (ImageView) view.findViewById(R.id.image_camera_play);
            unreadDot = (ImageView) view.findViewById(R.id.blue_dot);
            titleText = (TextView) view.findViewById(R.id.txt_image_title);
            dateText = (TextView) view.findViewById(R.id.txt_message_date);
            loadingMore = (LinearLayout) view.findViewById(R.id.ll_loading_more);
        }
    }
}

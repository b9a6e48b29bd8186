/*
 * Backs a RecyclerView of alarm messages grouped under sticky date headers, with an optional
 * multi-select mode and a loading footer on the last row. getHeaderId and bindHeaderViewHolder
 * apply the same date rule, so rows that share an id also share a header label. Selection lives in
 * selectedList: row check boxes fill it through CheckToggleListener, refreshList fills it with
 * every message, and resetList or binding outside selection mode empties it. Thumbnails load
 * asynchronously through AlarmPicLoader, with a ThumbnailLoadHandler given the row position and
 * holder.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.business.image.AlarmPicLoader;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TLCMessageAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * The caller's list reference is kept as given, so changes the owner makes appear after a
     * notify call.
     */
    List<AlarmMessageInfo> messages;
    OnPicClickListener listener;
    private boolean selectionMode = false;
    private boolean showLoading = false;
    /**
     * Messages currently checked; membership uses contains, so it follows AlarmMessageInfo.equals.
     */
    List<AlarmMessageInfo> selectedList = new ArrayList<>();

    public TLCMessageAdapter(List<AlarmMessageInfo> messages) {
        this.messages = messages;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public List<AlarmMessageInfo> getSelectedList() {
        return selectedList;
    }

    /**
     * Unlike resetList, this does not notify, so visible check boxes keep their old state until
     * the next rebind.
     */
    public void clearSelectedList() {
        if (selectedList != null) {
            selectedList.clear();
        }
    }

    public void resetList() {
        if (selectedList != null) {
            selectedList.clear();
            notifyDataSetChanged();
        } else {
            selectedList = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Selects every message by making the selection a snapshot of the current messages, so items
     * loaded later start unchecked.
     */
    public void refreshList() {
        if (selectedList != null) {
            selectedList.clear();
            selectedList.addAll(messages);
            notifyDataSetChanged();
        } else {
            selectedList = new ArrayList<>();
            selectedList.addAll(messages);
            notifyDataSetChanged();
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * The id is the absolute hash of the header label. Today and yesterday map to fixed words,
     * other dates map to the text before the first whitespace, and an empty date or one where the
     * check throws ParseException maps to a single unknown label. Example: two alarms on the same
     * earlier day at 08:00:00 and 21:30:00 both reduce to the date part and share one header.
     */
    @Override
    public long getHeaderId(int position) {
        String date = messages.get(position).getLocalDate();
        if (!TextUtils.isEmpty(date)) {
            try {
                if (CommonUtils.isToday(date)) {
                    date = "今天";
                } else if (CommonUtils.isYesterday(date)) {
                    date = "昨天";
                } else {
                    date = date.split("\\s+")[0];
                }
            } catch (ParseException e) {
                date = "未知时间";
                e.printStackTrace();
            }
        } else {
            date = "未知时间";
        }
        return Math.abs(date.hashCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * Ids are plain positions, so an item's id changes when rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Must use the same label rule as getHeaderId; if the two drift apart, rows grouped under one
     * id could show another day's label.
     */
    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        String date = messages.get(position).getLocalDate();
        if (!TextUtils.isEmpty(date)) {
            try {
                if (CommonUtils.isToday(date)) {
                    holder.headerText.setText("今天");
                } else if (CommonUtils.isYesterday(date)) {
                    holder.headerText.setText("昨天");
                } else {
                    holder.headerText.setText(date.split("\\s+")[0]);
                }
            } catch (ParseException e) {
                holder.headerText.setText("未知时间");
                e.printStackTrace();
            }
        } else {
            holder.headerText.setText("未知时间");
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm_message, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Outside selection mode every bind empties selectedList, so an earlier selection is lost
        // once any row is rebound.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
            selectedList.clear();
        }
        // The check state is set from selectedList on every bind because a recycled holder may
        // still carry another row's state.
        if (selectedList.contains(messages.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.blueDot.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
        // Type 1 gets the picture-change title; every other type gets the unknown-alarm title.
        if (messages.get(position).getType() == 1) {
            holder.titleText.setText("画面变化");
        } else {
            holder.titleText.setText("未知告警");
        }

        // A thumbnail load starts only for a non-empty thumb URL; the handler receives this
        // position and holder.
        if (position < messages.size() && messages.get(position).getThumbUrl() != null && messages.get(position).getThumbUrl().length() > 0) {
            AlarmPicLoader.loadThumbnail(messages.get(position).getThumbUrl(), messages.get(position).getDeviceId(), new ThumbnailLoadHandler(this, position, holder));
        }

        // Listeners are recreated on every bind so they capture the current position instead of
        // the one a recycled holder last showed.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        // Appending an empty string turns a null date into the text null instead of throwing.
        holder.dateText.setText(messages.get(position).getLocalDate() + "");
        holder.checkBox.setOnClickListener(new CheckToggleListener(this, position, holder));
        // The loading footer is only shown on the last item
        if (position == getItemCount() - 1) {
            if (showLoading) {
                holder.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.loadingLayout.setVisibility(View.GONE);
            }
        } else {
            holder.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerText = (TextView) itemView.findViewById(R.id.txt_message_header);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView dateText;
        private ImageView playIcon;
        private ImageView blueDot;
        SimpleDraweeView screenshot;
        private LinearLayout loadingLayout;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_message);
            screenshot = (SimpleDraweeView) itemView.findViewById(R.id.image_message_screenshot);
            playIcon = (ImageView) itemView.findViewById(R.id.image_camera_play);
            blueDot = (ImageView) itemView.findViewById(R.id.blue_dot);
            titleText = (TextView) itemView.findViewById(R.id.txt_image_title);
            dateText = (TextView) itemView.findViewById(R.id.txt_message_date);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.ll_loading_more);
        }
    }

    /**
     * Callback stored by setPicClickListener; it receives the clicked view, its position and the
     * message.
     */
    public interface OnPicClickListener {
        void onPicClick(View view, int position, AlarmMessageInfo info);
    }

}

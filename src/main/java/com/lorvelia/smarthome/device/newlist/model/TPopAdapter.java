/*
 * Shows rooms in a popup list: a header row at position 0, one row per room, and, when
 * CommonUtils.isGuestUser() is true, a footer row after the last room. View types 1, 2 and 3 mark
 * header, room and footer, and both onCreateViewHolder and onBindViewHolder branch on them. Every
 * row stores its position as its tag and sends clicks through this adapter to OnRoomClickListener
 * with that position. Position 0 is therefore the header, and room i sits at position i+1.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.List;

/**
 * 用于显示Popupwindow中的房间列表.
 */
public class TPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<TRoom> rooms;
    private OnRoomClickListener listener;

    public TPopAdapter(Context context, List<TRoom> rooms) {
        this.rooms = rooms;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position > rooms.size() && CommonUtils.isGuestUser()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2 or 3 gets the header layout.
        if (viewType == 2) {
            View item = inflater.inflate(R.layout.item_pop_room, null);
            return new ItemViewHolder(item);
        } else if (viewType == 3) {
            View footer = inflater.inflate(R.layout.footview_pop_room, null);
            return new FootViewHolder(footer);
        } else {
            View header = inflater.inflate(R.layout.headview_pop_room, null);
            return new HeadViewHolder(header);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((HeadViewHolder) holder).label.setText("全部");
        } else if (getItemViewType(position) == 2) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The header occupies position 0, so room rows are shifted down by one.
            itemViewHolder.label.setText(rooms.get(position - 1).getRoomname());
        } else if (getItemViewType(position) == 3) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.label.setText("房间管理...");
            footViewHolder.label.setTextColor(holder.itemView.getResources().getColor(R.color.main_color_style));
        }
        // The position is kept in the tag so the single shared onClick can report which row was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        if (CommonUtils.isGuestUser()) {
            // With 3 rooms, a guest user gets 5 rows (header, rooms, footer) and any other user
            // gets 4.
            return rooms.size() + 2;
        }
        return rooms.size() + 1;
    }

    @Override
    public void onClick(View v) {
        // The tag is always set in onBindViewHolder before this listener, so the Integer cast
        // reads the bound position.
        if (listener != null) listener.onRoomClick(v, (Integer) v.getTag());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item_pop_room);
        }
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        private HeadViewHolder(View headerView) {
            super(headerView);
            label = (TextView) headerView.findViewById(R.id.tv_headview_pop_room);
        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        private FootViewHolder(View footerView) {
            super(footerView);
            label = (TextView) footerView.findViewById(R.id.tv_footview_pop_room);
        }
    }

    public interface OnRoomClickListener {
        void onRoomClick(View item, int position);
    }
}

/*
 * RecyclerView adapter for security messages. Each row shows the entry's time and a message
 * rebuilt around its room name, and the last row hides its divider. Clicks go to a
 * SecurityItemClickListener built from the adapter, holder and data.
 */
package com.lorvelia.smarthome.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.main.SecurityData;

import java.util.List;

public class TSecurityAdapter extends RecyclerView.Adapter<TSecurityAdapter.ItemViewHolder> {

    private LayoutInflater inflater;

    private List<SecurityData> items;

    OnSecurityClickListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_security_msg, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SecurityData data = items.get(position);
        // Both visibilities are set because holders are reused; only the final position hides the
        // divider.
        if(position == getItemCount() -1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.timeView.setText(data.getDateTime());
        // With a null or empty message the message view is not set on this bind.
        if(!TextUtils.isEmpty(data.getMessage())){
            String msg = data.getMessage();
            // Every occurrence of 检测到 is removed and the sentence is rebuilt with the room in
            // brackets; for example, room 厨房 and message 检测到烟雾 give 检测到【厨房】烟雾.
            holder.messageView.setText("检测到【"+data.getRoomName()+"】"+msg.replace("检测到", ""));
        }
        holder.itemView.setOnClickListener(new SecurityItemClickListener(this,holder,data));
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so no bind runs.
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView messageView;
        private TextView timeView;
        private View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.txt_security_msg);
            timeView = (TextView) itemView.findViewById(R.id.tv_security_msg_time);
            dividerView = itemView.findViewById(R.id.divider);
        }

    }

    public interface OnSecurityClickListener {
        public void onSecurityClick(View v, int position, SecurityData data);
    }
}

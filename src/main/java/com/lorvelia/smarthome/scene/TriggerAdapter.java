/*
 * Shows a scene's trigger conditions in a RecyclerView, in a mode set by setMode: device
 * conditions (0) or timer (2). On each bind it either looks up the device in the local database
 * for its room, name, cover and online state, or formats the timer text. It then attaches fresh
 * click and long-click listeners that carry the bound position and call back through
 * itemClickListener and longClickListener. Rows that should not show are collapsed to zero size
 * instead of removed, so getItemCount still counts them.
 */
package com.lorvelia.smarthome.scene;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TSceneUtil;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.util.common.DensityUtil;

import java.util.List;

/**
 * 条件列表adapter
 */
public class TriggerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged. Package-private so the row listeners can read it.
     */
    List<TriggerDevice> triggerDevices;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 模式
     * 0 = 设备条件
     * 2 = 定时
     */
    private int mode;

    /**
     * 单条目点击事件
     */
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * 单条目长按事件
     */
    OnItemLongClickListener longClickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }


    /**
     * Call this before binding; the default of 0 means device mode. Any value other than 0 and 2
     * runs only the shared reset steps and fills in no text.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @param triggerDevices {@link TriggerDevice}
     */
    public TriggerAdapter(Context context, List<TriggerDevice> triggerDevices) {
        // The context is kept for the dp-to-px conversion in ItemViewHolder.setItemVisible.
        this.triggerDevices = triggerDevices;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself, while parent
        // still supplies the RecyclerView.LayoutParams that setItemVisible casts.
        final View view = inflater.inflate(R.layout.item_trigger_device, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * 设置数据绑定
     *
     * 条件(定时) scene_type = 2
     * 条件(设备) scene_type = 0
     */
    public void bindItem(final ItemViewHolder holder, final int position) {

        // 设备模式下没有设备 id 的条目不显示
        if (triggerDevices.get(position).getDevId() == 0 && mode == 0) {
            // Device mode hides rows whose device id is 0.
            holder.setItemVisible(false);
        } else {
            holder.setItemVisible(true);
            // The cover and time icon are reset to visible because holders are reused.
            // updateOnlineStatus(-1) then hides the icon and the status until the device's state
            // is known.
            holder.cover.setVisibility(View.VISIBLE);
            holder.timeIcon.setVisibility(View.VISIBLE);
            updateOnlineStatus(holder, -1);
            final TriggerDevice triggerDevice;

            //设置定时展示数据绑定
            if (mode == 2) {
                // Timer mode always reads entry 0, so every visible row shows the first entry's
                // time.
                triggerDevice = triggerDevices.get(0);
                String timeStr = TSceneUtil.timenumberToString(triggerDevice);
                holder.subtitle.setText(timeStr);
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.centerText.setVisibility(View.GONE);
                holder.title.setText("定时");
                holder.cover.setImageResource(R.mipmap.icon_condition_timing);
            } else if (mode == 0) {
                triggerDevice = triggerDevices.get(position);
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.centerText.setVisibility(View.GONE);
                holder.subtitle.setText(triggerDevice.getCommandname());
                // One local database lookup per bind gives the room, name, cover and online state.
                TDevice tDevice = TApplication.getLiteOrm().queryById(triggerDevice.getDevId(), TDevice.class);
                if (tDevice != null) {
                    updateOnlineStatus(holder, tDevice.getOnline());
                    SpannableStringBuilder style = new SpannableStringBuilder("[" + tDevice.getRoomName() + "]" + tDevice.getDevname());
                    // The span covers the brackets and the room name. For example, room Kitchen (7
                    // chars) gives i = 9, which colors [Kitchen] and leaves the device name in the
                    // default color.
                    int i = tDevice.getRoomName().length()+2;
                    style.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.main_color_9A)), 0, i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.title.setText(style);

                    String url = tDevice.getCover();
                    if (!TextUtils.isEmpty(url)) {
                        holder.cover.setImageURI(Uri.parse(url));
                    }
                } else {
                    // Clears the text and image left over from a recycled row when the device is
                    // not in the local database.
                    holder.title.setText("");
                    holder.cover.setImageURI((Uri) null);
                }
            }

            // New listeners are created on every bind and capture this position. The long-click
            // one also keeps the holder for the dialog's context.
            holder.itemView.setOnClickListener(new TriggerItemClickListener(this,position));
            holder.itemView.setOnLongClickListener(new TriggerItemLongClickListener(this,holder,position));
        }
    }

    /**
     * 更新设备在线状态
     * @param onLine 1 = 在线, 0 = 离线, 其他 = 都不显示
     */
    private void updateOnlineStatus(ItemViewHolder holder, int onLine) {
        // The -1 passed from bindItem falls into the last branch and hides both the status label
        // and the time icon.
        if (onLine == 1) {
            holder.devStatus.setVisibility(View.GONE);
            holder.timeIcon.setVisibility(View.VISIBLE);
        } else if (onLine == 0) {
            holder.devStatus.setVisibility(View.VISIBLE);
            holder.timeIcon.setVisibility(View.GONE);
        } else {
            holder.devStatus.setVisibility(View.GONE);
            holder.timeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including hidden ones, so adapter positions match triggerDevices
        // indexes.
        return triggerDevices.size();
    }

    /**
     * 单条目 view holder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * 设备状态 在线/离线
         */
        private TextView devStatus;
        /**
         * 条目中间 文字
         */
        private TextView centerText;
        /**
         * 计时 图标
         */
        private ImageView timeIcon;
        /**
         * 封面图片
         */
        private SimpleDraweeView cover;
        /**
         * 标题
         */
        private TextView title;
        /**
         * 副标题
         */
        private TextView subtitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.img);
            centerText = (TextView) itemView.findViewById(R.id.txt_center);
            timeIcon = (ImageView) itemView.findViewById(R.id.img_time);
            devStatus = (TextView) itemView.findViewById(R.id.txt_dev_status);
            subtitle = (TextView) itemView.findViewById(R.id.txt_subtitle);
            title = (TextView) itemView.findViewById(R.id.txt_title);
        }

        /**
         * Collapses the row instead of removing it. A hidden row keeps its position but takes 0 by
         * 0 space, while a shown row is 77dp tall and full width. The params are set back so the
         * new size is laid out.
         */
        public void setItemVisible(boolean visible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                params.height = DensityUtil.dip2px(context, 77);
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    /**
     * 单条目点击事件 callback
     */
    public interface OnItemClickListener {
        /**
         * Receives the bind-time position and the entry at that index.
         */
        void onItemClick(View view, int position, TriggerDevice device);
    }

    /**
     * 单条目长按事件 callback
     */
    public interface OnItemLongClickListener {
        /**
         * Called only after the user confirms deletion in the dialog, not on the long press
         * itself.
         */
        void onItemLongClick(View view, int position, TriggerDevice device);
    }

}

/*
 * Shows each timed arming schedule as a row with its time range, repeat days and an on/off switch.
 * For each row the start and end scenes are read, the value of the first condition of the first
 * trigger device of the first rule is taken, and TSceneUtil turns it into hour-minute and week
 * text. Switch changes and row clicks call listeners set on the adapter directly, so both must be
 * set before the user can touch a row.
 */
package com.lorvelia.smarthome.main.security;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.defence.TRule;
import com.lorvelia.smarthome.net.entity.defence.TScene;
import com.lorvelia.smarthome.net.entity.defence.TSceneUtil;
import com.lorvelia.smarthome.net.entity.defence.TimingDefenceScene;
import com.lorvelia.smarthome.ui.custom.CustomSwitch;

import java.util.List;

public class TimingListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so later changes the caller makes to this list appear after a notify
     * call.
     */
    private List<TimingDefenceScene> scenes;
    private LayoutInflater inflater;
    ItemClickListener itemClickListener;
    CheckChangeListener checkChangeListener;

    public interface ItemClickListener {
        /**
         * Receives the clicked view, the position captured at bind time and the schedule bound to
         * that row.
         */
        void onItemClick(View v, int position, TimingDefenceScene scene);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CheckChangeListener{

        /**
         * isSecurity carries the switch's new checked state.
         */
        void onCheckChange(CustomSwitch customSwitch, boolean isSecurity, TimingDefenceScene scene);
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public TimingListAdapter(Context context, List<TimingDefenceScene> data){
        this.scenes = data;
        inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the row's root are not applied
        // from its parent.
        View view = inflater.inflate(R.layout.item_timing_defence, null);
        return new ItemViewHolder(view);
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
       final TimingDefenceScene timingDefenceScene = scenes.get(position);
        TScene start = timingDefenceScene.getStart();
        TScene end = timingDefenceScene.getEnd();
        // All four must be non-null before any time is read; otherwise the row shows the unknown
        // labels with an unchecked, disabled switch.
        if (start != null && end != null&&start.getSceneData()!=null&&end.getSceneData()!=null) {
            List<TRule> startConditionList = start.getSceneData().getRuleList();
            List<TRule> endConditionList = end.getSceneData().getRuleList();
            // Any missing list element or failed conversion in this block goes to the catch,
            // giving the same unknown row as missing scenes; an empty rule list is one example.
            try {
                // The end scene supplies only the end time; the repeat-day text comes from the
                // start scene alone.
                String startTime = TSceneUtil.getHoureMinute(startConditionList.get(0).
                        getTriggerDevices().get(0).getConditionList().get(0).getValue());
                String endTime = TSceneUtil.getHoureMinute(endConditionList.get(0).
                        getTriggerDevices().get(0).getConditionList().get(0).getValue());
                String weekSt = TSceneUtil.getWeekStr(startConditionList.get(0).
                        getTriggerDevices().get(0).getConditionList().get(0).getValue());
                // Empty results fall back: an empty time shows 00:00, and empty week text shows
                // the one-time label.
                String startTimeSh = TextUtils.isEmpty(startTime) ? "00:00" : startTime;
                String endTimeSh = TextUtils.isEmpty(endTime) ? "00:00" : endTime;
                String dayStr = TextUtils.isEmpty(weekSt) ? "一次" : weekSt;
                holder.timeText.setText(startTimeSh + "-" + endTimeSh);
                holder.dayText.setText(dayStr);
                // The switch is re-enabled here because a recycled holder may have been disabled
                // by an earlier unknown row.
                holder.switchView.setEnabled(true);
                // The switch follows only the start scene's enable flag: 0 shows it off, and any
                // other value shows it on.
                if (start.getSceneData().getSceneEnable()==0){
                    holder.switchView.setOnlyCheck(false);
                }else {
                    holder.switchView.setOnlyCheck(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.timeText.setText("未知时间");
                holder.dayText.setText("未知");
                holder.switchView.setOnlyCheck(false);
                holder.switchView.setEnabled(false);
            }
        } else {
            holder.timeText.setText("未知时间");
            holder.dayText.setText("未知");
            holder.switchView.setOnlyCheck(false);
            holder.switchView.setEnabled(false);
        }

        // Both listeners are set again on every bind, so a recycled holder reports the schedule
        // now bound to it.
        holder.switchView.setCheckChangeListener(new CustomSwitch.CheckChangeListener() {
            @Override
            public void onCheckChange(boolean isCheck) {
                checkChangeListener.onCheckChange(holder.switchView,isCheck,timingDefenceScene);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at this bind, not looked up at click time.
                itemClickListener.onItemClick(v,position,timingDefenceScene);
            }
        });

    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    /**
     * Caches the time, day and switch views of one row; each id must exist in item_timing_defence
     * or the lookup yields null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        private TextView timeText;
        CustomSwitch switchView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.txt_timing_hour);
            dayText = (TextView) itemView.findViewById(R.id.txt_timing_day);
            switchView = (CustomSwitch) itemView.findViewById(R.id.switch_timing_state);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}

/*
 * Shows the heater's two reservation slots as a fixed two-row list built from an untyped status
 * map. Each row takes its running flag, hour, minute and temperature from the keys r1… for
 * position 0 and r2… for position 1. The running flag sets the switch, and the switch state
 * decides whether real values or dashes are shown. Each bind attaches a fresh ItemClickListener
 * for row taps and a CheckChangeListener that passes switch changes to the presenter's placeOrder.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.waterheater.presenter.HeaterPresenter;
import com.lorvelia.smarthome.ui.custom.CustomSwitch;

import java.util.Map;

public class TWaterHeaterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    /**
     * Read by key during binding; the map is not copied, so changes to it appear on the next bind.
     */
    private Map statusMap;
    /**
     * Package-private so ItemClickListener can reach it; it may stay null.
     */
    OrderItemListener  itemClickListener;      //该接口回调item的click事件
    private String temp1Text;
    private String temp2Text;
    /**
     * Package-private so CheckChangeListener can call placeOrder.
     */
    HeaterPresenter presenter;

    public TWaterHeaterRecyclerViewAdapter(Context context, Map statusMap, HeaterPresenter presenter){
        this.context = context;
        this.statusMap = statusMap;
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OrderItemListener orderItemListener){
        this.itemClickListener = orderItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_water_heater_recycler_view, parent, false);
        return new OrderViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new ItemClickListener(this,position));

        //绑定预约item
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        if (position == 0) {
            orderViewHolder.numView.setText("预约一");
            // The map must hold a Boolean under this key, because the cast unboxes it.
            boolean isRunning = (boolean)statusMap.get("r1Runing");
            if (isRunning){
                orderViewHolder.switchView.setOnlyCheck(true);
            }else{
                orderViewHolder.switchView.setOnlyCheck(false);
            }
            String houre = statusMap.get("r1TimeHH") + "";
            String min = statusMap.get("r1TimeMM") + "";
            if (isRunning){
                // Pads a single digit, so "5" becomes "05"; an idle slot shows "--:--" instead.
                houre = (houre.length() == 1) ? "0" + houre : houre;
                min = (min.length() == 1) ? "0" + min : min;
            }else{
                houre = "--";
                min = "--";
            }

            orderViewHolder.timeView.setText(houre + ":" + min);
            // The switch was just set from isRunning, so the temperature is shown only for a
            // running slot.
            if (orderViewHolder.switchView.isChecked()){
                temp1Text = statusMap.get("r1Temp") + "℃";
            }else{
                temp1Text = "--℃";
            }
            orderViewHolder.tempView.setText(temp1Text);
        } else {
            orderViewHolder.numView.setText("预约二");
            boolean isRunning2 = (boolean)statusMap.get("r2Runing");
            if (isRunning2){
                orderViewHolder.switchView.setOnlyCheck(true);
            }else{
                orderViewHolder.switchView.setOnlyCheck(false);
            }
            String houre2 = statusMap.get("r2TimeHH") + "";
            String min2 = statusMap.get("r2TimeMM") + "";
            if (isRunning2){
                houre2 = (houre2.length() == 1) ? "0" + houre2 : houre2;
                min2 = (min2.length() == 1) ? "0" + min2 : min2;
            }else{
                houre2 = "--";
                min2 = "--";
            }

            orderViewHolder.timeView.setText(houre2 + ":" + min2);
            if (orderViewHolder.switchView.isChecked()){
                temp2Text = statusMap.get("r2Temp") + "℃";
            }else{
                temp2Text = "--℃";
            }
            orderViewHolder.tempView.setText(temp2Text);
        }
        // Attached last, after the switch state for this row has been set.
        orderViewHolder.switchView.setCheckChangeListener(new CheckChangeListener(this,position));

    }

    @Override
    public int getItemCount() {
        // Always two rows, so position is only ever 0 or 1.
        return 2;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView numView;
        /**
         * Public so the activity's stored holder can be updated by OrderCallback and
         * WaterHeaterLayoutListener.
         */
        public TextView timeView;
        public TextView tempView;
        public CustomSwitch switchView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            numView = (TextView) itemView.findViewById(R.id.tv_water_heater_item_num);
            timeView = (TextView) itemView.findViewById(R.id.tv_water_heater_item_time);
            tempView = (TextView) itemView.findViewById(R.id.tv_water_heater_item_temp);
            switchView = (CustomSwitch) itemView.findViewById(R.id.switch_water_heater);
        }
    } 
    /**
     * 定义要给回接口回调item中点击事件
     */
    public interface OrderItemListener {
        /**
         * Receives the tapped row view and its position, 0 or 1.
         */
        void onItemClick(View view,int postion);
    }
}

/*
 * Binds the device list to a RecyclerView, one row per TDevice. On each bind it looks up the first
 * SubDevice with the same sn in the shared database. From it the row takes its icon, its status
 * text, whether a control switch appears, and which click listeners get attached. Click,
 * long-click and settings taps are handled by small listener classes. Those classes read the
 * package-private devices list and listener fields at event time. Switch toggles come back through
 * sendControlCommand, which serialises the arguments to JSON for DeviceApi.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TControllArgs;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.custom.SwitchButton;
import com.lorvelia.smarthome.util.common.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新设备列表适配器.
 */
public class TNewDeviceAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, and is read directly by the row listener classes
     * when an event fires.
     */
    List<TDevice> devices;
    /**
     * Receives row taps through DeviceClickListener and DeviceDefaultClickListener.
     */
    OnItemClickListener settingListener;
    /**
     * Receives offline-tip taps through DeviceSettingClickListener.
     */
    OnSettingClickListener actionListener;
    OnItemLongClickListener itemLongClickListener;
    private Context context;
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    public TNewDeviceAdapter(Context context, List<TDevice> list) {
        this.devices = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.settingListener = clickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    public void setSettingClickListener(OnSettingClickListener clickListener) {
        this.actionListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes are not applied
        // against the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_dev_list_new, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only holder factory, whatever the
        // view type.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        if (!isValidPosition(position, devices)) return;
        TDevice device = devices.get(position);

        // Runs a database query on every bind. change2ShareDb is called before getLiteOrm so the
        // query reads the shared database.
        QueryBuilder<SubDevice> deviceQuery = new QueryBuilder<>(SubDevice.class).where("sn = ?", device.getSn());
        TApplication.change2ShareDb();
        List<SubDevice> subDevices = TApplication.getLiteOrm().query(deviceQuery);
        // When several SubDevice records share the sn, only the first returned is used; with none,
        // subDevice is null.
        final SubDevice subDevice = (subDevices != null && subDevices.size() > 0) ? subDevices.get(0) : null;

        holder.devName.setText(device.getDevname());
        // Icon priority is the device cover, then the SubDevice display icon, then its plain icon.
        // With no cover and no SubDevice, this call sets no image.
        if (!TextUtils.isEmpty(device.getCover())) {
            holder.icon.setImageURI(Uri.parse(device.getCover()));
        } else if (subDevice != null) {
            if (TextUtils.isEmpty(subDevice.getDisplayIcon())) {
                holder.icon.setImageURI(Uri.parse(subDevice.getIcon()));
            } else {
                holder.icon.setImageURI(Uri.parse(subDevice.getDisplayIcon()));
            }
        }

        // A device flagged new shows the new marker; otherwise the marker is removed from the
        // recycled row.
        if (device.isNew()) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }

        // Only a top value of exactly 1 shows the pinned marker.
        if (device.getTop() == 1) {
            holder.topIcon.setVisibility(View.VISIBLE);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }

//      控制面板设备没有状态显示
        if (subDevice != null && (subDevice.getDevtype() == 4 || subDevice.getDevtype() == 5)) {
            holder.stateText.setVisibility(View.GONE);
            holder.offlineTip.setVisibility(View.GONE);
        } else {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.offlineTip.setVisibility(View.GONE);
        }
        // Any online value other than 1 counts as offline. The offline text is written even where
        // devtype 4 or 5 hid the state text above, and the switch is replaced by the arrow.
        if (device.getOnline() != 1) {
            holder.stateText.setText(context.getResources().getString(R.string.device_offline));
            holder.offlineTip.setVisibility(View.VISIBLE);
            holder.switchButton.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.offlineTip.setVisibility(View.GONE);
            if (subDevice != null) {
                // Devtype 2 always shows the running text. Devtypes not listed here, when a
                // SubDevice exists, leave the state text as this call found it.
                if (subDevice.getDevtype() == 2) {
                    holder.stateText.setText(context.getResources().getString(R.string.gateway_runing));
                } else if (subDevice.getDevtype() == 0) {
                    if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
                        // A message equal to the protecting string is shown as is, whatever the
                        // zigbee type.
                        if (TextUtils.equals(device.getDeviceListMsg(), context.getResources().getString(R.string.device_protecting))) {
                            holder.stateText.setText(device.getDeviceListMsg());
                        } else {
                            if (device.getZigbee_type() == 0) {
                                holder.stateText.setText(device.getDeviceListMsg());
                            } else {
                                // For a non-zero zigbee type with message M and date time D, the
                                // text becomes D followed by three spaces and M.
                                holder.stateText.setText(device.getDateTime() + "   " + device.getDeviceListMsg());
                            }
                        }
                    } else {
                        // With no message, zigbee type 0 shows the unknown text and any other type
                        // shows the protecting text.
                        if (device.getZigbee_type() == 0) {
                            holder.stateText.setText(context.getResources().getString(R.string.device_unknow_status));
                        } else {
                            holder.stateText.setText(context.getResources().getString(R.string.device_protecting));
                        }
                    }
                } else if (subDevice.getDevtype() == 6
                        || subDevice.getDevtype() == 7
                        || subDevice.getDevtype() == 8
                        || subDevice.getDevtype() == 9) {
                    if (TextUtils.isEmpty(device.getDeviceListMsg())) {
                        holder.stateText.setText(context.getResources().getString(R.string.device_unknow_status));
                        // The unknown text is also written back into the device, so later binds of
                        // this device take the non-empty branch.
                        device.setDeviceListMsg(context.getResources().getString(R.string.device_unknow_status));
                    } else {
                        holder.stateText.setText(device.getDeviceListMsg());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
                    holder.stateText.setText(device.getDeviceListMsg());
                } else {
                    holder.stateText.setText(context.getResources().getString(R.string.device_unknow_status));
                }
            }

            // The switch appears only for online devices whose SubDevice has hascontrol 1; all
            // others show the arrow.
            if (subDevice != null && subDevice.getHascontrol() == 1) {
                holder.switchButton.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.GONE);
                // An on value of 0 means off, and any other value means on. The state is applied
                // before this row's listener is attached.
                if (device.getOn() == 0) {  //关闭
                    holder.switchButton.setCheckedImmediatelyNoEvent(false);
                } else {
                    holder.switchButton.setCheckedImmediatelyNoEvent(true);
                }
                // A new DeviceSwitchListener is bound to this row's device and SubDevice each time
                // the row is bound.
                holder.switchButton.setOnCheckedChangeListener(new DeviceSwitchListener(this, subDevice, device));
            } else {
                holder.switchButton.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
        }

        // The listener variant depends on whether a SubDevice matched. The position captured here
        // is checked again against the list when the click happens.
        if (subDevice != null) {
            holder.rootView.setOnClickListener(new DeviceClickListener(this, position, subDevice));
        } else {
            holder.rootView.setOnClickListener(new DeviceDefaultClickListener(this, position));
        }

        if (subDevice != null) {
            holder.rootView.setOnLongClickListener(new DeviceLongClickListener(this, position, subDevice));
        } else {
            holder.rootView.setOnLongClickListener(new DeviceDefaultLongClickListener(this, position));
        }

        // Bound on every row, so a null SubDevice can reach the settings listener.
        holder.offlineTip.setOnClickListener(new DeviceSettingClickListener(this, position, subDevice));
    }

    /**
     * 发送控制命令指令
     *
     * @param controllArgs 控制命令参数
     */
    void sendControlCommand(TControllArgs controllArgs) {
        DeviceApi deviceApi = new DeviceApi();
        // The controlDevice call receives the control arguments as a JSON string produced by
        // GsonUtils.
        deviceApi.controlDevice(GsonUtils.toJson(controllArgs), new ControlResultCallback(this));
    }

    /**
     * True only for a non-null, non-empty list and an index from 0 to size minus 1; for a list of
     * 3, positions 0, 1 and 2.
     */
    boolean isValidPosition(int position, List list) {
        return list != null && list.size() != 0 && position >= 0 && position <= list.size() - 1;
    }

    /**
     * Looks up all row views once per holder, so binding reuses the references instead of calling
     * findViewById again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView stateText;
        private SimpleDraweeView icon;
        private ImageView newIcon;
        private ImageView topIcon;
        private TextView devName;
        private ImageView arrowIcon;
        private RelativeLayout contentLayout;
        private ImageView subIcon;
        private ImageView addIcon;
        private ImageView powerIcon;
        private TextView offlineTip;
        private SwitchButton switchButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            stateText = (TextView) itemView.findViewById(R.id.tv_item_dev_list_new_state);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_dev_list_new_icon);
            newIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_newicon);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_top);
            devName = (TextView) itemView.findViewById(R.id.tv_item_dev_list_new_devname);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_arr);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_dev_list_new);
            subIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_sub);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_add);
            powerIcon = (ImageView) itemView.findViewById(R.id.iv_item_dev_list_new_power);
            offlineTip = (TextView) itemView.findViewById(R.id.tv_item_dev_list_offline_tip);
            switchButton = (SwitchButton) itemView.findViewById(R.id.switch_device);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike isValidPosition, this needs devices to be non-null.
        return devices.size();
    }

    /**
     * 用于删除item的时候交互
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, TDevice device, SubDevice subDevice);
    }

    /**
     * Receives row taps. The SubDevice is null when no record with the device's sn exists in the
     * shared database.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, TDevice device, SubDevice subDevice);
    }

    /**
     * Receives taps on the offline tip, with the row's device and possibly null SubDevice.
     */
    public interface OnSettingClickListener {
        void onSettingClick(int position, TDevice device, SubDevice subDevice);
    }
}

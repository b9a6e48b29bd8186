/*
 * Binds router device rows for one of two lists, chosen by which constructor list is non-null. The
 * connected list takes priority, otherwise the blacklist is shown, and with both null the list is
 * empty. Every row uses the same item layout, and bindItemView shows or hides its views according
 * to the mode. Row clicks go to small listener objects that receive this adapter, the position and
 * the item. The three callback fields are set by the owner through the setters.
 */
package com.lorvelia.smarthome.router;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.router.TConnectDevice;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevice;

import java.util.List;

public class TDeviceManageAdapter extends RecyclerView.Adapter {
    /**
     * Non-null only in online mode. The list is read by reference, so the owner's changes appear
     * after a notify call.
     */
    private List<TConnectDevice> connectDevices;
    private List<TForbiddenDevice> forbiddenDevices;
    /**
     * Package-private callback fields set through the setters below. The fragment sets only the
     * ones for its mode, so the others stay null.
     */
    ForbiddenDeviceRemoveListener forbiddenRemoveListener;
    ConnectDeviceClickListener connectClickListener;
    ConnectDeviceBlockListener blockListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder from
        // createItemViewHolder.
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setForbiddenRemoveListener(ForbiddenDeviceRemoveListener removeListener) {
        this.forbiddenRemoveListener = removeListener;
    }

    public void setConnectClickListener(ConnectDeviceClickListener listener) {
        this.connectClickListener = listener;
    }

    public void setBlockListener(ConnectDeviceBlockListener blockListener) {
        this.blockListener = blockListener;
    }

    public interface ForbiddenDeviceRemoveListener {
        void onForbiddenDeviceRemove(View view, int position, TForbiddenDevice item);
    }

    public interface ConnectDeviceClickListener {
        void onConnectDeviceClick(View view, int position, TConnectDevice item);
    }

    public interface ConnectDeviceBlockListener {

        void onConnectDeviceBlock(View view, int position, TConnectDevice item);
    }

    public TDeviceManageAdapter(List<TConnectDevice> connecteds, List<TForbiddenDevice> forbiddens) {
        this.connectDevices = connecteds;
        this.forbiddenDevices = forbiddens;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_manage, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }


    public void bindItemView(ItemViewHolder viewHolder, final int position) {
        // The connected list wins whenever it is non-null, even if the blacklist is also set.
        if (connectDevices != null) {
            TConnectDevice data = this.connectDevices.get(position);
            // The icon is chosen by case-sensitive substring match, and the first match wins. For
            // example, "IOS-box" gets the general icon, and any name containing "pc" gets the
            // Windows icon. A null host name gets the general icon.
            if (data.getHostName() == null) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_general);
            } else if (data.getHostName().contains("ios") || data.getHostName().contains("iphone") || data.getHostName().contains("iPhone")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_ios);
            } else if (data.getHostName().contains("android") || data.getHostName().contains("Android")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_android);
            } else if (data.getHostName().contains("windows") || data.getHostName().contains("pc")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_windows);
            } else {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_general);
            }
            if (data.isSelf()) {
                //本设备
                viewHolder.myDeviceLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.myDeviceLabel.setVisibility(View.GONE);
            }
            // The name falls back from nickname to host name to a fixed unknown-device label;
            // TextUtils.isEmpty treats null and "" alike.
            if (!TextUtils.isEmpty(data.getNickName())) {
                viewHolder.deviceNameText.setText(data.getNickName() + "");
            } else if (!TextUtils.isEmpty(data.getHostName())) {
                viewHolder.deviceNameText.setText(data.getHostName() + "");
            } else {
                viewHolder.deviceNameText.setText("未知设备");
            }
            // Only ethernet, ath0 and ath1 change these two views. Any other connect type leaves
            // them as the holder's last bind set them.
            if ("ethernet".equals(data.getConnectType())) {
                viewHolder.localConnectText.setVisibility(View.VISIBLE);
                viewHolder.connectTypeText.setVisibility(View.GONE);
            } else if ("ath0".equals(data.getConnectType())) {
                viewHolder.localConnectText.setVisibility(View.GONE);
                viewHolder.connectTypeText.setVisibility(View.VISIBLE);
                viewHolder.connectTypeText.setText("2.4G");
            } else if ("ath1".equals(data.getConnectType())) {
                viewHolder.localConnectText.setVisibility(View.GONE);
                viewHolder.connectTypeText.setVisibility(View.VISIBLE);
                viewHolder.connectTypeText.setText("5G");
            }

            // The block action is hidden for wired devices and for the entry marked as self.
            if ("ethernet".equals(data.getConnectType()) || data.isSelf()) {
                viewHolder.setBlackText.setVisibility(View.GONE);
            } else {
                viewHolder.setBlackText.setVisibility(View.VISIBLE);
            }
            // The fully qualified name selects the package-level ConnectDeviceClickListener class,
            // not this adapter's nested interface of the same name.
            viewHolder.setBlackText.setOnClickListener(new com.lorvelia.smarthome.router.ConnectDeviceClickListener(this, position, data));
            // Speed strings are parsed by unit suffix. "12.5KBps" gives 12.5KB/s, and "1MBps"
            // gives 1.0MB/s because the double prints with a decimal. A string with neither suffix
            // keeps speed at "0" and shows 0KB/s.
            String damagePrefix = "KB/s";
            if (!TextUtils.isEmpty(data.getUploadSpeed())) {
                String speed = "0";
                if (data.getUploadSpeed().contains("KBps")) {
                    speed = data.getUploadSpeed().split("KBps")[0];
                    damagePrefix = "KB/s";
                } else if (data.getUploadSpeed().contains("MBps")) {
                    speed = data.getUploadSpeed().split("MBps")[0];
                    damagePrefix = "MB/s";
                }
                double s = Double.parseDouble(speed);
                if (s > 0) {
                    viewHolder.uploadSpeedText.setText(s + damagePrefix);
                } else {
                    viewHolder.uploadSpeedText.setText("0" + damagePrefix);
                }
                if (data.getUploadSpeed().equals("0")) {
                    viewHolder.uploadSpeedText.setText("0" + damagePrefix);
                }
            } else {
                // A null or empty speed shows 0KB/s.
                viewHolder.uploadSpeedText.setText(0 + "KB/s");
            }
            // Reset so the download label does not inherit MB/s from the upload value.
            damagePrefix = "KB/s";
            if (!TextUtils.isEmpty(data.getDownloadSpeed())) {
                String speed = "0";
                if (data.getDownloadSpeed().contains("KBps")) {
                    speed = data.getDownloadSpeed().split("KBps")[0];
                    damagePrefix = "KB/s";
                } else if (data.getDownloadSpeed().contains("MBps")) {
                    speed = data.getDownloadSpeed().split("MBps")[0];
                    damagePrefix = "MB/s";
                }
                double s = Double.parseDouble(speed);
                if (s > 0) {
                    viewHolder.downloadSpeedText.setText(s + damagePrefix);
                } else {
                    viewHolder.downloadSpeedText.setText("0" + damagePrefix);
                }
                if (data.getDownloadSpeed().equals("0")) {
                    viewHolder.downloadSpeedText.setText("0" + damagePrefix);
                }
            } else {
                viewHolder.downloadSpeedText.setText(0 + "KB/s");
            }
            // These blacklist-only views stay hidden in online mode; the blacklist branch shows
            // them instead.
            viewHolder.macAddressText.setVisibility(View.GONE);
            viewHolder.removeBlackText.setVisibility(View.GONE);

            // Tapping the row body hands this row's position and device to the row action
            // listener.
            viewHolder.contentPanel.setOnClickListener(new ConnectDeviceActionListener(this, position, data));
        } else if (forbiddenDevices != null) {
            // Same icon rules as above, applied to the blacklist host; a null host gets the general icon.
            TForbiddenDevice data = forbiddenDevices.get(position);
            if (data.getHost() == null) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_general);
            } else if (data.getHost().contains("ios") || data.getHost().contains("iphone") || data.getHost().contains("iPhone")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_ios);
            } else if (data.getHost().contains("android") || data.getHost().contains("Android")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_android);
            } else if (data.getHost().contains("windows") || data.getHost().contains("pc")) {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_windows);
            } else {
                viewHolder.deviceIcon.setBackgroundResource(R.mipmap.pic_system_general);
            }
            if (!TextUtils.isEmpty(data.getHost())) {
                viewHolder.deviceNameText.setText(data.getHost());
            } else {
                viewHolder.deviceNameText.setText("未知设备");
            }
            // Speed, connection and self views are hidden and the MAC is shown instead; only the
            // host and MAC are read for blacklist rows.
            viewHolder.setBlackText.setVisibility(View.GONE);
            viewHolder.myDeviceLabel.setVisibility(View.GONE);
            viewHolder.connectTypeText.setVisibility(View.GONE);
            viewHolder.localConnectText.setVisibility(View.GONE);
            viewHolder.uploadSpeedText.setVisibility(View.GONE);
            viewHolder.downloadSpeedText.setVisibility(View.GONE);

            viewHolder.macAddressText.setVisibility(View.VISIBLE);
            viewHolder.macAddressText.setText(data.getMacAddress());
            viewHolder.removeBlackText.setVisibility(View.VISIBLE);
            // The remove action gets this row's position and entry, which the fragment later uses
            // to index forbiddenDevices.
            viewHolder.removeBlackText.setOnClickListener(new ForbiddenDeviceClickListener(this, position, data));
        }
    }


    @Override
    public int getItemCount() {
        // Uses the same precedence as bindItemView, so the count always matches the list the rows
        // are read from.
        if (connectDevices != null) {
            return connectDevices.size();
        } else if (forbiddenDevices != null) {
            return forbiddenDevices.size();
        }
        return 0;
    }


    /**
     * Holds the item layout's views, each looked up once when the holder is built.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentPanel;
        private SimpleDraweeView deviceIcon;
        private TextView myDeviceLabel;
        private TextView deviceNameText;
        private TextView connectTypeText;
        private TextView localConnectText;
        private TextView uploadSpeedText;
        private TextView downloadSpeedText;
        private TextView macAddressText;
        private TextView removeBlackText;
        private TextView setBlackText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            new ImageView(itemView.getContext());
            contentPanel = (RelativeLayout) itemView.findViewById(R.id.contentPanel);
            // Only the background of this Fresco view is set in bindItemView.
            deviceIcon = (SimpleDraweeView) itemView.findViewById(R.id.image_device_icon);
            myDeviceLabel = (TextView) itemView.findViewById(R.id.txt_my_device);
            deviceNameText = (TextView) itemView.findViewById(R.id.txt_dev_name);
            connectTypeText = (TextView) itemView.findViewById(R.id.txt_connect_type);
            localConnectText = (TextView) itemView.findViewById(R.id.txt_connect_local);
            uploadSpeedText = (TextView) itemView.findViewById(R.id.txt_upload_speed);
            downloadSpeedText = (TextView) itemView.findViewById(R.id.txt_download_speed);
            macAddressText = (TextView) itemView.findViewById(R.id.txt_mac_address);
            removeBlackText = (TextView) itemView.findViewById(R.id.txt_remove_black);
            setBlackText = (TextView) itemView.findViewById(R.id.txt_set_black);

        }
    }

}

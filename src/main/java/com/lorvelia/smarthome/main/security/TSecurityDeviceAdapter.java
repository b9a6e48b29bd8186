/*
 * Lists security devices in a RecyclerView, one row per device. Each bind looks up, through
 * LiteOrm, the SubDevice rows whose sn equals the device's sn, and uses the first match, if any,
 * to choose the row's icon, its status text and which click listener it gets. The constructor and
 * every bind call TApplication.change2ShareDb before fetching the LiteOrm instance, so each query
 * goes through whatever instance TApplication returns after that call. itemClickListener holds the
 * callback set through setItemClickListener.
 */
package com.lorvelia.smarthome.main.security;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.List;

public class TSecurityDeviceAdapter extends RecyclerView.Adapter {
	List<TDevice> devices;
	private Context context;
	private LayoutInflater inflater;
	OnItemClickListener itemClickListener;
	private LiteOrm liteOrm;

	public TSecurityDeviceAdapter(Context context, List<TDevice> devices) {
		this.devices = devices;
		inflater = LayoutInflater.from(context);
		this.context = context;
		TApplication.change2ShareDb();
		liteOrm = TApplication.getLiteOrm();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return createItemViewHolder(parent, viewtype);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, TDevice device, SubDevice subDevice);
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewtype) {
		View view = inflater.inflate(R.layout.item_dev_list_new, null);
		ItemViewHolder holder = new ItemViewHolder(view);
		return holder;
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView stateText;
		private SimpleDraweeView icon;
		private TextView devName;
		private TextView offlineTip;
		private ImageView topIcon;

		private ImageView newIcon;
		private View root;

		public ItemViewHolder(View view) {
			super(view);
			root = view;
			stateText = (TextView) view.findViewById(R.id.tv_item_dev_list_new_state);
			icon = (SimpleDraweeView) view.findViewById(R.id.iv_item_dev_list_new_icon);
			newIcon = (ImageView) view.findViewById(R.id.iv_item_dev_list_new_newicon);
			topIcon = (ImageView) view.findViewById(R.id.iv_item_dev_list_new_top);
			devName = (TextView) view.findViewById(R.id.tv_item_dev_list_new_devname);
			offlineTip = (TextView) view.findViewById(R.id.tv_item_dev_list_offline_tip);
		}
	}

	public void bindItemView(ItemViewHolder holder, final int position) {
		TApplication.change2ShareDb();
		liteOrm = TApplication.getLiteOrm();

		// Out-of-range positions or an empty list leave the row as it was and return before any
		// query.
		if (devices == null || devices.size() <= 0 || position >= devices.size() || position < 0)
			return;
		TDevice device = devices.get(position);
		// There is one query per bind; when several rows share the sn, only the first is used.
		QueryBuilder<SubDevice> qb = new QueryBuilder<SubDevice>(SubDevice.class).where("sn = ?", device.getSn());
		List<SubDevice> subDevices = liteOrm.query(qb);
		SubDevice subDevice = null;
		if (subDevices != null && subDevices.size() > 0) {
			subDevice = subDevices.get(0);
		}
		holder.devName.setText(device.getDevname());
		// A non-empty cover URL wins; otherwise the SubDevice's display icon is used, falling back
		// to its plain icon when the display icon is empty. With neither a cover nor a SubDevice,
		// no image is set.
		if (!TextUtils.isEmpty(device.getCover())) {
			holder.icon.setImageURI(Uri.parse(device.getCover()));
		} else if (subDevice != null) {
			if (TextUtils.isEmpty(subDevice.getDisplayIcon()))
				holder.icon.setImageURI(Uri.parse(subDevice.getIcon()));
			else
				holder.icon.setImageURI(Uri.parse(subDevice.getDisplayIcon()));
		}
		holder.offlineTip.setVisibility(View.GONE);
		if (subDevice != null) {
			// With a SubDevice, a message equal to the device_protecting string is shown alone,
			// any other message gets getDateTime plus three spaces in front, and no message shows
			// device_protecting. Without a SubDevice, the message or "未知状态" is shown.
			if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
				if (TextUtils.equals(device.getDeviceListMsg(), context.getResources().getText(R.string.device_protecting))) {
					holder.stateText.setText(device.getDeviceListMsg());
				} else {
					holder.stateText.setText(device.getDateTime() + "   " + device.getDeviceListMsg());
				}
			} else {
				holder.stateText.setText(context.getResources().getText(R.string.device_protecting));
			}
		} else {
			if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
				holder.stateText.setText(device.getDeviceListMsg());
			} else {
				holder.stateText.setText("未知状态");
			}
		}
		// Rows with a SubDevice get a listener carrying it; other rows get one carrying only the
		// position.
		if (subDevice != null) {
			holder.root.setOnClickListener(new DeviceItemClickListener(this, position, subDevice));
		} else {
			holder.root.setOnClickListener(new DeviceIndexClickListener(this, position));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemView((ItemViewHolder) holder, position);
	}

	boolean isUpdateClick(int index, List<TDevice> data) {
		// This is true only for an index inside non-empty data: with three items, 2 passes and 3
		// fails.
		if (data == null || data.size() == 0 || index < 0 || index > data.size() - 1) {
			return false;
		}
		return true;
	}

	@Override
	public int getItemCount() {
		return devices.size();
	}

}

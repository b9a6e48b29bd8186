/*
 * Binds the selectable devices to rows showing an icon, a name prefixed by the room, an offline
 * marker and an arrow. It gives each row a DeviceItemClickListener for its position. The list
 * passed in is held by reference, so the activity's changes appear after notifyDataSetChanged. The
 * scene type only affects the arrow icon.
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
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.List;

public class TSceneSelectDeviceAdapter extends RecyclerView.Adapter
{

    public interface OnItemClickListener
    {
        /**
         * Receives the clicked row view, its position and the device at that position.
         */
        void onItemClick(View source, int position, TDevice device);
    }

    /**
     * The same list object the activity filled, including the timed-execution entry at index 0.
     */
    List<TDevice> devices;

    OnItemClickListener listener;

    private LayoutInflater inflater;
    /**
     * Set by the activity before it refreshes the adapter; only the value 2 changes how rows look.
     */
    private int sceneType;

    public void setSceneType(int sceneType)
    {
        this.sceneType = sceneType;
    }


    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public TSceneSelectDeviceAdapter(List<TDevice> list, Context context)
    {
        devices = list;
        inflater = LayoutInflater.from(context);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private SimpleDraweeView iconView;
        private ImageView arrowView;
        private TextView nameView;
        private TextView statusView;

        private View rootView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            rootView = itemView;
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.image_device_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_dev_name);
            arrowView = (ImageView) itemView.findViewById(R.id.img_arrow);
            statusView = (TextView) itemView.findViewById(R.id.txt_dev_status);
        }
    }

    /**
     * Every row uses the same item layout, so viewType is ignored.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = inflater.inflate(R.layout.item_scene_select_device, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public void bindItemView(ItemViewHolder holder, final int position)
    {
        TDevice device = devices.get(position);

        // In scene type 2, the timed-execution row gets a check icon and every other row a next
        // arrow. In other types the arrow is left as inflated.
        if(sceneType == 2){
            if(TextUtils.equals("定时执行",device.getDevname())){
                holder.arrowView.setImageResource(R.mipmap.icon_check);
            }else{
                holder.arrowView.setImageResource(R.mipmap.icon_next);
            }
        }

        // The timed-execution entry is matched by name and gets a fixed timing icon, so its cover
        // value is never used. Other rows load their cover as a URI when it is non-empty.
        if(TextUtils.equals("定时执行",device.getDevname())){
            holder.iconView.setImageResource(R.mipmap.icon_condition_timing);
        }else if (!TextUtils.isEmpty(device.getCover()))
        {
            holder.iconView.setImageURI(Uri.parse(device.getCover()));
        }

        // The offline marker shows only for devices with a non-zero devid whose online value is 0;
        // every other row hides it.
        if (device.getDevid() != 0)
        {
            if (device.getOnline() == 0)
            {
                holder.statusView.setVisibility(View.VISIBLE);
            } else
            {
                holder.statusView.setVisibility(View.GONE);
            }
        } else
        {
            holder.statusView.setVisibility(View.GONE);
        }

        // Row 0 is the timed-execution entry and shows its bare name. Other rows prefix the room
        // in brackets.
        if (position == 0)
        {
            holder.nameView.setText(device.getDevname());
        } else
        {
            SpannableStringBuilder builder = new SpannableStringBuilder("[" + device.getRoomName() + "]" + device.getDevname());
            // The coloured span covers the room name plus its two brackets; for room "Hall" and
            // name "Lamp", the text "[Hall]Lamp" gets length 6, which colours "[Hall]".
            int length = device.getRoomName().length() + 2;
            builder.setSpan(new ForegroundColorSpan(holder.rootView.getResources().getColor(R.color.main_color_9A)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.nameView.setText(builder);
        }

        // A new listener is created on each bind so it carries the row's current position.
        holder.rootView.setOnClickListener(new DeviceItemClickListener(this, holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createItemViewHolder is the only source of holders and it always
        // returns ItemViewHolder.
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        return devices.size();
    }
}

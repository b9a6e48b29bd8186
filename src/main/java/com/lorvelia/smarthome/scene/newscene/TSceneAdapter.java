/*
 * Binds a scene's action list to a RecyclerView, with one extra footer row after the actions that
 * starts adding a task. Each action row shows the device image, a "[room]name" title whose room
 * part is coloured, the command name, the interval text and a device status text. Device data
 * comes from the LiteOrm store and from DeviceCache. Clicks and long presses on rows go through
 * small listener classes that read this adapter's package-visible listener fields. Taps on the
 * footer and on the edit-time area call back into the owning TAddSceneActivity.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.TAddSceneActivity;
import com.lorvelia.smarthome.scene.build.TAction;
import com.lorvelia.smarthome.util.common.DeviceCache;

import java.util.List;

public class TSceneAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list itself rather than a copy, so changes the activity makes
     * show up after a notify call.
     */
    private List<TAction> actions;
    private LiteOrm liteOrm;

    /**
     * Package-visible so SceneItemClickListener and SceneItemLongClickListener can read them at
     * click time; either one may be null.
     */
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    /**
     * Used by the footer and edit-time click listeners to call addTask and showTime.
     */
    TAddSceneActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createActionViewHolder, whatever the view
        // type.
        bindActionViewHolder((ActionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActionViewHolder(parent, viewType);
    }

    public TSceneAdapter(List<TAction> actions, TAddSceneActivity activity) {
        this.activity = activity;
        this.actions = actions;
        this.liteOrm = TApplication.getLiteOrm();
    }

    public void bindActionViewHolder(ActionViewHolder holder, int position) {

        // Positions 0 to size-1 map to actions, and the last position is the footer, which gets
        // null. Example: 3 actions give 4 items, and position 3 is the footer.
        final TAction action = position < getItemCount() - 1 ? actions.get(position) : null;

        // The footer branch hides the action parts of the recycled row and wires up the add-task
        // tap.
        if (position == getItemCount() - 1) {
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.editTimeLayout.setVisibility(View.GONE);
            holder.triggerLayout.setVisibility(View.GONE);

            holder.footerLayout.setOnClickListener(new AddTaskClickListener(this));

        } else {
            holder.footerLayout.setVisibility(View.GONE);
            holder.editTimeLayout.setVisibility(View.VISIBLE);
            holder.triggerLayout.setVisibility(View.VISIBLE);

            // Only the first row hides its top line.
            if (position == 0) {
                holder.topLine.setVisibility(View.INVISIBLE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
            }

            if (action != null) {
                // With no icon of its own, the image falls back to the stored device's cover. If
                // the device is not stored, the image is left as the recycled row had it.
                if (TextUtils.isEmpty(action.getIcon())) {
                    TDevice device = liteOrm.queryById(action.getDevId(), TDevice.class);
                    if (device != null) {
                        holder.image.setImageURI(Uri.parse("" + device.getCover()));
                    }
                } else {
                    holder.image.setImageURI(Uri.parse(action.getIcon()));
                }
                holder.subtitleText.setText(action.getCommandname());
                TDevice device = DeviceCache.findDevice("" + action.getDevId(), false);
                if (device != null) {
                    SpannableStringBuilder style = new SpannableStringBuilder("[" + device.getRoomName() + "]" + device.getDevname());
                    // The coloured span covers the room name plus its two brackets. For room
                    // "Hall" the title is "[Hall]name", and indices 0 to 6 are coloured.
                    style.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.main_color_9A)), 0, device.getRoomName().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 设置指定位置颜色
                    holder.titleText.setText(style);

                    // The last action, which is the second-to-last item just before the footer,
                    // hides the interval text and the edit-time control. Every other action shows
                    // its interval.
                    if (position == getItemCount() - 2) {
                        holder.timeText.setVisibility(View.GONE);
                        holder.lineOne.setVisibility(View.GONE);
                        holder.editTimeLayout.setVisibility(View.GONE);
                    } else {
                        holder.editTimeLayout.setVisibility(View.VISIBLE);
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.lineOne.setVisibility(View.VISIBLE);
                        holder.timeText.setText("间隔:" + action.getTimeoutStr());
                    }

                    holder.editTimeLayout.setOnClickListener(new ShowTimeClickListener(this, action));


                    // The online state is read from the LiteOrm copy of the device, not from the
                    // cache. Online 0 shows the status text, and a device that is not stored hides
                    // it.
                    TDevice device1 = liteOrm.queryById(action.getDevId(), TDevice.class);
                    if (device1 != null) {
                        if (device1.getOnline() == 0) {
                            holder.deviceStatusText.setVisibility(View.VISIBLE);
                        } else {
                            holder.deviceStatusText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.deviceStatusText.setVisibility(View.GONE);
                    }

                    // Row listeners are only set when the cache knows the device. The else branch
                    // clears them, so a recycled row keeps no listeners from its previous binding.
                    holder.itemView.setOnClickListener(new SceneItemClickListener(this, holder));
                    holder.itemView.setOnLongClickListener(new SceneItemLongClickListener(this, holder));

                } else {
                    holder.titleText.setText("");
                    holder.timeText.setVisibility(View.GONE);
                    holder.lineOne.setVisibility(View.GONE);
                    holder.editTimeLayout.setVisibility(View.GONE);
                    holder.editTimeLayout.setOnClickListener(null);
                    holder.deviceStatusText.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setOnLongClickListener(null);
                }
            }
        }
    }

    public ActionViewHolder createActionViewHolder(ViewGroup parent, int viewType) {
        ActionViewHolder holder = new ActionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sceneaction, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // One more than the action count to make room for the footer, so an empty action list
        // still shows the add row.
        return this.actions.size() + 1;
    }


    /**
     * Holds the views of item_sceneaction, which contains both the action layout and the footer
     * layout; binding decides which of the two is visible.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView subtitleText, titleText, timeText;
        private View topLine, lineOne, editTimeLayout, footerLayout, triggerLayout;
        private TextView deviceStatusText;
        private SimpleDraweeView image;

        public ActionViewHolder(View itemView) {
            super(itemView);
            subtitleText = (TextView) itemView.findViewById(R.id.txt_subtitle);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);
            lineOne = itemView.findViewById(R.id.line_one);
            editTimeLayout = itemView.findViewById(R.id.edttime_layout);
            footerLayout = itemView.findViewById(R.id.footerlayout);
            triggerLayout = itemView.findViewById(R.id.layout_trigger);
            topLine = itemView.findViewById(R.id.topline);
            deviceStatusText = (TextView) itemView.findViewById(R.id.txt_dev_status);

        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The id comes from the adapter's getItemId for that position.
         */
        void onItemClick(View view, int position, long id);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClick(View view, int position, long id);
    }


}

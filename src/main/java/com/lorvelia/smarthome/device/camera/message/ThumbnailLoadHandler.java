package com.lorvelia.smarthome.device.camera.message;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载
 */
class ThumbnailLoadHandler extends Handler {

    final TLCMessageAdapter adapter;

    final int position;
    final TLCMessageAdapter.ItemViewHolder holder;

    ThumbnailLoadHandler(
            TLCMessageAdapter adapter, int position,
            TLCMessageAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * msg.what carries the hash code of the thumbnail URL. The drawable is applied only if the
     * holder is still bound to this position and it matches the message there, so a recycled
     * holder keeps its newer image.
     */
    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // A position past the end of a shrunken list is ignored.
        if (adapter.messages.size() <= position) {
        } else if (holder.getAdapterPosition() == position
                && adapter.messages.get(position).getThumbUrl().hashCode() == msg.what
                && null != msg.obj) {
            // Clears the foreground image so the loaded drawable, set as background, is what
            // shows.
            holder.screenshot.setImageDrawable(null);
            holder.screenshot.setBackgroundDrawable((Drawable) msg.obj);
        }
    }

}

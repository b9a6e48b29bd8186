/*
 * Turns a long press on a condition row into a cancel/delete confirmation dialog.
 * TriggerDeleteConfirmListener reads adapter and position from this listener.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

import com.lorvelia.smarthome.util.common.DialogUtil;

class TriggerItemLongClickListener implements View.OnLongClickListener {
    final TriggerAdapter adapter;
    private final TriggerAdapter.ItemViewHolder holder;
    final int position;

    TriggerItemLongClickListener(TriggerAdapter adapter,TriggerAdapter.ItemViewHolder holder,int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        DialogUtil.showOptionDialog(holder.itemView.getContext(), "", "确定删除此条件吗？", "取消", "删除",
                new TriggerDeleteConfirmListener(this,view),
                new CancelDialogListener(this));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}

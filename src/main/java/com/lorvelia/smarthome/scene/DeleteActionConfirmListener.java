/*
 * Handles the confirm button of the task delete dialog. It removes the task at the pressed row
 * from the rule, switches between the task list and the add button, and refreshes the adapter.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认删除对话框
 */
class DeleteActionConfirmListener implements DialogInterface.OnClickListener {
    private final ActionItemLongClickListener outer;
    private final int position;

    DeleteActionConfirmListener(ActionItemLongClickListener actionItemLongClickListener, int position) {
        outer = actionItemLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // List.remove(Object) drops the first element equal to the one at position. A position
        // past the end throws from get.
        outer.activity.rule.getActions().remove(outer.activity.rule.getActions().get(position));
        // Show the list while tasks remain; otherwise hide it and show the add-task entry instead.
        if (outer.activity.rule.getActions().size() > 0) {
            outer.activity.recyclerView.setVisibility(View.VISIBLE);
            outer.activity.addTaskAction.setVisibility(View.GONE);
        } else {
            outer.activity.recyclerView.setVisibility(View.GONE);
            outer.activity.addTaskAction.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
        outer.activity.adapter.notifyDataSetChanged();
    }
}

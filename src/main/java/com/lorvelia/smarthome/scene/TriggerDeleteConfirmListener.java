/*
 * Runs when the user confirms deleting a condition. It passes the pressed view, the bind-time
 * position and that TriggerDevice to the adapter's long-click callback, and does nothing if no
 * callback is set.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;
import android.view.View;

class TriggerDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final TriggerItemLongClickListener parent;
    private final View view;

    TriggerDeleteConfirmListener(TriggerItemLongClickListener triggerItemLongClickListener, View view) {
        parent = triggerItemLongClickListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(parent.adapter.longClickListener!=null){
            parent.adapter.longClickListener.onItemLongClick(view,parent.position,parent.adapter.triggerDevices.get(parent.position));
        }
    }
}

/*
 * Opens the sub-device list screen so the user can pick another device, then finishes the
 * found-device list screen.
 */
package com.lorvelia.smarthome.device.add.common;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.device.category.TSubDevListActivity;

//重新选择其它设备
class FindDevSubDevListClickListener implements View.OnClickListener {
    final TFindDevListActivity parent;

    FindDevSubDevListClickListener(TFindDevListActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent, TSubDevListActivity.class);
        // SINGLE_TOP reuses a list screen already at the top of the stack instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        parent.startActivity(intent);
        parent.finish();
    }
}

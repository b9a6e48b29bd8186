/*
 * Builds the letter index for the city list whenever it handles a message, then refreshes the
 * adapter.
 */
package com.lorvelia.smarthome.location.view;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.net.entity.location.TCity;

class CitySelectHandler extends Handler {
    final TCitySelectActivity activity;

    CitySelectHandler(TCitySelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Appends one entry per city in list order, so an index position equals the row position.
        for (TCity c : activity.cities) {
            activity.index.add(c.getIndex().substring(0, 1));
        }
        activity.adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler for one gateway row that passes the row's view, position and gateway to the
 * adapter's item listener.
 */
package com.lorvelia.smarthome.myinfo.gateway;

import android.view.View;

import com.lorvelia.smarthome.net.entity.device.TGateWay;

class GateWayItemClickListener implements View.OnClickListener {
    final TGateWayAdapter adapter;
    final int position;

    GateWayItemClickListener( TGateWayAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {
        // The position was captured when the row was bound, so it is checked against the adapter's
        // current list. The click is dropped when no listener is set or the position is out of
        // range.
        if ( adapter.listener != null && adapter.isValidPosition( position, adapter.gateWayList ) ) {
            adapter.listener.onItemClick( view, position, adapter.gateWayList.get( position ) );
        }
    }
}

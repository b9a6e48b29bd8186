/*
 * Screen listing the gateways stored in the local LiteOrm database. initView sets up the toolbar
 * and empty-state views and registers on MainThreadBus. It then queries every TGateWay row and
 * shows either the list or the empty view. Tapping a row while the network is up copies the
 * gateway's fields into a TDevice and opens TEditDeviceActivity. A "gatewayunbind" string posted
 * on the bus re-queries the database and rebuilds the adapter. The bus registration is ended in
 * onDestroy.
 */
package com.lorvelia.smarthome.myinfo.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.orm.LiteOrm;
import com.squareup.otto.Subscribe;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.edit.TEditDeviceActivity;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.view.TDividerItemDecoration;

import java.util.List;

public class TGateWayManageActivity extends TBaseActivity implements TGateWayAdapter.OnItemClickListener{
    private RecyclerView recyclerView;
    private LinearLayout emptyGateWay;
    private LinearLayout contentView;
    /**
     * Replaced by a new adapter on every refresh, and left null when the first query finds no
     * gateways.
     */
    private TGateWayAdapter adapter;
    /**
     * Holds the latest query result; the current adapter shares this same list.
     */
    private List< TGateWay > gateWayList;
    private LiteOrm liteOrm;

    /**
     * Container for the empty-state icon and tips; showEmpty and showContent switch it against
     * contentView.
     */
    private LinearLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyTips;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_gateway_manage );
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle( "我的禾木盒子" );
        contentView = ( LinearLayout ) findViewById( R.id.ll_gateway_content );
        // Registration is needed for onRefresh to receive bus events and is undone in onDestroy.
        MainThreadBus.getInstance().register( this );

        // Must run before showEmpty or showContent, which need emptyView to be looked up.
        initExceptionView();
        recyclerView = ( RecyclerView ) findViewById( R.id.recyclerView );
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView.addItemDecoration( new TDividerItemDecoration( this, LinearLayoutManager.VERTICAL ) );

        liteOrm = TApplication.getLiteOrm();
        gateWayList = liteOrm.query( TGateWay.class );
        // A null or empty query result shows the empty view and creates no adapter.
        if ( gateWayList != null && gateWayList.size() > 0 ) {
            showContent();

            adapter = new TGateWayAdapter( this, gateWayList );
            recyclerView.setAdapter( adapter );
            // The listener is read at click time, so setting it after setAdapter still takes
            // effect for every row.
            adapter.setOnItemClickListener( this );
        }
        else
        {
            showEmpty();
        }
    }

    private void initExceptionView(){
        emptyGateWay = ( LinearLayout ) findViewById( R.id.ll_no_gateway );
        emptyView = ( LinearLayout ) findViewById( R.id.empty_view );
        emptyIcon = ( ImageView ) findViewById( R.id.image_empty );
        // The empty view is reused for this screen by giving it a gateway picture and a "no
        // gateway bound" text.
        emptyIcon.setImageResource( R.mipmap.pic_tips_gateway );
        emptyTips = ( TextView ) findViewById( R.id.error_tips );
        emptyTips.setText( R.string.no_gateway_bind );
    }

    private void showEmpty() {
        contentView.setVisibility( View.GONE );
        emptyView.setVisibility( View.VISIBLE );
    }

    private void showContent() {
        contentView.setVisibility( View.VISIBLE );
        emptyView.setVisibility( View.GONE );
    }

    @Override
    public void onItemClick( View view, int position, TGateWay gateway ) {
        // When isNetConnected is false, a toast appears and the edit screen is not opened.
        if ( !isNetConnected ){
            ToastUtil.showToast( context, "当前网络不可用，请检查你的网络设置" );
            return;
        }
        Intent intent = new Intent(TGateWayManageActivity.this, TEditDeviceActivity.class);
        // Only the device id, serial, room id, room name, name and do-not-disturb flag are copied;
        // the edit screen receives this TDevice under the "device" extra.
        TDevice device = new TDevice();
        device.setDevid( gateway.getDevid() );
        device.setSn( gateway.getSn() );
        device.setRoomid( gateway.getRoomid() );
        device.setRoomName( gateway.getRoomName() );
        device.setDevname( gateway.getDevname() );
        device.setNoDisturb( gateway.getNoDisturb() );
        intent.putExtra( "device", device );
        startActivity( intent );
    }

    /**
     * Otto calls this for every String posted on the bus while the activity is registered; only
     * "gatewayunbind" triggers a reload.
     */
    @Subscribe
    public void onRefresh( String flag ) {
        if ( TextUtils.equals( flag, "gatewayunbind" ) ) {
            // The old list is cleared first; it is the list the current adapter shares, so the
            // adapter also sees it empty until it is replaced.
            gateWayList.clear();
            gateWayList = liteOrm.query( TGateWay.class );
            if ( gateWayList != null && gateWayList.size() > 0 ) {
                showContent();
                // A fresh adapter is built from the new list instead of notifying the old one of
                // changes.
                adapter = new TGateWayAdapter( this, gateWayList );
                recyclerView.setAdapter( adapter );
                adapter.setOnItemClickListener( this );
            }
            else
            {
                showEmpty();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so that no refresh events reach this activity after it is destroyed.
        MainThreadBus.getInstance().unregister( this );
    }
}

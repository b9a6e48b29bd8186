/*
 * Shows the router detection failure page, starting on the wiring-check panel, with a skip item in
 * the menu that moves on to the password setup screen. showCheckNet and showCheckWire each show
 * one of the two panels and hide the other.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.router.TRouterParams;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TDetectExceptionActivity extends TBaseActivity {

    private LinearLayout checkNetContent;
    private LinearLayout checkWireContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_exception);
        setToolbar();
        setPageTitle("检测异常");
        initView();
    }

    @Override
    protected void initView() {
        checkNetContent = (LinearLayout) this.findViewById(R.id.ll_check_net);
        checkWireContent = (LinearLayout) this.findViewById(R.id.ll_check_wire);
        // The page starts on the wiring panel, and the network panel stays hidden.
        showCheckWire();
    }

    private void showCheckNet() {
        checkNetContent.setVisibility(View.VISIBLE);
        checkWireContent.setVisibility(View.GONE);
    }

    private void showCheckWire() {
        checkNetContent.setVisibility(View.GONE);
        checkWireContent.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == R.id.action_skip) {
            Intent intent = new Intent(this, TConfigPassWordActivity.class);
            // Skipping passes a newly created TRouterParams under "router_params", because the
            // password screen reads that extra in its initView.
            TRouterParams params = new TRouterParams();
            intent.putExtra("router_params", params);
            startActivity(intent);
            finish();
            result = true;
        } else {
            // Any other menu item is handled by the base class.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the skip menu so that onOptionsItemSelected can match action_skip; returning
        // true makes the menu appear.
        getMenuInflater().inflate(R.menu.skip, menu);
        return true;

    }
}

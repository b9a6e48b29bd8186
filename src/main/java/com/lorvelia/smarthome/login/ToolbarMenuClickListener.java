/*
 * Routes a click on a custom toolbar view to the activity's onOptionsItemSelected, passing the
 * stored menu item as if it had been chosen.
 */
package com.lorvelia.smarthome.login;

import android.view.View;

class ToolbarMenuClickListener implements View.OnClickListener {
    final TCheckCustomBarActivity activity;
    ToolbarMenuClickListener(TCheckCustomBarActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(activity.menuItem);
    }
}

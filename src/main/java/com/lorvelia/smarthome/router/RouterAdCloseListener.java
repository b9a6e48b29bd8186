/*
 * On click, closes TRouterAdActivity and returns RESULT_OK with the activity's opened value under
 * the "open" extra, so the caller receives it.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RouterAdCloseListener implements View.OnClickListener {
    final TRouterAdActivity activity;

    RouterAdCloseListener(TRouterAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("open",activity.opened);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

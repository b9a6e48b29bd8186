/*
 * Toolbar back action for TShareInfoEditActivity that mirrors its onBackPressed. It returns the
 * current shareInfo, including any mark name changed on that screen, with RESULT_OK and then
 * finishes.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ShareInfoBackListener implements View.OnClickListener{

    final TShareInfoEditActivity activity;

    ShareInfoBackListener(TShareInfoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("shareInfo", activity.shareInfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

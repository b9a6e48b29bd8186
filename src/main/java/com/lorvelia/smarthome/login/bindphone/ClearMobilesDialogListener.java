/*
 * Dialog button handler in the unbind flow. It empties the cached user's mobiles, posts that user
 * on the main-thread event bus, then closes the bind screen with RESULT_OK.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class ClearMobilesDialogListener implements DialogInterface.OnClickListener {

    final TNewBindPhoneActivity.UnBindPhoneCallback owner;

    ClearMobilesDialogListener(TNewBindPhoneActivity.UnBindPhoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TUser user = UserUtils.getUser();
        user.setMobiles("");
        // Posted after clearing, so subscribers receive the user with an empty mobiles value.
        MainThreadBus.getInstance().post(user);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

}

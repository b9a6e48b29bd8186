/*
 * Switches the main page to the shared account picked in the popup. A uid that differs from the
 * stored key is saved, copied to the fragment and triggers a refresh; picking the current account
 * skips the reload. In both cases the add-device text, the stored share uid and the title are
 * updated, and the popup is closed.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

class ShareUserSwitchListener implements TShareUserAdapter.OnUserClickListener {

    final MainFragment fragment;

    ShareUserSwitchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onUserClick(View view, int position, TShareInfo shareInfo) {
        // Appending "" turns the uid into a string so it can be compared with the stored key.
        if (!TextUtils.equals(shareInfo.getUid() + "", UserUtils.getStoredUserKey())) {
            UserUtils.saveUserKey(shareInfo.getUid() + "");
            this.fragment.userId = shareInfo.getUid() + "";
            // Message 1 is scheduled 15000 ms ahead before the refresh starts; refreshHandler
            // decides what it does.
            this.fragment.refreshHandler.sendEmptyMessageDelayed(1, 15000L);
            this.fragment.refreshLayout.setRefreshing(true);
            this.fragment.onRefresh();
        }

        // The add-device entry is shown only for guest users.
        if (CommonUtils.isGuestUser()) {
            this.fragment.addDeviceText.setVisibility(View.VISIBLE);
        } else {
            this.fragment.addDeviceText.setVisibility(View.GONE);
        }

        PrefsUtils.putString("shareUid", shareInfo.getUid() + "");
        this.fragment.showShareTitle(shareInfo);
        if (this.fragment.userPopup != null) {
            this.fragment.userPopup.dismiss();
        }

    }
}

/*
 * Rebuilds the share records in the user's own database from the server's share list. Accepted and
 * sent entries are tagged with separate category labels, and the cached user's share count is
 * updated. Afterward the application is switched to the shared database and the view, if attached,
 * is told that shares changed. Errors go to the view, and a null payload changes nothing.
 */
package com.lorvelia.smarthome.main;

import com.litesuits.orm.db.DataBase;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.net.entity.share.TShareList;
import com.lorvelia.smarthome.util.common.UserUtils;

class ShareListCallback implements ResponseListener<TShareList> {

    final MainPresenter presenter;

    ShareListCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TShareList> response) {
        if (response.getData() != null) {

            DataBase ownDb = TApplication.getOwnDb();
            TShareList list = response.getData();
            // All TShareInfo rows are removed before anything is saved, so an empty or missing
            // list leaves the table empty instead of keeping old shares.
            ownDb.delete(TShareInfo.class);

            if (list != null) {
                if (list.getAcceptShareList() != null && list.getAcceptShareList().size() > 0) {

                    for (TShareInfo shareInfo : list.getAcceptShareList()) {

                        // The label is set before saving so each stored row records which of the
                        // two lists it came from.
                        shareInfo.setShareCategory("接受的共享");
                    }
                    ownDb.save(list.getAcceptShareList());

                }
                if (list.getSendShareList() != null && list.getSendShareList().size() > 0) {

                    for (TShareInfo shareInfo : list.getSendShareList()) {

                        shareInfo.setShareCategory("发出的共享");
                    }
                    ownDb.save(list.getSendShareList());
                }

                TUser user = UserUtils.getUser();

                if ( user != null) {
                    // The count covers sent shares only; for example, 3 sent and 2 accepted give
                    // 3, and a null sent list gives 0.
                    user.setSharenums(list.getSendShareList() != null ? list.getSendShareList().size() : 0);
                }

                // The writes above used the own database fetched directly; the switch to the
                // shared database happens after them and before the view is notified.
                TApplication.change2ShareDb();

                if (presenter.view != null) {
                    this.presenter.view.getShareUpdate();
                }

            }


        }
    }

    @Override
    public void onError(RequestError error) {
        if (this.presenter.view != null) {
            this.presenter.view.showError(error.getMessage(), 0);

        }
    }

    @Override
    public void onFinish() {

    }

}

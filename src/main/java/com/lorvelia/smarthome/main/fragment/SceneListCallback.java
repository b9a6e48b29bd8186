/*
 * Delivers the main page scene list to the presenter's view, or shows an error. When the view has
 * been detached, both the list and any error are dropped.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.List;

class SceneListCallback implements ResponseListener<List<TMainPageScene>> {

    final MainFragmentPresenter presenter;

    SceneListCallback(MainFragmentPresenter mainFragmentPresenter) {
        this.presenter = mainFragmentPresenter;
    }

    @Override
    public void onSuccess(ApiResponse<List<TMainPageScene>> response) {
        if (this.presenter.view != null) {
            // The list is passed as returned, even when it is null or empty, and showScenes
            // decides how to show it.
            this.presenter.view.showScenes(response.getData());
        }

    }

    @Override
    public void onError(RequestError error) {
        if (this.presenter.view != null) {
            if (TextUtils.isEmpty(error.getMessage())) {
                // Falls back to a fixed failure message when the error has no text; both branches
                // pass 0 as the second argument.
                this.presenter.view.showError("获取场景数据失败", 0);
            } else {
                this.presenter.view.showError(error.getMessage(), 0);
            }
        }

    }

    @Override
    public void onFinish() {
    }
}

/*
 * Applies a scene-list reply to TSmartFragment. A non-empty list replaces the fragment's scenes,
 * restores each scene's top flag and time from preferences keyed by its id, sorts the list and
 * shows it. An empty list clears the scenes and shows the empty view. Null data or a request error
 * shows the empty or error view while the network is connected; offline, it shows a disconnect
 * toast only if no rows are on screen. Both onSuccess and onError turn off the refresh spinner.
 */
package com.lorvelia.smarthome.smart;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.Collections;
import java.util.List;

class SceneListCallback implements ResponseListener<List<TScene>> {
    private final TSmartFragment fragment;

    SceneListCallback(TSmartFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(ApiResponse<List<TScene>> response) {
        fragment.refreshLayout.setRefreshing(false);

        if (response.getData() != null && response.getData().size() > 0) {

            fragment.scenes.clear();
            fragment.scenes.addAll(response.getData());
            // Iterates the response data, which holds the same objects just added to scenes, so
            // setTop and setTime update the entries of the shared list.
            for (TScene item : response.getData()) {

                // The top flag is stored under the id as text, so id 12 reads key "12", with a
                // default of 0.
                item.setTop(PrefsUtils.getIntOrDefault("" + item.getId(), 0, fragment.getContext()));

                // The time is stored under the id plus "time", so id 12 reads "12time".
                item.setTime(PrefsUtils.getLong(item.getId() + "time", fragment.getContext()));

            }
            // Sorted by TScene's natural ordering only after top and time have been restored on
            // every item.
            Collections.sort(fragment.scenes);

            // updateListState notifies the adapter and already chooses between the list and the
            // empty view; showList then sets the list view again.
            fragment.updateListState();
            fragment.showList();

        } else if (response.getData() != null && response.getData().size() == 0) {

            fragment.scenes.clear();
            fragment.updateListState();
            fragment.showEmptyView();
        } else {
            if (fragment.isNetConnected) {
                fragment.showEmptyView();
            } else {

                // Offline with cached rows on screen, the old list stays and no toast appears.
                if (fragment.sceneAdapter.getItemCount() == 0) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.network_unconnect));
                }
            }

        }
    }

    @Override
    public void onError(RequestError error) {
        fragment.refreshLayout.setRefreshing(false);
        if (fragment.isNetConnected) {

            fragment.showErrorView();
        } else {

            if (fragment.sceneAdapter.getItemCount() == 0) {
                ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.network_unconnect));
            }
        }
        // A second toast with the error message, or a fixed text, follows whichever view was
        // chosen above.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(fragment.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(fragment.getContext(), "场景列表加载失败");
        }
    }

    @Override
    public void onFinish() {
        // Stops the spinner here as well; setting it to false more than once has no further
        // effect.
        fragment.refreshLayout.setRefreshing(false);

    }
}

/*
 * Forwards water cleaner screen requests to the attached View2: refresh goes to refreshUI,
 * updateProgress to setProgress, and fetchStatus to getStatus. Every call is skipped once
 * detachView has cleared the view, so callbacks arriving after the screen is destroyed do nothing.
 */
package com.lorvelia.smarthome.haier.watercleaner.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.haier.watercleaner.model.WaterCleanerContract;

public class WaterCleanerPresenter implements WaterCleanerContract.Marker {
    private WaterCleanerContract.View2 view;

    public WaterCleanerPresenter(WaterCleanerContract.View2 view2) {
        attachView(view2);
    }

    public void attachView(WaterCleanerContract.View2 view2) {
        view = view2;
    }

    public void refresh() {
        if (view != null) {
            view.refreshUI();
        }
    }

    public void updateProgress(TextView textView, ImageView imageView, int progress) {
        if (view != null) {
            view.setProgress(textView, imageView, progress);
        }
    }

    public void fetchStatus() {
        if (view != null) {
            view.getStatus();
        }
    }

    public void detachView() {
        view = null;
    }
}

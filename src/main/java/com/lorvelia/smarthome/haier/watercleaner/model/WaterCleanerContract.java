/*
 * Defines the water cleaner's view contract, a view typed by its presenter, plus an empty marker
 * interface.
 */
package com.lorvelia.smarthome.haier.watercleaner.model;

import android.widget.ImageView;
import android.widget.TextView;

public interface WaterCleanerContract {

    interface View2<T> {
        void setPresenter(T presenter);
        void getStatus();

        void refreshUI();

        void setProgress(TextView percent, ImageView empty, int watercleaner);
    }

    interface Marker {

    }
}

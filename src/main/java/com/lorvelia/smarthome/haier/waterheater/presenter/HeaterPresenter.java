/*
 * Relays each screen action to the view, which holds the device state and performs the requests;
 * the presenter keeps no state but the view reference. Each call is null-checked, so once detach()
 * clears the reference in the activity's onDestroy, later calls do nothing instead of reaching a
 * destroyed activity.
 */
package com.lorvelia.smarthome.haier.waterheater.presenter;

import com.lorvelia.smarthome.haier.waterheater.model.WaterHeaterContract;

public class HeaterPresenter implements WaterHeaterContract.Presenter {

    private WaterHeaterContract.View2 view;

    public HeaterPresenter(WaterHeaterContract.View2 view) {
        setView(view);
    }

    private void setView(WaterHeaterContract.View2 view) {
        this.view = view;
    }

    public void refresh() {
        if (null != view) {
            view.refreshUI();
        }
    }

    public void fetchStatus() {
        if (null != view) {
            view.getStatus();
        }
    }

    public void togglePower() {
        if (null != view) {
            view.powerSwitch();
        }
    }

    public void decreaseTemp() {
        if (null != view) {
            view.sub();
        }
    }

    public void increaseTemp() {
        if (null != view) {
            view.add();
        }
    }

    public void placeOrder(int num) {
        if (null != view) {
            view.order(num);
        }
    }

    public void detach() {
        this.view = null;
    }
}

/*
 * Forwards each screen action to the control view it was given, one view method per presenter
 * method. Every forwarding call checks for a null view, so after release any call, such as one
 * from a late bus event or bottom-sheet callback, does nothing. The activity creates this
 * presenter, passes itself in, and releases it in onDestroy.
 */
package com.lorvelia.smarthome.haier.aircondition.presenter;

import com.lorvelia.smarthome.haier.aircondition.model.AirConditionContract;

public class AirConditionPresenter implements AirConditionContract.BaseView {
    private AirConditionContract.AirConditionControlView view;
    public AirConditionPresenter(AirConditionContract.AirConditionControlView view){
        setView(view);
    }

    /**
     * Replaces the target view; passing null makes every forwarding method a no-op, just as
     * release does.
     */
    public void setView(AirConditionContract.AirConditionControlView view){
        this.view = view;
    }

    /**
     * Called from refreshStatus after a matching status event has been parsed.
     */
    public void refresh() {
        if(view != null)
        view.refreshUI();
    }

    public void moveFrame() {
        if(view != null)
        view.moving();
    }

    public void switchBehavior() {
        if(view != null)
        view.behaviorSwtich();
    }

    public void switchBottomIcon() {
        if(view != null)
        view.bottomSwitch();
    }

    public void chooseMode() {
        if(view != null)
        view.changeModle();
    }

    public void chooseSpeed() {
        if(view != null)
        view.changeSpeed();
    }

    public void toggleHeating() {
        if(view != null)
        view.heating();
    }

    public void toggleHealth() {
        if(view != null)
        view.health();
    }

    public void toggleKidLock() {
        if(view != null)
        view.kidLock();
    }

    public void decreaseTemp() {
        if(view != null)
        view.sub();
    }

    public void increaseTemp() {
        if(view != null)
        view.add();
    }

    /**
     * Drops the only reference to the view, so the presenter no longer keeps the activity
     * reachable.
     */
    public void release() {
        view = null;
    }

    public void togglePower() {
        if(view != null)
        view.power();
    }
}

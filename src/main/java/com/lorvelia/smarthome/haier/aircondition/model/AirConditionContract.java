/*
 * Declares the view contract for the air-conditioner control screen: a generic view that receives
 * its presenter, one method per control action, and a UI refresh.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

public interface AirConditionContract {
    interface BaseView {

    }

    interface AirConditionControlView<T> {

        void setPresenter(T presenter);

        void power();

        void bottomSwitch();

        void sub();

        void add();

        void changeModle();

        void changeSpeed();

        void moving();

        void heating();

        void health();

        void kidLock();

        void behaviorSwtich();

        void refreshUI();

    }

}

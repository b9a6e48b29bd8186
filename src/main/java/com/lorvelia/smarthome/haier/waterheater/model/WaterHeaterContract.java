/*
 * Pairs the heater screen's view contract, View2, with an empty Presenter marker interface.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

public interface WaterHeaterContract {

    interface View2<T>{

        void setPresenter(T presenter);

        void refreshUI();

        void powerSwitch();

        void getStatus();

        void add();

        void sub();

        void order(int position);
    }
        interface Presenter{
    }
}

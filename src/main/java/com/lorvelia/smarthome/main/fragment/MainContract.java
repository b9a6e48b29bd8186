/*
 * Declares the presenter and view pair for the main page. The presenter loads weather and scenes,
 * and the view receives them through showWeather, showScenes or the inherited error display;
 * detachView lets the presenter drop its view.
 */
package com.lorvelia.smarthome.main.fragment;

import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;
import com.lorvelia.smarthome.net.entity.weather.Weather;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

import java.util.List;

public interface MainContract {
    interface Presenter {
        void loadWeather(String latitude, String longitude);
        void loadScenes();
        void detachView();
    }

    interface MainView extends ErrorDisplay<Presenter> {
        void showWeather(Weather weather);
        void showScenes(List<TMainPageScene> scenes);
    }
}

/*
 * Starts the weather and scene requests and sends each result to the attached view through
 * WeatherCallback and SceneListCallback. The view field is shared with those callbacks, which
 * check it for null, so after detachView any late replies are dropped.
 */
package com.lorvelia.smarthome.main.fragment;

import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.net.entity.weather.TWeatherApi;
import com.lorvelia.smarthome.util.common.CommonUtils;

public class MainFragmentPresenter implements MainContract.Presenter {

    /**
     * Package-visible so the callbacks can read it; it is null after detachView.
     */
    MainContract.MainView view;

    public MainFragmentPresenter(MainContract.MainView mainView) {
        this.attachView(mainView);
    }

    @Override
    public void loadWeather(String latitude, String longitude) {
        (new TWeatherApi()).getWeatherInfo(latitude, longitude, new WeatherCallback(this));
    }

    @Override
    public void loadScenes() {
        (new SceneApi()).getMainPageScenes(CommonUtils.getUserIdIfChanged(), new SceneListCallback(this));
    }

    public void attachView(MainContract.MainView mainView) {
        this.view = mainView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}

/*
 * Passes the weather data from the request to the presenter's view. Null data is shown as an
 * error, and replies that arrive after detachView are ignored.
 */
package com.lorvelia.smarthome.main.fragment;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.weather.Weather;

class WeatherCallback implements ResponseListener<Weather> {

    final MainFragmentPresenter presenter;

    WeatherCallback(MainFragmentPresenter mainFragmentPresenter) {
        this.presenter = mainFragmentPresenter;
    }

    @Override
    public void onSuccess(ApiResponse<Weather> response) {
        if (this.presenter.view != null) {
            if (response.getData() != null) {
                this.presenter.view.showWeather(response.getData());
            } else {
                this.presenter.view.showError("获取天气信息失败", 0);
            }
        }

    }

    @Override
    public void onError(RequestError error) {
        if (this.presenter.view != null) {
            // The error message is passed on as it is, with no fallback text for an empty message.
            this.presenter.view.showError(error.getMessage(), 0);
        }

    }

    @Override
    public void onFinish() {
    }
}

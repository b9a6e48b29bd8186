/*
 * Turns a tap in the city list into the activity's result. Row 0 builds a TCity from the current
 * located position, and other rows return their list entry. The activity then finishes with
 * RESULT_CODE_SELECT_CITY.
 */
package com.lorvelia.smarthome.location.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.smarthome.net.entity.location.TCity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final TCitySelectActivity activity;

    CityItemClickListener(TCitySelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent();
        if (position == 0) {
            // Without a location or province, a tap on the current-location row does nothing and
            // the picker stays open.
            if (activity.tLocationManager.getLocation() == null || activity.tLocationManager.getLocation().getProvince() == null) {
                return;
            }
            TCity city = new TCity();
            city.setName(activity.tLocationManager.getLocation().getCity());
            // Removes every 省 from the province, e.g. "浙江省" becomes "浙江".
            city.setProvinceName(activity.tLocationManager.getLocation().getProvince().contains("省") ? activity.tLocationManager.getLocation().getProvince().replace("省", "") : activity.tLocationManager.getLocation().getProvince());
            intent.putExtra("city", city);
        } else {
            intent.putExtra("city", activity.cities.get(position));
        }
        activity.setResult(TCitySelectActivity.RESULT_CODE_SELECT_CITY, intent);
        activity.finish();
    }
}

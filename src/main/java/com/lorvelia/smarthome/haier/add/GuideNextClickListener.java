/*
 * Next button on the guide screen: passes the selected subDevice on to the Wi-Fi confirmation
 * screen and finishes the guide, so Back from there skips it.
 */
package com.lorvelia.smarthome.haier.add;

import android.content.Intent;
import android.view.View;

class GuideNextClickListener implements View.OnClickListener
{
    final THaierGuideActivity activity;

    GuideNextClickListener(THaierGuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, THaierWifiConfigActivity.class);
        intent.putExtra("subDevice", activity.subDevice);
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * Opens TPowerSettingActivity when the bound view is clicked, using an explicit intent built from
 * the fragment's context.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.main.power.TPowerSettingActivity;

class PowerSettingClickListener implements View.OnClickListener {
    final MainFragment fragment;

    PowerSettingClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), TPowerSettingActivity.class);
        this.fragment.startActivity(intent);
    }
}

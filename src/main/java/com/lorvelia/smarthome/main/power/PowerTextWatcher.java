/*
 * Keeps one row's TDeviceProperty power in step with its EditText as the user types, holding the
 * value between 1 and 10000.
 */
package com.lorvelia.smarthome.main.power;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;

class PowerTextWatcher implements TextWatcher {

    final TPowerAdapter adapter;
    final TPowerAdapter.ItemViewHolder holder;
    final TDeviceProperty property;

    PowerTextWatcher(TPowerAdapter adapter, TPowerAdapter.ItemViewHolder holder,
                     TDeviceProperty property) {
        this.adapter = adapter;
        this.holder = holder;
        this.property = property;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // Parses on every keystroke and rewrites out-of-range input in the field: typing 12000
            // writes "10000", and 0 writes "1". That setText calls this watcher again with the
            // clamped text, which then takes the in-range branch.
            int num = Integer.parseInt(s.toString());
            if (num > 10000) {
                holder.powerEdit.setText("10000");
                property.setPower(10000);
            } else if (num <= 0) {
                holder.powerEdit.setText("1");
                property.setPower(1);
            } else {
                property.setPower(Integer.valueOf(s.toString()));
            }

        } else {
            // An emptied field stores 1 in the property but leaves the field itself blank.
            property.setPower(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

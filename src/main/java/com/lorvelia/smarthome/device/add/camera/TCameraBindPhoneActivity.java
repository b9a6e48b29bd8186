/*
 * A screen for entering a phone number to bind. It sets the toolbar and title, then attaches a
 * clear-input click listener and a text watcher, each created with a reference to this activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TCameraBindPhoneActivity extends TBaseActivity {
    private Button btnNextStep;
    EditText editText;
    ImageView btnClearInput;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_bind_phone);
        initView();
    }

    /**
     * Must run after setContentView, because it looks up the input, the clear icon and the
     * next-step button by id.
     */
    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("绑定手机号");
        editText = (EditText) findViewById(R.id.edit_search_number);
        btnClearInput = (ImageView) findViewById(R.id.icon_number_delete);
        btnNextStep = (Button) findViewById(R.id.btn_next_step);

        btnClearInput.setOnClickListener(new ClearPhoneTextListener(this));
        // PhoneInputWatcher receives each text change in the number field.
        editText.addTextChangedListener(new PhoneInputWatcher(this));

        btnClearInput.setOnClickListener(new ClearPhoneTextListener(this));


    }





}

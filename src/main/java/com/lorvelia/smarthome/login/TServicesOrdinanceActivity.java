package com.lorvelia.smarthome.login;

import android.os.Bundle;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.web.TWebActivity;

/**
 * The terms of service, shown as a web page.
 */
public class TServicesOrdinanceActivity extends TWebActivity {

    static final String TERMS_URL = "http://mobileapi.example/index.php?module=h5&action=serviceitem&appostype=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(INTENT_URL)) {
            getIntent().putExtra(INTENT_URL, TERMS_URL);
            getIntent().putExtra(INTENT_TITLE, getString(R.string.terms_of_service));
        }
        super.onCreate(savedInstanceState);
    }
}

/*
 * Opens the terms-of-service page in TWebActivity, passing a fixed URL and the localized title as
 * the "url" and "title" extras. Each click starts a new activity, and no result is expected back.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.web.TWebActivity;

class TermsClickListener implements View.OnClickListener {
    final TRegisterOneActivity activity;

    TermsClickListener(TRegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TWebActivity.class);
        intent.putExtra("url", "http://mobileapi.example/index.php?module=h5&action=serviceitem&appostype=1");
        intent.putExtra("title", activity.getString(R.string.terms_of_service));
        activity.startActivity(intent);
    }
}

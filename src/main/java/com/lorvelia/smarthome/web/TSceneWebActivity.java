/*
 * Scene web page activity that always lets the page's own title be shown, adds a toolbar after the
 * base setup, and ends with RESULT_CANCELED when left by up or back.
 */
package com.lorvelia.smarthome.web;

import android.os.Bundle;

public class TSceneWebActivity extends TBaseWebActivity {
    @Override
    public boolean showWebTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolbar runs after the base onCreate, and before toolbar is used on the next line.
        setToolbar();
        // The navigation click goes to SceneNavigationClickListener for this activity.
        this.toolbar.setNavigationOnClickListener(new SceneNavigationClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both the up and back exits set RESULT_CANCELED before finishing.
        setResult(RESULT_CANCELED);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
}

package com.lorvelia.smarthome.web;

import android.os.Bundle;

/**
 * Scene page that always prefers the page's own title over the passed-in one.
 */
public class TSceneWebActivity extends TBaseWebActivity {
    @Override
    public boolean showWebTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        this.toolbar.setNavigationOnClickListener(new SceneNavigationClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both the up and back exits set result 0 (RESULT_CANCELED) before finishing.
        setResult(0);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
        super.onBackPressed();
    }
}

/*
 * Base fragment that caches its host activity and inflater in onCreate and offers a lazily created
 * progress dialog; onDestroy drops the activity reference.
 */
package com.lorvelia.smarthome.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

/**
 * Base fragment which wraps the Android-common {@link android.support.v4.app.Fragment} class
 * for convenience. Feel free to extend any {@link android.support.v4.app.Fragment} with
 * this class.
 */
public abstract class TBaseFragment extends Fragment {
    public Activity activity;
    public LayoutInflater inflater;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityAndInflater();
    }

    /**
     * activity and inflater stay null if the fragment has no host at onCreate.
     */
    private void initActivityAndInflater() {
        activity = getActivity();
        if (activity != null) {
            inflater = activity.getLayoutInflater();
        }
    }

    /**
     * Reads the theme's actionBarSize attribute in pixels, truncated to int; 0 if the theme does
     * not define it.
     */
    protected int getActionBarSize() {
        return (int) getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize})
                .getDimension(0, 0);
    }

    public void showLoading(String msg) {
        // Skipped while the fragment is not added; the dialog is created once and reused for later
        // messages.
        if (this.isAdded()) {
            if (progressDialog == null) progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}

package com.lorvelia.smarthome.ui.custom;

import android.content.Context;

/**
 * List divider (the support library's divider, drawn with the theme's listDivider).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

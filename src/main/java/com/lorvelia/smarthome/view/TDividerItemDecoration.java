package com.lorvelia.smarthome.view;

import android.content.Context;

/**
 * List divider (the support library's divider, drawn with the theme's listDivider).
 */
public class TDividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public TDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

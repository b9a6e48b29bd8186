/*
 * Cancel button handler for the bind screen; the activity's finish override also clears any
 * pending timeout message.
 */
package com.lorvelia.smarthome.haier.add;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final TBindHaierActivity activity;

    CancelClickListener(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

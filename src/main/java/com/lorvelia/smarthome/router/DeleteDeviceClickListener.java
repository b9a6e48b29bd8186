/*
 * Handles the confirm button of the removal dialog: it closes the dialog, then asks the fragment
 * to remove the blacklisted device at the stored position.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;

class DeleteDeviceClickListener implements DialogInterface.OnClickListener
{
    final TDevManageListFragment fragment;
    final int position;

    DeleteDeviceClickListener(TDevManageListFragment f, int i)
    {
        fragment = f;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        fragment.removeForbiddenDevice(position);
    }
}

/*
 * Second listener passed to the direct-add option dialog in MessageHandler; it only closes the
 * dialog, leaving the device unbound.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class DirectAddCancelListener implements DialogInterface.OnClickListener
{

    DirectAddCancelListener(MessageHandler handler)
    {
        this.handler = handler;
    }


    final MessageHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}

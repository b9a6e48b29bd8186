/*
 * After a failed toggle request, dismisses the dialog and sets the switch to the opposite of the
 * requested state, with shouldrequest set false first.
 */
package com.lorvelia.smarthome.router;

class AdSwitchFailRunnable implements Runnable {

    final AdSwitchCallback parent;

    AdSwitchFailRunnable(AdSwitchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressDialogUtil.dismiss();
        parent.activity.shouldrequest = false;
        parent.activity.switchCompat.setChecked(!parent.enabledFlag.equals("1"));
    }
}

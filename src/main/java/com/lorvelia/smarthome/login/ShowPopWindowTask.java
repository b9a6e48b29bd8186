/*
 * Posted task that shows the account popup, and skips it once the activity is finishing.
 */
package com.lorvelia.smarthome.login;

    class ShowPopWindowTask implements Runnable {
        final TLoginActivity activity;
        ShowPopWindowTask(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void run() {
            if (!activity.isFinishing()) {
                activity.showPopWindow();
            }
        }
    }

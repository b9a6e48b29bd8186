/*
 * Runs one tick of the arming countdown. Each run decrements the fragment's countDownTotal and
 * shows the in-progress label. Once the total drops below zero, the fragment is marked armed and
 * the countdown task is cancelled. Example: starting at 2, the runs leave 1, 0 and then -1, so
 * arming happens on the third run.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

class ArmCountdownRunnable implements Runnable {
    final MainFragment.CountDownTask state;

    ArmCountdownRunnable(MainFragment.CountDownTask task) {
        this.state = task;
    }

    @Override
    public void run() {
        this.state.fragment.countDownTotal = this.state.fragment.countDownTotal - 1;
        this.state.fragment.defenceStateIcon.setVisibility(View.GONE);
        this.state.fragment.defenceStateText.setText("布防中");
        if (this.state.fragment.countDownTotal < 0) {
            // The state icon returns once arming completes.
            this.state.fragment.defenceStateIcon.setVisibility(View.VISIBLE);
            this.state.fragment.updateDefenceState(true);
            this.state.fragment.defenceOn = true;
            this.state.fragment.countDownTask.cancel();
        }

    }
}

/*
 * Toggles a FoldTextView on each click. It starts a worker thread that steps the line limit up or
 * down, starts the matching icon animation and flips isExp at once. isExp therefore gives the
 * target state, not what is on screen, while the steps run.
 */
package com.lorvelia.smarthome.ui.custom;

import android.view.View;

class FoldClickListener implements View.OnClickListener {
    final FoldTextView foldView;

    FoldClickListener(FoldTextView foldView) {
        this.foldView = foldView;
    }
    @Override
    public void onClick(View view) {
        if (foldView.isExp) {
            //collapse.
            new Thread(new FoldCollapseRunnable(this)).start();
            // The icon animation runs on the UI thread alongside the line steps from the worker
            // thread.
            foldView.mFoldTextViewHolder.iconView.setAnimation(foldView.foldIconAnimation);
            foldView.foldIconAnimation.startNow();
            foldView.isExp = false;
        } else {
            //expand.
            new Thread(new FoldExpandRunnable(this)).start();
            foldView.mFoldTextViewHolder.iconView.setAnimation(foldView.expIconAnimation);
            foldView.expIconAnimation.startNow();
            foldView.isExp = true;
        }

    }

}

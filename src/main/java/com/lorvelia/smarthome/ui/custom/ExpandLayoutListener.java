/*
 * Measures an ExpandTextView once, on its first global layout, and records its real line count and
 * height. If the text runs past the default line count, it folds the text to that count, records
 * the folded height and installs the click toggle.
 */
package com.lorvelia.smarthome.ui.custom;

import android.view.ViewTreeObserver;

class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpandTextView expandView;

    ExpandLayoutListener(ExpandTextView expandView) {
        this.expandView = expandView;
    }

    @Override
    public void onGlobalLayout() {
        if (expandView.isFirstLoad) {
            expandView.realLineCounts = expandView.getLineCount();
            expandView.realHeight = expandView.getMeasuredHeight();


            if (expandView.realLineCounts > expandView.defaultLineCounts) {

                expandView.setMaxLines(expandView.defaultLineCounts);
                // measure(0, 0) passes UNSPECIFIED specs, so the folded height can be read at once
                // instead of after the next layout pass.
                expandView.measure(0, 0);
                expandView.foldHeight = expandView.getMeasuredHeight();
                expandView.setOnClickListener(expandView.foldOnclick);

                expandView.isExp = false;
            } else {
                expandView.isExp = true;
            }
            // Clearing the flag makes later layout passes, including those set off by the fold
            // animation, skip the measuring.
            expandView.isFirstLoad = false;
        }
    }

}

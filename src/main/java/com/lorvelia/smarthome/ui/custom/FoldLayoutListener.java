/*
 * Measures a FoldTextView's inner text view once, on its first global layout. If the text runs
 * past the default line count, it folds the text, records the folded height, shows the fold icon
 * and makes the whole view clickable. Otherwise it hides the icon and marks the text as expanded.
 * realLineCounts and defaultLineCounts are the bounds that the expand and collapse runnables later
 * step between.
 */
package com.lorvelia.smarthome.ui.custom;

import android.view.View;
import android.view.ViewTreeObserver;

class FoldLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoldTextView foldView;

    FoldLayoutListener(FoldTextView foldView) {
        this.foldView = foldView;
    }
    @Override
    public void onGlobalLayout() {
        if (foldView.isFirstLoad) {

            foldView.realLineCounts = foldView.mFoldTextViewHolder.textView.getLineCount();
            foldView.realHeight = foldView.mFoldTextViewHolder.textView.getMeasuredHeight();
            if (foldView.realLineCounts > foldView.defaultLineCounts) {
                foldView.mFoldTextViewHolder.textView.setMaxLines(foldView.defaultLineCounts);
                // UNSPECIFIED specs let the folded height be read at once, before the next layout
                // pass.
                foldView.mFoldTextViewHolder.textView.measure(0, 0);
                foldView.foldHeight = foldView.mFoldTextViewHolder.textView.getMeasuredHeight();

                foldView.mFoldTextViewHolder.iconView.setVisibility(View.VISIBLE);
                // The listener goes on myView, not on the text view, so the whole composite view
                // takes the click.
                foldView.myView.setOnClickListener(foldView.foldOnclick);

                foldView.isExp = false;
            } else {
                // Short text gets no icon and no click listener, so it can never be toggled.
                foldView.mFoldTextViewHolder.iconView.setVisibility(View.GONE);
                foldView.isExp = true;
            }
            foldView.isFirstLoad = false;
        }
    }

}

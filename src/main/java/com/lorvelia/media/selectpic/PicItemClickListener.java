/*
 * Opens a grid picture. In single-pick mode with cropping requested, it starts the crop screen;
 * otherwise it opens the big-picture pager at this picture. Both screens are started from
 * TGridAdapter.activity, so their results come back there under request codes 101 and SHOWBIG.
 */
package com.lorvelia.media.selectpic;

import android.content.Intent;
import android.view.View;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.takephoto.TCropActivity;

class PicItemClickListener implements View.OnClickListener {
    final TGridAdapter adapter;
    final TPicFile file;
    final int position;

    PicItemClickListener(TGridAdapter adapter, TPicFile file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        //单选且需要剪切
        if (TSelectPicActivity.MAXCOUNT == 1 && TGridAdapter.activity.getIntent().getBooleanExtra("shouldCatting", false)) {
            Intent intent = new Intent(TGridAdapter.activity, TCropActivity.class);
            intent.putExtra("picPath", file.getPath());
            TGridAdapter.activity.startActivityForResult(intent, 101);
        } else {
            // Puts the grid's live selection list in the folder cache so the big-picture screen
            // edits that same list directly.
            MediaManager.getInstance().getFolderCache().extraItems = TGridAdapter.pictures;
            Intent intent = new Intent(TGridAdapter.activity, TSelectPicInBigActivity.class);
            // Folder index plus position let the big-picture screen find the same folder list in
            // the cache and open the matching page.
            intent.putExtra("currentFolderIndex", TSelectPicActivity.currentFolderIndex);
            intent.putExtra("index", position);
            intent.putExtra("maxcount", TSelectPicActivity.MAXCOUNT);
            TGridAdapter.activity.startActivityForResult(intent, TSelectPicActivity.SHOWBIG);
        }
    }
}

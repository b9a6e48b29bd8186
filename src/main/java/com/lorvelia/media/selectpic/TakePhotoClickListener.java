/*
 * Starts the camera screen and forwards the launching intent's shouldCatting flag. Request code
 * 200 is the one TSelectPicActivity answers by returning the camera result unchanged.
 */
package com.lorvelia.media.selectpic;

import android.content.Intent;
import android.view.View;

import com.lorvelia.media.takephoto.TakePhotoActivity;

class TakePhotoClickListener implements View.OnClickListener {
    final TGridAdapter adapter;

    TakePhotoClickListener(TGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(TGridAdapter.activity, TakePhotoActivity.class);
        intent.putExtra("shouldCatting", TGridAdapter.activity.getIntent().getBooleanExtra("shouldCatting", false));
        TGridAdapter.activity.startActivityForResult(intent, 200);

    }
}

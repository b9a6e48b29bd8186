/*
 * Toggles a picture's selection from its check mark, keeping the TPicFile flag and TGridAdapter's
 * static pictures list in step. It then reports the new count to the adapter's listener and
 * redraws only that row.
 */
package com.lorvelia.media.selectpic;

import android.view.View;
import android.widget.Toast;

import com.lorvelia.media.selectpic.data.TPicFile;

class PicSelectClickListener implements View.OnClickListener {
    final TGridAdapter adapter;
    final TPicFile file;
    final int position;

    PicSelectClickListener(TGridAdapter adapter, TPicFile file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Refuses only new selections once the list has reached adapter.columns: with 9 and 9
        // already chosen, an unselected tap shows the toast. Tapping a selected picture still
        // deselects it, because the guard needs haselected to be false.
        if (!file.haselected
                && TGridAdapter.pictures.size() >= adapter.columns) {
            Toast.makeText(TGridAdapter.activity,
                    "最多可选" + adapter.columns + "张", Toast.LENGTH_LONG)
                    .show();
        } else {

            if (file.haselected) {
                file.setHaselected(false);
                TGridAdapter.pictures.remove(file);
            } else {
                file.setHaselected(true);
                TGridAdapter.pictures.add(file);
            }
            if (adapter.listener != null) {
                adapter.listener.onSelect(TGridAdapter.pictures.size());
            }
            adapter.refreshItem(position);
        }
    }
}

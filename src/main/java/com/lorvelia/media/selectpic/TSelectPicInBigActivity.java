/*
 * Big-picture pager over a whole folder, reusing TPreviewActivity's layout and flow. It pages the
 * folder's own list from the folder cache and opens at the tapped position. Selecting here is
 * capped at the maxcount extra. Selections still land in the cache's extraItems, which the caller
 * has set to the grid's live list.
 */
package com.lorvelia.media.selectpic;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.List;

/**
 * Desc：查看大图
 */
public class TSelectPicInBigActivity extends TPreviewActivity {

    private int index;
    private List<TPicFile> copyData;


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            setResult(Activity.RESULT_OK);
            finish();

        } else if (view.getId() == R.id.mkimg) {
            int pos = viewPager.getCurrentItem();
            if (data.get(pos).haselected) {
                data.get(pos).setHaselected(false);
                SelectedNumber--;
                selectedPics.remove(data.get(pos));
                mkimg.setImageResource(R.drawable.pic_selecte_normal);
            } else if (SelectedNumber < MaxCOUNT) {
                data.get(viewPager.getCurrentItem()).setHaselected(true);
                SelectedNumber++;
                selectedPics.add(data.get(pos));
                mkimg.setImageResource(R.drawable.pic_selected);
            }
            setOkText(SelectedNumber);
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

        MaxCOUNT = getIntent().getIntExtra("maxcount", 0);
        index = getIntent().getIntExtra("index", 0);
        super.initData();
        Log.i("osmd", "进来的：" + index + " " + MaxCOUNT);
    }

    @Override
    public void setAdapterData() {
        // Picks the folder from the cache by the index the grid passed. This matches the grid
        // because the grid's folder list was copied from the same cached list in the same order.
        int currentFolderIndex = getIntent().getIntExtra("currentFolderIndex", 0);
        // Replaced by initData's setOkText(SelectedNumber) once this method returns.
        setOkText(index + 1);
        // The folder's own list, not a copy: pages are the same TPicFile objects the grid shows,
        // so their flags stay shared.
        data = ((PicFolder) MediaManager.getInstance().getFolderCache().getItems().get(currentFolderIndex)).getPics();
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), data, MediaManager.getInstance().getImageLoader(this), new TPreviewActivity.MyAdapter.SelectStateListener() {
            @Override
            public void onSelectStateChanged(boolean selected) {
                if (selected) {
                    mkimg.setImageResource(R.drawable.pic_selected);
                } else {
                    mkimg.setImageResource(R.drawable.pic_selecte_normal);
                }
            }
        }));

        // Opens on the tapped picture; for example, index 4 shows the fifth page.
        viewPager.setCurrentItem(index);
    }
}

/*
 * Full-screen pager over the current picture selection, where each page can be toggled in or out
 * of it. onCreate binds views and listeners; initData then reads the limit, takes the selected
 * list from the folder cache and builds the pager from a copy of it. The selected list is the
 * cache's extraItems object itself, so toggles here change the selection the launching screen
 * sees, while the pager copy keeps deselected pictures on screen. The done button returns
 * RESULT_OK without data, leaving the caller to read the cache.
 */
package com.lorvelia.media.selectpic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.selectpic.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：预览
 */
public class TPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    private TextView txtOk;
    public ImageView mkimg;
    /**
     * Pages shown by the pager: here a snapshot of selectedPics taken in setAdapterData, replaced
     * by a folder's own list in the subclass.
     */
    public List<TPicFile> data;
    /**
     * Upper bound from the maxcount extra, 0 when absent. It is shown as the denominator of the
     * done label and, in the subclass, caps selection.
     */
    public int MaxCOUNT;
    public int SelectedNumber;//已选中的图片数量
    /**
     * Same list object as the folder cache's extraItems, not a copy, so additions and removals
     * here reach the caller.
     */
    public List<TPicFile> selectedPics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priview);
        initview();
        initData();
    }

    public void initview() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PreviewNavClickListener(this));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        viewPager = (ViewPager) findViewById(R.id.pager);
        txtOk = (TextView) findViewById(R.id.ok);
        txtOk.setOnClickListener(this);
        mkimg = (ImageView) findViewById(R.id.mkimg);
        mkimg.setOnClickListener(this);

        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    /**
     * Order matters: selectedPics must be set before setAdapterData copies it, and the final
     * setOkText overwrites the label that setAdapterData writes.
     */
    public void initData() {
        MaxCOUNT = getIntent().getIntExtra("maxcount", 0);
        selectedPics = getSelectedData();
        SelectedNumber = selectedPics.size();
        setAdapterData();
        setOkText(SelectedNumber);
    }

    public void setAdapterData() {
        // Overwritten by initData's setOkText call right after this method returns.
        setOkText(1);
        // A separate list, so removing a picture from selectedPics leaves its page in place, shown
        // as unselected.
        data = new ArrayList<TPicFile>();
        data.addAll(selectedPics);

        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), data, MediaManager.getInstance().getImageLoader(this), new PreviewSelectStateListener(this)));
    }

    public List<TPicFile> getSelectedData() {
        return MediaManager.getInstance().getFolderCache().extraItems;
    }


    public void setOkText(int number) {
        txtOk.setText("完成(" + number + "/" + MaxCOUNT + ")");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.mkimg) {
            int pos = viewPager.getCurrentItem();

            if (data.get(pos).haselected) {
                data.get(pos).setHaselected(false);
                SelectedNumber--;
                selectedPics.remove(data.get(pos));
                mkimg.setImageResource(R.drawable.pic_selecte_normal);
            } else {
                data.get(pos).setHaselected(true);
                SelectedNumber++;
                selectedPics.add(data.get(pos));
                mkimg.setImageResource(R.drawable.pic_selected);

            }
            setOkText(SelectedNumber);
            viewPager.getAdapter().notifyDataSetChanged();

        }

        if (view.getId() == R.id.ok) {
            // No result data is attached, because the caller reads the selection from the folder
            // cache.
            setResult(Activity.RESULT_OK);
            finish();

        }

    }

    /**
     * Builds one ArrayListFragment per picture and reports each created page's selection flag
     * through the listener. FragmentPagerAdapter calls getItem only when a page's fragment does
     * not exist yet, which can be a neighbour of the visible page, so the page-change listener
     * corrects the icon for the page actually shown.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        SelectStateListener listener;
        List<TPicFile> files;
        ImageLoader imageLoader;

        public MyAdapter(FragmentManager fm, List<TPicFile> files, ImageLoader imageLoader, SelectStateListener listener) {
            super(fm);
            this.listener = listener;
            this.files = files;
            this.imageLoader = imageLoader;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Fragment getItem(int position) {
            listener.onSelectStateChanged(files.get(position).haselected);
            return ArrayListFragment.newInstance(files.get(position), imageLoader);
        }

        interface SelectStateListener {
            void onSelectStateChanged(boolean state);
        }
    }

    /**
     * desc：预览的fragment
     */
    public static class ArrayListFragment extends Fragment {

        /**
         * Static and shared by every instance: each newInstance call replaces it, and onCreateView
         * falls back to the manager's loader when no newInstance call has set it in this process.
         */
        private static ImageLoader imageLoader;
        private ImageView imageView;
        TPicFile picFile;

        /**
         * The picture travels in the arguments bundle as a Serializable, so a fragment the
         * FragmentManager recreates can read it again in onCreate.
         */
        static ArrayListFragment newInstance(TPicFile picFile, ImageLoader imageLoader) {
            ArrayListFragment f = new ArrayListFragment();
            Bundle args = new Bundle();
            args.putSerializable("data", picFile);
            f.setArguments(args);
            ArrayListFragment.imageLoader = imageLoader;
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            picFile = (TPicFile) (getArguments() != null ? getArguments().getSerializable("data") : null);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.item_priview, container, false);
            imageView = (ImageView) v.findViewById(R.id.mbigimg);
            v.findViewById(R.id.delte).setOnClickListener(new FragmentDeleteClickListener(this));
            if (imageLoader == null) {
                imageLoader = MediaManager.getInstance().getImageLoader((AppCompatActivity) getActivity());
            }
            // Skips loading for a null or empty path; the path serves as both the image source and
            // its cache key.
            if (picFile.getPath() != null && !"".equals(picFile.getPath())) {
                imageLoader.displayImageWithKey(imageView, picFile.getPath(), picFile.getPath(),0);
            }

            return v;
        }

        @Override
        public void onDestroy() {
            // Clears the drawable so the view stops referencing the loaded image once the fragment
            // is destroyed.
            super.onDestroy();
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }

        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }
    }

}

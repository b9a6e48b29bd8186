/*
 * Fills a three-column picture grid whose first cell is an add entry and whose other cells show
 * cachedPictures shifted by one. The constructor computes the shared sizes, bindGridViewHolder
 * lays out each cell and wires its click listeners, and refreshItem redraws one cell. Item size,
 * margin, the picture lists and the activity are static, so each new adapter overwrites the values
 * seen by all holders and instances.
 */
package com.lorvelia.media.selectpic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.selectpic.imageloader.ImageLoader;

import java.util.List;

public class TGridAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public int columns;
    public static int itemSize;
    public static int margin;
    public static List<TPicFile> pictures;
    private ImageLoader imageLoader;
    private static List<TPicFile> cachedPictures;
    public OnSelectListener listener;
    /**
     * Must be a TSelectPicActivity, since the constructor casts the given context to it.
     */
    static TSelectPicActivity activity;

    interface OnSelectListener {
        void onSelect(int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int i) {

        bindGridViewHolder((GridViewHolder) viewHolder1, i);
    }

    public TGridAdapter(List<TPicFile> cachedPictures, Context context, OnSelectListener selectListener, int columns) {
        TGridAdapter.cachedPictures = cachedPictures;
        this.columns = columns;
        if (selectListener != null) {
            this.listener = selectListener;
        }
        this.inflater = LayoutInflater.from(context);
        // Assigned before getVerticalMargin runs, because that method reads resources through this
        // static activity.
        this.activity = (TSelectPicActivity) context;
        margin = getVerticalMargin();
        this.imageLoader = MediaManager.getInstance().getImageLoader(context);
        // A third of the screen width minus 3 pixels; on a 1080-pixel-wide screen each cell is 357
        // pixels square.
        this.itemSize = getScreenWidth(context) / 3 - 3;
        pictures = MediaManager.getInstance().getFolderCache().extraItems;
    }

    /**
     * @return gridview 垂直方向的间距
     */
    public int getVerticalMargin() {
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.gride_vertical_margin);
        return margin;
    }

    /**
     * @param context
     * @return 屏幕的宽度
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        return screenWidth;
    }


    public GridViewHolder createGridViewHolder(ViewGroup view, int i) {
        View itemView = inflater.inflate(R.layout.item_gride, view, false);
        // The view type is passed as the position; since getItemViewType is not overridden it is
        // 0, so this first layout never gets a top margin and bind applies the real position.
        GridViewHolder viewHolder = new GridViewHolder(itemView, i);
        viewHolder.imageView = (ImageView) itemView.findViewById(R.id.img);
        return viewHolder;
    }

    public void bindGridViewHolder(final GridViewHolder gridHolder, final int position) {
        // Layout is reapplied on every bind because holders are reused at other positions.
        gridHolder.applyLayout(gridHolder.imageView, position);

        String path = "";
        //position 0 是添加入口
        if (position == 0) {
            // The add cell hides the selection overlay and check box, and a tap on it goes to
            // TakePhotoClickListener.
            gridHolder.transView.setVisibility(View.GONE);
            gridHolder.checkBox.setVisibility(View.GONE);
            gridHolder.imageView.setImageResource(R.drawable.ic_tianjiazhuangpian_p);
            gridHolder.imageView.setOnClickListener(new TakePhotoClickListener(this));
        } else {
            // Adapter position 1 maps to the first cached picture, matching the extra cell counted
            // by getItemCount.
            final TPicFile PicFile = cachedPictures.get(position - 1);
            path = PicFile.getPath();
            // In single-pick crop mode the check box stays hidden; the overlay is set again just
            // below from the selection state.
            if (TSelectPicActivity.MAXCOUNT == 1
                    && activity.getIntent().getBooleanExtra("shouldCatting", false)) {
                gridHolder.transView.setVisibility(View.GONE);
                gridHolder.checkBox.setVisibility(View.GONE);
            } else {
                gridHolder.transView.setVisibility(View.VISIBLE);
                gridHolder.checkBox.setVisibility(View.VISIBLE);
            }
            // Clearing the old bitmap before loading keeps a reused cell from showing the previous
            // picture until the new one arrives.
            gridHolder.imageView.setImageBitmap(null);
            imageLoader.displayImage(gridHolder.imageView, path, 0);
            if (PicFile.haselected) {
                gridHolder.checkBox.setImageResource(R.drawable.pic_selected);
                gridHolder.transView.setVisibility(View.VISIBLE);
            } else {
                gridHolder.checkBox.setImageResource(R.drawable.pic_selecte_normal);
                gridHolder.transView.setVisibility(View.GONE);
            }
            gridHolder.checkBox.setOnClickListener(new PicSelectClickListener(this, PicFile, position));
            gridHolder.imageView.setOnClickListener(new PicItemClickListener(this, PicFile, position));
            gridHolder.itemView.setTag(PicFile);
            gridHolder.imageView.setTag(R.id.tag_url, path);

        }
    }


    public void refreshItem(int position) {
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        // One more than the picture count for the add cell, so an empty list still shows one cell.
        return cachedPictures.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        return createGridViewHolder(view, i);
    }


    /**
     * gridview holder
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, checkBox, transView;

        public GridViewHolder(View itemView, int position) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            transView = (ImageView) itemView.findViewById(R.id.trans);
            applyLayout(imageView, position);
            checkBox = (ImageView) itemView.findViewById(R.id.checkbox);

        }

        public void applyLayout(ImageView imageView, int position) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);

            // Positions 0 to 2 form the top row of three columns and get no top margin; later rows
            // get margin divided by 1.5, so 12 pixels becomes 8.
            if (position > 2) {
                layoutParams.topMargin = (int) (margin / 1.5);
            } else {
                layoutParams.topMargin = 0;
            }

            imageView.setLayoutParams(layoutParams);
            // transView shares the same params object so the overlay matches the image exactly.
            transView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

    }


}

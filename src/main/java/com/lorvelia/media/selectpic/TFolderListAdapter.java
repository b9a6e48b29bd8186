/*
 * Adapts the list of picture folders for a RecyclerView: each row shows the folder's first
 * picture, its name, its picture count and a mark when selected. Rows are built by
 * createFolderViewHolder and filled by bindFolder, and a tap on a row reports its position to the
 * FolderSelectListener given at construction.
 */
package com.lorvelia.media.selectpic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.media.selectpic.imageloader.ImageLoader;

import java.util.List;

public class TFolderListAdapter
        extends BaseRecyclerViewAdapter<PicFolder, TFolderListAdapter.FolderViewHolder> {

    private FolderSelectListener itemClickListener;

    private ImageLoader imageLoader;

    private LayoutInflater inflater;


    /**
     * @param folders         文件夹的list
     * @param listener        相册文件夹的点击事件
     */
    protected TFolderListAdapter(List<PicFolder> folders, Context context, FolderSelectListener listener) {
        super(folders);
        this.itemClickListener = listener;
        // Uses the image loader shared through MediaManager, so folder thumbnails go through the
        // same loader as the picture grid.
        this.imageLoader = MediaManager.getInstance().getImageLoader(context);
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void bindItem(FolderViewHolder folderViewHolder, PicFolder item, int i) {
        bindFolder(folderViewHolder, item, i);

    }


    /**
     * folderview
     */
    public void bindFolder(FolderViewHolder folderHolder,
                           PicFolder item, int i) {
        // The first picture's path serves as both the image and its cache key, so every folder
        // must hold at least one picture or get(0) throws.
        imageLoader.displayImageWithKey(folderHolder.imageView, item.getPics().get(0).getPath(), item.getPics().get(0).getPath(), 0);

        // A folder with an empty or null name is shown as the all-pictures entry.
        if (TextUtils.isEmpty(item.getName())) {
            folderHolder.nameView.setText("全部图片");
        } else {
            folderHolder.nameView.setText(item.getName());
        }
        folderHolder.countView.setText(item.getCount() + "张");


        // The else branch clears the mark because a recycled holder may still show one from an
        // earlier folder.
        if (item.isSelected()) {
            folderHolder.selectedMark.setImageResource(R.drawable.picselect);
        } else {
            folderHolder.selectedMark.setImageBitmap(null);

        }

    }


    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFolderViewHolder(viewGroup, i);
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup view, int i) {
        // Inflated without a parent, so the holder sets its own layout params.
        return new FolderViewHolder(inflater.inflate(R.layout.item_folder_list, null), itemClickListener);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameView, countView;
        private ImageView imageView, selectedMark;

        private FolderSelectListener itemClickListener;

        public FolderViewHolder(View itemView, FolderSelectListener listener) {
            super(itemView);
            this.itemClickListener = listener;
            itemView.setOnClickListener(this);
            // Full width and wrapped height, since the view was inflated without parent params to
            // inherit.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            nameView = (TextView) itemView.findViewById(R.id.name);
            countView = (TextView) itemView.findViewById(R.id.number);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            selectedMark = (ImageView) itemView.findViewById(R.id.selectag);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing; otherwise the holder's position in the
            // adapter is passed on.
            if (itemClickListener != null) {
                this.itemClickListener
                        .OnItemClickListener(v, getPosition());
            }

        }
    }
}

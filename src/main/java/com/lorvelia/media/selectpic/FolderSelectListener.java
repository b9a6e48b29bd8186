/*
 * Reports a click on a folder row, with the clicked view and its position in the folder list;
 * TSelectPicActivity implements it.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

/**
 * Desc：点击文件夹的回调
 */
public interface FolderSelectListener {
    void OnItemClickListener(View v, int pos);
}

/*
 * Implements the picker entry point: show opens a dialog whose choice leads to the camera screen
 * or the picture selection screen, each started for a result. Every entry method then calls
 * registerObserver, which swaps in a fresh MediaObserver so changes to external images trigger a
 * rescan through ContentChangeListener.
 */
package com.lorvelia.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.lorvelia.media.selectpic.TSelectPicActivity;
import com.lorvelia.media.selectpic.data.MediaObserver;
import com.lorvelia.media.takephoto.TakePhotoActivity;

public class PhotoPickerImpl implements PhotoPicker {

    private MediaObserver observer = null;

    /**
     * 注册一个内容观察者，当系统图片库变更时主动扫描本地图片
     */
    public void registerObserver(Context context) {
        //图片变更观察者
        if (observer != null) {
            // Unregistering the old observer first keeps at most one observer from this picker
            // registered, however many times show or the launch methods run.
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = new MediaObserver(null, new ContentChangeListener(this, context) );
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer);
    }

    @Override
    public void show(final Activity activity, final int requestCode, final boolean single) {

        // Item order matters: DialogClickListener treats index 0 as the gallery and any other
        // index as the camera.
        String[] picRes = new String[]{"相册", "相机"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(
                picRes, new DialogClickListener(this, single, activity, requestCode));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        registerObserver(activity);
    }

    public void takePhoto(Activity activity, boolean single) {
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("shouldCatting", single);
        // The camera result comes back with request code 200, whatever requestCode was given to
        // show.
        activity.startActivityForResult(intent, 200);
        registerObserver(activity);
    }

    public void selectPictures(Activity activity, int requestCode) {
        Intent intent1 = new Intent(activity, TSelectPicActivity.class);
        // The requestCode from show is passed as the selection limit, while the result always
        // comes back under request code 1.
        intent1.putExtra("maxcount", requestCode);
        activity.startActivityForResult(intent1, 1);
        registerObserver(activity);
    }

    /**
     * 从本地选择单张图片
     * @param activity
     * @param singledacening
     */
    public void selectSingleAndTakePhoto(Activity activity, boolean singledacening) {
        Intent intent1 = new Intent(activity,
                TSelectPicActivity.class);
        intent1.putExtra("maxcount", 1);
        // TGridAdapter reads this extra and hides the check boxes when MAXCOUNT is 1.
        intent1.putExtra("shouldCatting", singledacening);
        activity.startActivityForResult(intent1, 1);
        registerObserver(activity);
    }


}

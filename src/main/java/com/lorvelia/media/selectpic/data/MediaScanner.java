/*
 * Scans the device's external image store on a background thread and groups the pictures into
 * folders for the picker. scan registers a callback and starts a ScanThread unless one is running;
 * the thread posts message 1 before scanning and 2 after to a ScanHandler, which notifies the
 * callbacks on the handler's thread. Results go into the static folders list, with an all-pictures
 * folder first, and then into MediaManager's folder cache.
 */
package com.lorvelia.media.selectpic.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvelia.media.MediaManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 图片扫描器
 */

public class MediaScanner {

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so that thread
     * must have one, and the start and complete callbacks run on it.
     */
    private Handler handler = new ScanHandler(this);
    /**
     * Written both here and by ScanHandler; while it is true, scan only queues the callback and
     * starts no new thread.
     */
    public boolean scanning;
    /**
     * Callbacks waiting on the running scan; ScanHandler notifies them and empties the list when
     * message 2 arrives.
     */
    public List<ScanCallback> callbacks;

    /**
     * Callbacks are collected until the scan ends; a new thread starts only while scanning is
     * false, and that flag is set here when a thread starts as well as by the handler.
     */
    public void scan(ScanCallback callback, Context context) {

        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);

        if (!scanning) {

            scanning = true;
            ScanThread thread = new ScanThread(handler, context);
            thread.start();
        }
    }

    /**
     * Static and shared by every scanner; once created, each scan clears and refills the same list
     * instance, so any holder of the reference sees the newest results.
     */
    public static List<PicFolder> folders;

    class ScanThread extends Thread {

        Handler handler;

        Context context;

        ScanThread(Handler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public void run() {
            super.run();
            Log.i("osmd", "哈哈哈哈");
            // Message 1 is posted before any querying and 2 after, so callbacks hear start before
            // complete.
            handler.sendEmptyMessage(1);
            scanMedia(context);
            handler.sendEmptyMessage(2);
        }

        /**
         * 查询本地相册 获取相册文件夹 还有相册
         */
        public void scanMedia(Context context) {

            if (folders != null) {
                folders.clear();
            } else {
                folders = new LinkedList<>();
            }
            Log.i("osmds", "scan：");

            // 1.首先查询本地图片文件,按修改日期降序排列拍摄的最新照片排列在第一位
            Uri imageFiles = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Log.i("osmds", "scan：1");
            String fileProjection[] = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA};
            // Rows come newest-modified first and pictures are appended in row order, so every
            // folder lists its newest picture first.
            Cursor imageCursor = context.getContentResolver().query(imageFiles, fileProjection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
            Log.i("osmds", "scan：2");
            // 2.查询缩略图
            String thumpProjections[] = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
            Cursor thumpCursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumpProjections, null, null, null);

            long time1 = System.currentTimeMillis();
            //对缩略图的缓存
            Map<String, String> thumpCache = new LinkedHashMap<>();
            int thumpImgID = thumpCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
            int thumpDataID = thumpCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
            thumpCursor.moveToFirst();
            int i = 0;
            while (!thumpCursor.isAfterLast()) {

                String path = thumpCursor.getString(thumpDataID);
                String id = thumpCursor.getString(thumpImgID);
                // Keyed by image id; if two thumbnail rows share an id, the later row's path
                // replaces the earlier one.
                thumpCache.put(id, path);
                thumpCursor.moveToNext();
                i++;
            }
            Log.i("osmds", "缩略图大小：" + i);
            System.currentTimeMillis();
            // Insertion order keeps folders ordered by their newest picture, since each folder is
            // created when its first, most recent row is met.
            Map<String, PicFolder> folderMap = new LinkedHashMap<>();
            // Receives every picture and keeps a null name.
            PicFolder rootFolder = new PicFolder();

            // 遍历所有照片
            imageCursor.moveToFirst();
            int count = 0;
            while (!imageCursor.isAfterLast()) {
                String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                String imgId = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                TPicFile pic = new TPicFile(path);
                pic.setId(Long.parseLong(imgId));

                if (thumpCache.containsKey(imgId)) {
                    pic.setThumpath(thumpCache.get(imgId));
                }

                rootFolder.addPic(pic);

                // 添加到相册
                String folderName = pic.getParentFile().getName();
                if (folderMap.containsKey(folderName)) {
                    folderMap.get(folderName).addPic(pic);
                } else {
                    PicFolder folder = new PicFolder();
                    folder.setName(folderName);
                    folder.addPic(pic);
                    folderMap.put(folderName, folder);
                }
                count++;
                imageCursor.moveToNext();
            }

            // 清理资源
            thumpCursor.close();
            imageCursor.close();

            // 将相册数据复制到集合中
            folders.addAll(folderMap.values());

            // 添加第一个 所有图片 文件夹
            if (rootFolder.getPics() != null) {
                // pics stays null until the first addPic, so the all-pictures folder is put at
                // index 0 only when at least one image was read.
                folders.add(0, rootFolder);
            }
            long time = System.currentTimeMillis();
            long time3 = System.currentTimeMillis();
            Log.i("osmd", "排序时间：" + (time3 - time));
            Log.i("osmd", "总时间：" + (time3 - time1));
            // With no images folders is empty, and setItems then leaves the cache as it was.
            MediaManager.getInstance().getFolderCache().setItems(folders);

            Log.i("osmd", "nidayede:" + MediaManager.getInstance().getFolderCache().getItems().size() + "  " + folders.size());
            Log.i("osmd", "hahah:" + count);
        }
    }
}

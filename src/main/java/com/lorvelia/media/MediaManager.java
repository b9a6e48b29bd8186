/*
 * Holds one shared MediaManager whose folder cache, scanner and image loader are each created on
 * first request and then reused, so every caller gets the same instances.
 */
package com.lorvelia.media;

import android.content.Context;

import com.lorvelia.media.selectpic.data.ItemList;
import com.lorvelia.media.selectpic.data.MediaScanner;
import com.lorvelia.media.selectpic.imageloader.ImageLoader;
import com.lorvelia.media.selectpic.imageloader.UniversalImageLoader;

public class MediaManager {

    private ItemList folderCache = null;

    public MediaScanner scanner = null;

    public ImageLoader imageLoader;

    public static MediaManager instance;

    public static MediaManager getInstance() {
        if (MediaManager.instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public ItemList getFolderCache() {
        if (this.folderCache == null) {
            this.folderCache = new ItemList();
        }
        return this.folderCache;
    }

    public MediaScanner getScanner() {
        if (this.scanner == null) {
            this.scanner = new MediaScanner();
        }
        return this.scanner;
    }

    /**
     * The context is used only when the loader is first built; later calls return that loader and
     * ignore the context passed in.
     */
    public ImageLoader getImageLoader(Context context) {
        if (this.imageLoader == null) {
            this.imageLoader = new UniversalImageLoader(context);
        }
        return this.imageLoader;
    }
}

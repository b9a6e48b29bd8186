// Stand-in for Android's media store provider (authority "media", not part of Robolectric): pictures
// inserted by the app get a row and a file path under the external pictures folder, which a camera
// writes; query answers the rows' columns. Register with Robolectric.setupContentProvider(.., "media").
package standin.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        if (!row.containsKey(MediaStore.Images.Media.DATA))
            row.put(MediaStore.Images.Media.DATA, new File(folder, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).getAbsolutePath());
        long id = nextId++;
        row.put(MediaStore.Images.Media._ID, id);
        rows.put(id, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (isItem(uri) && ContentUris.parseId(uri) != row.getKey())
                continue;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++)
                values[i] = row.getValue().get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // On a collection URI nothing is deleted and 0 is returned, whatever the selection;
        // Android's media store deletes the matching rows.
        return isItem(uri) && rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null)
            return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        // This stub reports image/jpeg for every URI, including a collection URI, whereas
        // Android's media store answers according to the URI.
        return "image/jpeg";
    }

    /** The path a camera writes the picture of this row to. */
    public String path(Uri uri) {
        return rows.get(ContentUris.parseId(uri)).getAsString(MediaStore.Images.Media.DATA);
    }

    private static boolean isItem(Uri uri) {
        try {
            ContentUris.parseId(uri);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Stores and reads string and long values in one private SharedPreferences file named "update".
 * Each write opens an editor and commits it synchronously, so the value is on disk when the call
 * returns. A missing string reads as null, and a missing long reads as the caller's default.
 */
package com.lorvelia.update.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    public static final String FILE_DEFAULT = "update";


    public static void putString(String key,String value,Context context) {

        SharedPreferences.Editor editor = getEditor(getSharePreferences(FILE_DEFAULT,context));
        editor.putString(key, value);
        // commit() writes on the calling thread and returns only after the write finishes.
        editor.commit();

    }

    public static void putLong(String key,long value,Context context) {

        SharedPreferences.Editor editor = getEditor(getSharePreferences(FILE_DEFAULT, context));
        editor.putLong(key,value);
        editor.commit();

    }

    public static long getLong(String key,long defaultL,Context context) {
        SharedPreferences sharePreferences = getSharePreferences(FILE_DEFAULT,context);
        return sharePreferences.getLong(key,defaultL);
    }

    public static String getString(String key, Context context) {
        return getSharePreferences(FILE_DEFAULT,context).getString(key,null);
    }

    private static SharedPreferences getSharePreferences(String fileDefault,Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(fileDefault, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(SharedPreferences sharePreferences) {
        return sharePreferences.edit();
    }

}

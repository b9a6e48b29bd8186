/*
 * When upgrading from any version other than 2, drops the devicelist, devicecatlist and subDevice
 * tables. Upgrading from 2 leaves every table in place.
 */
package com.lorvelia.smarthome.app;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLiteHelper;

final class DbMigration implements SQLiteHelper.OnUpdateListener {
    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != 2) {
            db.execSQL("DROP TABLE IF EXISTS devicelist");
            db.execSQL("DROP TABLE IF EXISTS devicecatlist");
            db.execSQL("DROP TABLE IF EXISTS subDevice");
        }
    }
}
